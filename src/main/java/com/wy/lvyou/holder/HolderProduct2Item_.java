/*
 * Adds view lookup and threading to HolderProduct2Item. build constructs a row and calls
 * onFinishInflate, which inflates holder_product2_item once and fires the notifier that init_
 * registered. That lets onViewChanged find the views and attach the star2 click. deleteItemAsync
 * runs the parent's network call through BackgroundExecutor, and showDeleteItemResult runs the
 * parent's adapter refresh on the UI thread 2000 ms later.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Product;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderProduct2Item_
    extends HolderProduct2Item
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProduct2Item_(Context context) {
        super(context);
        init_();
    }

    /**
     * Without the explicit onFinishInflate call a row made in code would never inflate, and every
     * view field would stay null.
     */
    public static HolderProduct2Item build(Context context) {
        HolderProduct2Item_ instance = new HolderProduct2Item_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout a second time on a repeat call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_product2_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous notifier is restored so later registrations do not land on this row's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.findViewById(R.id.didiver);
        tvTitle = (TextView) hasViews.findViewById(R.id.tv_title);
        tvNum = (TextView) hasViews.findViewById(R.id.tv_num);
        tvPrice = (TextView) hasViews.findViewById(R.id.tv_price);
        img = (ImageView) hasViews.findViewById(R.id.img);
        View view_star2 = hasViews.findViewById(R.id.star2);
        // A layout lacking star2 gets no click, so the favourite can't be cancelled from that row.
        if (view_star2!= null) {
            view_star2.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    star2();
                }

            }
            );
        }
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> r, final RetrofitError e) {
        // Defers the parent's refresh by 2000 ms on the UI thread; r and e are final so the
        // Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run() {
                        HolderProduct2Item_ .super.showDeleteItemResult(r, e);
                    }

                },
                2000);
    }

    @Override
    void deleteItemAsync(final Product it) {
        // Queues the parent's call with zero delay on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                    @Override
                    public void execute() {
                        try {
                            HolderProduct2Item_ .super.deleteItemAsync(it);
                        } catch (Throwable e) {
                            // Any Throwable other than the RetrofitError the parent catches goes
                            // to the default uncaught-exception handler.
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }

                });
    }

}
