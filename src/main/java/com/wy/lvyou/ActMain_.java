/*
 * Wires the annotations declared on ActMain into the activity lifecycle. onCreate builds the
 * ConfigProvider_ preferences; setting the layout then notifies the registered listener, which
 * runs init once the views exist. loadConfig is handed to a background executor and showMain to
 * the UI thread. That keeps the network read in ActMain.loadConfig off the main thread, while the
 * fragment transaction it ends with runs on the main thread.
 */
package com.wy.lvyou;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.wy.lvyou.provider.ConfigProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActMain_
    extends ActMain
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so the registration in
        // init_ lands on this activity's own notifier; the earlier notifier is restored right
        // after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires notifyViewChanged, which reaches onViewChanged and so
        // init, with configProvider already built by init_.
        setContentView(R.layout.act_main);
    }

    /**
     * HasViews asks for a plain View findViewById(int); the SDK's Activity has a generic one.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configProvider = new ConfigProvider_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    @Override
    void showMain() {
        // ActMain.showMain runs on the UI thread with no delay, whichever thread called this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ActMain_.super.showMain();
            }

        }
        , 0L);
    }

    @Override
    void loadConfig() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ActMain_.super.loadConfig();
                } catch (final Throwable e) {
                    // Anything other than the RetrofitError that ActMain.loadConfig catches itself
                    // goes to the default uncaught exception handler instead of being lost inside
                    // the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
