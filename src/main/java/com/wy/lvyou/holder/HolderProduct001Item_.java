/*
 * Adds view lookup and threading to HolderProduct001Item, passing flag through. build constructs a
 * row and calls onFinishInflate, which inflates holder_product001_item once and fires the notifier
 * that init_ registered. That lets onViewChanged find each view and attach the cang_del and
 * onclick clicks. deleteItemAsync runs the parent's network call through BackgroundExecutor, and
 * showDeleteItemResult runs the parent's result handling on the UI thread 2000 ms later.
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

public final class HolderProduct001Item_
    extends HolderProduct001Item
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProduct001Item_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * A row made in code gets no inflate callback, so build calls onFinishInflate; without it all
     * view fields stay null.
     */
    public static HolderProduct001Item build(Context context, int flag) {
        HolderProduct001Item_ instance = new HolderProduct001Item_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps repeated calls from inflating the layout twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_product001_item, this);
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
        divider = hasViews.findViewById(R.id.didiver);
        tvTitle = (TextView) hasViews.findViewById(R.id.tv_title);
        tvText02 = (TextView) hasViews.findViewById(R.id.text_02);
        cangdel = (TextView) hasViews.findViewById(R.id.cang_del);
        cn01 = (TextView) hasViews.findViewById(R.id.cn01);
        cn02 = (TextView) hasViews.findViewById(R.id.cn02);
        img = (ImageView) hasViews.findViewById(R.id.img);
        View view_onclick = hasViews.findViewById(R.id.onclick);
        // cangdel doubles as the click target, so a layout without cang_del leaves the field null
        // and gets no delete click.
        if (cangdel!= null) {
            cangdel.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    cang_del();
                }

            }
            );
        }
        // Taps on the onclick view reach click, which opens a detail screen chosen by flag.
        if (view_onclick!= null) {
            view_onclick.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    click();
                }

            }
            );
        }
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> r, final RetrofitError e, final Product it) {
        // Posting keeps the list and adapter changes on the UI thread, 2000 ms after the request.
        UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run() {
                        HolderProduct001Item_ .super.showDeleteItemResult(r, e, it);
                    }

                },
                2000);
    }

    @Override
    void deleteItemAsync(final Product it) {
        // Runs the parent's call with no delay on a background thread, so the request does not
        // block the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                    @Override
                    public void execute() {
                        try {
                            HolderProduct001Item_ .super.deleteItemAsync(it);
                        } catch (Throwable e) {
                            // Throwables the parent does not catch go to the default
                            // uncaught-exception handler.
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }

                });
    }

}
