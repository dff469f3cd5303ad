/*
 * Wraps the order-row holder class with view wiring and threading. The first onFinishInflate fills
 * this view from holder_orders_item and fires the instance's own notifier, so onViewChanged binds
 * the view fields and attaches four click handlers that forward to the parent. The two *Async
 * overrides move the parent's work onto a background thread, and the two show*Result overrides
 * post the parent's result handling to the UI thread two seconds later. Create instances through
 * build so the fields exist before bind touches them.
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
import com.wy.lvyou.bean.Orders;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderOrdersItem_
        extends HolderOrdersItem
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation to one pass even if onFinishInflate runs again; a second inflate would add
     * the row's children twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderOrdersItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Views made in code do not get onFinishInflate from the framework, so it is called here to
     * inflate and bind before the instance is returned.
     */
    public static HolderOrdersItem build(Context context) {
        HolderOrdersItem_ instance = new HolderOrdersItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_orders_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the static current notifier, so this instance's notifier is swapped
        // in for the call and the previous one is restored after it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null, and a cast fails if an id points at a view of
        // another type.
        divider = hasViews.findViewById(R.id.didiver);
        ordersitem = ((LinearLayout) hasViews.findViewById(R.id.ordersitem));
        all = ((ListView) hasViews.findViewById(R.id.all));
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        tvPrice = ((TextView) hasViews.findViewById(R.id.tv_price));
        btndelete = ((TextView) hasViews.findViewById(R.id.btn_delete));
        btnpay = ((TextView) hasViews.findViewById(R.id.btn_pay));
        btnqueren = ((TextView) hasViews.findViewById(R.id.btn_queren));
        tvstate = ((TextView) hasViews.findViewById(R.id.tv_state));
        {
            // Each listener is attached only when its view exists, and it calls the parent's
            // handler through this instance, so overrides apply.
            View view = hasViews.findViewById(R.id.btn_pay);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HolderOrdersItem_.this.btnpay();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_title);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HolderOrdersItem_.this.detail();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_queren);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HolderOrdersItem_.this.shouhuo();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_delete);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HolderOrdersItem_.this.delete();
                    }

                }
                );
            }
        }
    }

    @Override
    void showShouhuoItemResult() {
        // Posted with a 2000 ms delay, so the parent's result handling runs on the UI thread two
        // seconds after this call, whichever thread makes it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderOrdersItem_.super.showShouhuoItemResult();
            }

        }
        , 2000);
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> r, final RetrofitError e, final Orders it) {
        // The arguments are final so the delayed runnable sees exactly the response, error and
        // order passed in.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderOrdersItem_.super.showDeleteItemResult(r, e, it);
            }

        }
        , 2000);
    }

    @Override
    void shouhuoItemAsync() {
        // Runs the parent body on a background executor with zero delay; anything it throws goes
        // to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    HolderOrdersItem_.super.shouhuoItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void deleteItemAsync(final Orders it) {
        // Same hand-off as shouhuoItemAsync, with the order captured so the worker deletes the
        // order given to this call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    HolderOrdersItem_.super.deleteItemAsync(it);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
