/*
 * Generated AndroidAnnotations subclass of HolderXianluItem. It passes the flag into the base
 * constructor, inflates R.layout.holder_xianlu_item once, fills the view fields and wires the
 * cang_del click. It also runs deleteItemAsync on a background executor and showDeleteItemResult
 * on the UI thread 2000 ms later. build() is the entry point because it inflates before any bind.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Xianlu;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderXianluItem_ extends HolderXianluItem implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderXianluItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * flag goes straight to the base constructor, so it must be chosen when the holder is created.
     */
    public static HolderXianluItem build(Context context, int flag) {
        HolderXianluItem_ instance = new HolderXianluItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second inflation when onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_xianlu_item, this);
            // Triggers onViewChanged, which assigns the view fields and the click listener.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current only during registration, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = ((View) hasViews.findViewById(R.id.didiver));
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        tvprice = ((TextView) hasViews.findViewById(R.id.tv_price));
        tvweizhi = ((TextView) hasViews.findViewById(R.id.tv_weizhi));
        // cangdel is found even when bind later hides it; the click is wired only if the view
        // exists in the layout.
        cangdel = ((TextView) hasViews.findViewById(R.id.cang_del));
        img = ((ImageView) hasViews.findViewById(R.id.img));
        if (cangdel!= null) {
            cangdel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderXianluItem_.this.cang_del();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> r, final RetrofitError e, final Xianlu it) {
        // The item rides along in the final parameter, so the delayed callback works on the object
        // the server call used.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HolderXianluItem_.super.showDeleteItemResult(r, e, it);
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync(final Xianlu it) {
        // Moves the base method onto the background executor with no delay, so the dialog's click
        // returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HolderXianluItem_.super.deleteItemAsync(it);
                } catch (Throwable e) {
                    // Forwards any throwable from the background step to the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
