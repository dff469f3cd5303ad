/*
 * Subclass that makes a HolderProductItem ready for use: it inflates the row layout into itself,
 * looks up each view by id, attaches the cancel-favorite tap, and moves deleteItemAsync onto a
 * background executor and showDeleteItemResult onto the UI thread. The constructor registers the
 * instance as a view-change listener; build then calls onFinishInflate, which inflates and
 * triggers onViewChanged to fill the fields. An instance made through the constructor alone keeps
 * null view fields until onFinishInflate runs.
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

public final class HolderProductItem_
    extends HolderProductItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static HolderProductItem build(Context context, int flag) {
        HolderProductItem_ instance = new HolderProductItem_(context, flag);
        // Calling this here means the views are found before the caller ever binds the row.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps the layout from being inflated a second time if onFinishInflate is
        // called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_product_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public HolderProductItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    private void init_() {
        // Briefly makes this instance's notifier the current one so the registration below lands
        // on it, then restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.findViewById(R.id.didiver);
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        tvText02 = ((TextView) hasViews.findViewById(R.id.text_02));
        cangdel = ((TextView) hasViews.findViewById(R.id.cang_del));
        cn01 = ((TextView) hasViews.findViewById(R.id.cn01));
        cn02 = ((TextView) hasViews.findViewById(R.id.cn02));
        img = ((ImageView) hasViews.findViewById(R.id.img));
        // A tap reaches cang_del only when the layout has a view with this id.
        if (cangdel!= null) {
            cangdel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderProductItem_.this.cang_del();
                }

            }
            );
        }
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> r, final RetrofitError e, final Product it) {
        // The arguments are captured as finals and passed unchanged to the parent method once the
        // delayed task runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderProductItem_.super.showDeleteItemResult(r, e, it);
            }

        }
        , 2000);
    }

    @Override
    void deleteItemAsync(final Product it) {
        // Runs the parent's network call off the UI thread with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HolderProductItem_.super.deleteItemAsync(it);
                } catch (Throwable e) {
                    // Any throwable, including errors other than RetrofitError that the parent
                    // does not catch, goes to the default uncaught exception handler rather than
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
