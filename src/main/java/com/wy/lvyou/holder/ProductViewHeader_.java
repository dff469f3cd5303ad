/*
 * Turns ProductViewHeader into a ready view: it inflates the layout once, looks up each view by id
 * into the parent's fields, attaches the click handlers and then calls init. It also runs
 * commonAsync on a BackgroundExecutor and showCommonResult on the UI thread, each time delegating
 * to the parent's logic. Callers should use build, which runs the constructor's listener
 * registration and then onFinishInflate, whose notification triggers onViewChanged.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ProductViewHeader_
        extends ProductViewHeader
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated a second time when onFinishInflate is called again
     * after build has already called it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProductViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate directly because the view is created in code rather than inflated from
     * XML, so the framework would not call it.
     */
    public static ProductViewHeader build(Context context) {
        ProductViewHeader_ instance = new ProductViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_guanggao, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps this instance's notifier in as the current one so the static registration attaches
     * this listener to it, then puts the previous notifier back so other views' registrations are
     * untouched.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Each click listener is attached only if its view is found, so a layout missing one of these
     * ids just loses that action. The favourite handler goes on both the shoucang container and
     * the icon, and the share handler goes on both share views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        img = ((ImageView) hasViews.findViewById(R.id.img));
        count = ((TextView) hasViews.findViewById(R.id.cart_single_product_et_num));
        summary = ((TextView) hasViews.findViewById(R.id.tv_title2));
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        summaryView = ((TextView) hasViews.findViewById(R.id.cn02));
        priceView = ((TextView) hasViews.findViewById(R.id.cn03));
        salesView = ((TextView) hasViews.findViewById(R.id.cn05));
        ivshoucang = ((ImageView) hasViews.findViewById(R.id.iv_shoucang));
        View view_shoucang2 = hasViews.findViewById(R.id.shoucang);
        View view_fenxiangimg = hasViews.findViewById(R.id.fenxiangimg);
        View view_fenxiang = hasViews.findViewById(R.id.fenxiang);
        View view_cart_single_product_num_add = hasViews.findViewById(R.id.cart_single_product_num_add);
        View view_cart_single_product_num_reduce = hasViews.findViewById(R.id.cart_single_product_num_reduce);
        if (view_shoucang2 != null) {
            view_shoucang2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    shoucang();
                }
            });
        }
        if (ivshoucang != null) {
            ivshoucang.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    shoucang();
                }
            });
        }
        if (view_fenxiangimg != null) {
            view_fenxiangimg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    fenxiang();
                }
            });
        }
        if (view_fenxiang != null) {
            view_fenxiang.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    fenxiang();
                }
            });
        }
        if (view_cart_single_product_num_add != null) {
            view_cart_single_product_num_add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    add();
                }
            });
        }
        if (view_cart_single_product_num_reduce != null) {
            view_cart_single_product_num_reduce.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    reduce();
                }
            });
        }
        // Called last so that init sees every field already filled.
        init();
    }

    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posts to the main thread with zero delay, so the toast and icon changes happen on the UI
        // thread even though commonAsync calls this from a worker.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ProductViewHeader_.super.showCommonResult(ar, e);
            }
        }, 0L);
    }

    @Override
    void commonAsync(final int id) {
        // Runs the parent's blocking API call on a worker thread; any Throwable other than the
        // RetrofitError the parent catches goes to the thread's default uncaught-exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProductViewHeader_.super.commonAsync(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
