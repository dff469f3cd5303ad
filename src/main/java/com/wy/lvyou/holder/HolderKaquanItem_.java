/*
 * Wires HolderKaquanItem to holder_kaquan_item: it fills the four view fields, connects bt_send to
 * send and creates the CityProvider preferences wrapper. build constructs the holder and calls
 * onFinishInflate once, so the views exist before bind. sendItemAsync runs its parent body on
 * BackgroundExecutor. showItemResult posts its parent body to the main thread after 2000 ms.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.provider.CityProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderKaquanItem_ extends HolderKaquanItem implements HasViews, OnViewChangedListener {
    /**
     * Keeps inflation to a single run even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderKaquanItem_(Context context, int f) {
        super(context, f);
        init_();
    }

    public static HolderKaquanItem build(Context context, int f) {
        HolderKaquanItem_ instance = new HolderKaquanItem_(context, f);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_kaquan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Created after the HolderKaquanItem constructor has finished, so CityProvider is still
        // null there but is set before any click can reach send.
        CityProvider = new CityProvider_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        tvprice = ((TextView) hasViews.findViewById(R.id.tv_price));
        tvtime = ((TextView) hasViews.findViewById(R.id.tv_time));
        btsend = ((Button) hasViews.findViewById(R.id.bt_send));
        // No listener is set when the layout has no bt_send.
        if (btsend != null) {
            btsend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderKaquanItem_.this.send();
                }
            });
        }
    }

    @Override
    void showItemResult() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderKaquanItem_.super.showItemResult();
            }
        }, 2000);
    }

    @Override
    void sendItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderKaquanItem_.super.sendItemAsync();
                } catch (Throwable e) {
                    // A Throwable from setyouhuiquan goes to the default uncaught exception
                    // handler instead of staying inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
