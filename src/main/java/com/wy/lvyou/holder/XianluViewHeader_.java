/*
 * Concrete view for XianluViewHeader. build constructs it and calls onFinishInflate, which
 * inflates lv_header_xianlu once and fires onViewChanged. That callback binds the ten view fields,
 * attaches click listeners that forward to the superclass handlers, and runs init last. The class
 * also reroutes threading: commonAsync hands the superclass request to AndroidAnnotations'
 * BackgroundExecutor, and the superclass's call to showCommonResult lands on the override here,
 * which posts the real handler to the UI thread. A favorite click therefore goes from the UI
 * thread to a background request and back to the UI thread for the toast.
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

public final class XianluViewHeader_ extends XianluViewHeader implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls neither inflate again nor rebind the views
     * and listeners.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public XianluViewHeader_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // Makes this view's notifier current just long enough to register this view on it, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static XianluViewHeader build(Context context) {
        XianluViewHeader_ instance = new XianluViewHeader_(context);
        // Without this call the instance has no children, and every bound field stays null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_xianlu, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before the listeners are attached and before init, which reads img
        // and count.
        img = ((ImageView) hasViews.findViewById(R.id.img));
        count = ((TextView) hasViews.findViewById(R.id.cart_single_product_et_num));
        summary = ((TextView) hasViews.findViewById(R.id.tv_title2));
        pingjia = ((TextView) hasViews.findViewById(R.id.pingjia));
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        cn02 = ((TextView) hasViews.findViewById(R.id.cn02));
        cn03 = ((TextView) hasViews.findViewById(R.id.cn03));
        cn05 = ((TextView) hasViews.findViewById(R.id.cn05));
        cn06 = ((TextView) hasViews.findViewById(R.id.cn06));
        ivshoucang = ((ImageView) hasViews.findViewById(R.id.iv_shoucang));
        View view_shoucang = hasViews.findViewById(R.id.shoucang);
        View view_fenxiangimg = hasViews.findViewById(R.id.fenxiangimg);
        View view_fenxiang = hasViews.findViewById(R.id.fenxiang);
        View view_add = hasViews.findViewById(R.id.cart_single_product_num_add);
        View view_reduce = hasViews.findViewById(R.id.cart_single_product_num_reduce);
        View view_order1 = hasViews.findViewById(R.id.yh_pingjia);
        // shoucang and iv_shoucang both trigger shoucang, and fenxiangimg and fenxiang both open
        // the share dialog. An id absent from the layout simply gets no listener.
        if (view_shoucang!= null) {
            view_shoucang.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    XianluViewHeader_.this.shoucang();
                }

            }
            );
        }
        // ivshoucang is both a bound field and a click target, so the image that shows the
        // favorite state also toggles it.
        if (ivshoucang!= null) {
            ivshoucang.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    XianluViewHeader_.this.shoucang();
                }

            }
            );
        }
        if (view_fenxiangimg!= null) {
            view_fenxiangimg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    XianluViewHeader_.this.fenxiang();
                }

            }
            );
        }
        if (view_fenxiang!= null) {
            view_fenxiang.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    XianluViewHeader_.this.fenxiang();
                }

            }
            );
        }
        if (view_add!= null) {
            view_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    XianluViewHeader_.this.add();
                }

            }
            );
        }
        if (view_reduce!= null) {
            view_reduce.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    XianluViewHeader_.this.reduce();
                }

            }
            );
        }
        if (view_order1!= null) {
            view_order1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    XianluViewHeader_.this.order1();
                }

            }
            );
        }
        // init needs img and count, so it runs after all the lookups.
        init();
    }

    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posts the superclass handler to the main thread with no delay, so the Toast and icon
        // update run there rather than on the background thread that called this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                XianluViewHeader_.super.showCommonResult(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void commonAsync(final int id) {
        // Returns at once; the request runs later on a background executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    XianluViewHeader_.super.commonAsync(id);
                } catch (Throwable e) {
                    // Any Throwable from the request goes to the thread's default uncaught
                    // exception handler, including unchecked ones the superclass does not catch.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
