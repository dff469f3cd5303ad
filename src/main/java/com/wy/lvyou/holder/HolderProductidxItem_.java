/*
 * Subclass that makes a HolderProductidxItem usable: it inflates the row layout into itself, looks
 * up each view by id, and wires taps on the cancel-favorite button to cang_del and on the onclick1
 * view to click1. It also sends deleteItemAsync to a background executor and showDeleteItemResult
 * to the UI thread. Order matters: the constructor registers this instance as a view-change
 * listener, then build calls onFinishInflate, which inflates and fires onViewChanged to fill the
 * fields.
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

public final class HolderProductidxItem_
    extends HolderProductidxItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static HolderProductidxItem build(Context context, int flag) {
        HolderProductidxItem_ instance = new HolderProductidxItem_(context, flag);
        // Inflating here means bind never meets null view fields on an instance made through
        // build.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once even if onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_productidx_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public HolderProductidxItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    private void init_() {
        // Swaps in this instance's notifier so the listener is registered on it, then puts the
        // earlier notifier back.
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
        // Kept only as a local, since it is needed just to attach the click listener below.
        View view_onclick1 = hasViews.findViewById(R.id.onclick1);
        if (cangdel!= null) {
            cangdel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderProductidxItem_.this.cang_del();
                }

            }
            );
        }
        // If the layout has no onclick1 view, the detail page cannot be opened from this row.
        if (view_onclick1!= null) {
            view_onclick1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderProductidxItem_.this.click1();
                }

            }
            );
        }
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> r, final RetrofitError e, final Product it) {
        // The final arguments are handed unchanged to the parent method when the delayed task runs
        // on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderProductidxItem_.super.showDeleteItemResult(r, e, it);
            }

        }
        , 2000);
    }

    @Override
    void deleteItemAsync(final Product it) {
        // Starts the parent's network call on a background thread right away.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HolderProductidxItem_.super.deleteItemAsync(it);
                } catch (Throwable e) {
                    // Anything thrown, not only RetrofitError, is passed to the default uncaught
                    // exception handler instead of disappearing in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
