/*
 * Supplies the layout, view lookup, click wiring and threading for the route-order row. The first
 * onFinishInflate inflates holder_ordersxl_item and fires the instance's notifier, whose listener
 * binds twelve fields and attaches six click handlers that forward to the parent. The receipt and
 * delete calls move to a background executor and their result methods are posted to the UI thread
 * after 2000 ms, so a confirm click flows from dialog to worker thread to a delayed UI update.
 */
package com.wy.lvyou.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Ordersxl;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderOrdersxlItem_
        extends HolderOrdersxlItem
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation to one pass even when onFinishInflate runs again; a second inflate would
     * duplicate the row's children.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Holds this view as its registered listener, set up in init_ and fired after inflation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderOrdersxlItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Views built in code never get onFinishInflate from the framework, so it is called here to
     * inflate and bind before the instance is returned.
     */
    public static HolderOrdersxlItem build(Context context) {
        HolderOrdersxlItem_ instance = new HolderOrdersxlItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_ordersxl_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes through the static current notifier, so this instance's notifier is
        // swapped in for the call and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must match a view of the cast type; an absent id leaves the field null, which
        // bind then dereferences.
        divider = hasViews.findViewById(R.id.didiver);
        ordersitem = ((LinearLayout) hasViews.findViewById(R.id.ordersitem));
        all = ((ListView) hasViews.findViewById(R.id.all));
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        tvPrice = ((TextView) hasViews.findViewById(R.id.tv_price));
        btndelete = ((TextView) hasViews.findViewById(R.id.btn_delete));
        btnpay = ((TextView) hasViews.findViewById(R.id.btn_pay));
        btnqueren = ((TextView) hasViews.findViewById(R.id.btn_queren));
        btnshentui = ((TextView) hasViews.findViewById(R.id.btn_shentui));
        // btn_tuiing is found but gets no click listener below.
        btntuiing = ((TextView) hasViews.findViewById(R.id.btn_tuiing));
        btnpingjia = ((TextView) hasViews.findViewById(R.id.btn_pingjia));
        tvstate = ((TextView) hasViews.findViewById(R.id.tv_state));
        {
            // Each handler is attached only when its view exists, and calls the parent method
            // through this instance so overrides apply.
            View view = hasViews.findViewById(R.id.btn_pingjia);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HolderOrdersxlItem_.this.pingjia();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_title);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HolderOrdersxlItem_.this.detail();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_pay);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HolderOrdersxlItem_.this.btnpay();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_queren);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HolderOrdersxlItem_.this.shouhuo();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_delete);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HolderOrdersxlItem_.this.delete();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_shentui);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HolderOrdersxlItem_.this.shentui();
                    }

                }
                );
            }
        }
    }

    @Override
    void showShouhuoItemResult() {
        // The parent calls this from its background method, so the receipt toast shows on the UI
        // thread two seconds after setorder returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderOrdersxlItem_.super.showShouhuoItemResult();
            }

        }
        , 2000);
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> r, final RetrofitError e, final Ordersxl it) {
        // Response, error and order are captured as finals for the delayed runnable, so the
        // parent's list removal runs on the UI thread two seconds after the request ends.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderOrdersxlItem_.super.showDeleteItemResult(r, e, it);
            }

        }
        , 2000);
    }

    @Override
    void shouhuoItemAsync() {
        // Runs the parent's setorder call off the UI thread with zero delay; any Throwable goes to
        // the default uncaught exception handler and the delayed toast is skipped.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    HolderOrdersxlItem_.super.shouhuoItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void deleteItemAsync(final Ordersxl it) {
        // Same hand-off for deletion; the parent catches RetrofitError itself, so only other
        // throwables reach the handler here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    HolderOrdersxlItem_.super.deleteItemAsync(it);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
