/*
 * Adds view lookup and threading to HolderPingjiamyItem. build constructs a row and calls
 * onFinishInflate, which inflates holder_pingjiamy once and fires the notifier that init_
 * registered. That lets onViewChanged find the views and attach the eva_del click. The two
 * overrides move work between threads: deleteItemAsync runs the parent's network call through
 * BackgroundExecutor, and showDeleteItemResult runs the parent's result handling on the UI thread
 * 2000 ms later.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Pingjia;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderPingjiamyItem_
    extends HolderPingjiamyItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderPingjiamyItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderPingjiamyItem build(Context context) {
        HolderPingjiamyItem_ instance = new HolderPingjiamyItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call from inflating the layout again and adding a second set of
        // children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_pingjiamy, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this row's notifier only while registering, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvlid = (TextView) hasViews.findViewById(R.id.tv_lid);
        tvcontent = (TextView) hasViews.findViewById(R.id.tv_content);
        tvtime = (TextView) hasViews.findViewById(R.id.tv_time);
        img = (ImageView) hasViews.findViewById(R.id.tv_img);
        View view_eva_del = hasViews.findViewById(R.id.eva_del);
        // Without an eva_del view the row simply gets no delete click.
        if (view_eva_del!= null) {
            view_eva_del.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    eva_del();
                }

            }
            );
        }
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> r, final RetrofitError e, final Pingjia it) {
        // The parent's method updates the list and adapter, so it is posted to the UI thread with
        // the 2000 ms delay; the final parameters let the Runnable capture them.
        UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run() {
                        HolderPingjiamyItem_ .super.showDeleteItemResult(r, e, it);
                    }

                },
                2000);
    }

    @Override
    void deleteItemAsync(final Pingjia it) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                    @Override
                    public void execute() {
                        try {
                            HolderPingjiamyItem_ .super.deleteItemAsync(it);
                        } catch (Throwable e) {
                            // The parent catches only RetrofitError; any other Throwable goes to
                            // the default uncaught-exception handler.
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }

                });
    }

}
