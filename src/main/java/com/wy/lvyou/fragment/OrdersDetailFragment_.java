/*
 * Subclass that connects OrdersDetailFragment to its layout, its arguments and its threads. During
 * onCreate it registers itself with a private view notifier and copies orderId out of the
 * arguments bundle; when the view is created, onViewChanged binds the text views and list,
 * attaches click handlers for pay, confirm, return and back, and calls init. The background
 * methods run on BackgroundExecutor and the result methods are posted through UiThreadExecutor,
 * each override calling the parent's body inside its task. The nested builder stores orderId in
 * the bundle that injectFragmentArguments_ later reads.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Orders;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class OrdersDetailFragment_
    extends OrdersDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by the builder's orderId setter and injectFragmentArguments_.
     */
    public final static String ORDER_ID_ARG = "orderId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is current only while init_ and super.onCreate run, so the
        // registration inside init_ goes to it; the earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // No content view exists before onCreateView or after onDestroyView, so lookups return
        // null then.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept when it returns one; frag_orderview is inflated only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_orderview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These references point into the destroyed view; the next onViewChanged binds them again.
        contentView_ = null;
        ordernums = null;
        orderprice = null;
        tvyouhui = null;
        all = null;
        ordertime = null;
        orderstate = null;
        zhifutate = null;
        tvpay = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier after super.onViewCreated triggers onViewChanged on this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersDetailFragment_ .FragmentBuilder_ builder() {
        return new OrdersDetailFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ordernums = ((TextView) hasViews.findViewById(R.id.ordernums));
        orderprice = ((TextView) hasViews.findViewById(R.id.orderprice));
        tvyouhui = ((TextView) hasViews.findViewById(R.id.tv_youhui));
        all = ((ListView) hasViews.findViewById(R.id.all));
        ordertime = ((TextView) hasViews.findViewById(R.id.ordertime));
        orderstate = ((TextView) hasViews.findViewById(R.id.orderstate));
        zhifutate = ((TextView) hasViews.findViewById(R.id.zhifutate));
        // tvpay is both a bound field and a click target; the other three buttons are only looked
        // up locally to attach listeners.
        tvpay = ((TextView) hasViews.findViewById(R.id.tv_pay));
        View view_tv_queren = hasViews.findViewById(R.id.tv_queren);
        View view_tv_tuihuo = hasViews.findViewById(R.id.tv_tuihuo);
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        if (tvpay!= null) {
            tvpay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    pay();
                }

            }
            );
        }
        // A button missing from the layout simply gets no listener.
        if (view_tv_queren!= null) {
            view_tv_queren.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    queren();
                }

            }
            );
        }
        if (view_tv_tuihuo!= null) {
            view_tv_tuihuo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    tuihuo();
                }

            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // init runs after every field above is bound, since it uses the list view straight away.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no bundle or no orderId key, orderId keeps its default of 0.
        if (args_!= null) {
            if (args_.containsKey(ORDER_ID_ARG)) {
                orderId = args_.getInt(ORDER_ID_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Orders> response, final RetrofitError e) {
        // The parent body runs inside a task handed to UiThreadExecutor with no delay, which moves
        // result handling off the background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersDetailFragment_.super.showGetDataInUiThread(response, e);
            }

        }
        , 0L);
    }

    @Override
    void showItemResult(final ApiResponse<Common> r, final RetrofitError e) {
        // Shows the answer 2000 ms after the background call returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersDetailFragment_.super.showItemResult(r, e);
            }

        }
        , 2000);
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Common> r, final RetrofitError e) {
        // Like showItemResult, the parent body runs 2000 ms after being queued.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersDetailFragment_.super.showDeleteItemResult(r, e);
            }

        }
        , 2000);
    }

    @Override
    void getDataAsync() {
        // The parent body runs in a BackgroundExecutor task; RetrofitError is caught inside it,
        // and any other Throwable is passed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    OrdersDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void querenItemAsync() {
        // Same pattern as getDataAsync for the confirm-receipt request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    OrdersDetailFragment_.super.querenItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void tuiItemAsync() {
        // Same pattern again for the return request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    OrdersDetailFragment_.super.tuiItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OrdersDetailFragment_ .FragmentBuilder_, OrdersDetailFragment>
    {


        @Override
        public OrdersDetailFragment build() {
            // The builder's bundle, holding orderId when it was set, becomes the fragment's
            // arguments.
            OrdersDetailFragment_ fragment_ = new OrdersDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OrdersDetailFragment_ .FragmentBuilder_ orderId(int orderId) {
            // The literal key equals ORDER_ID_ARG, which is what lets injectFragmentArguments_
            // find the value.
            args.putInt("orderId", orderId);
            return this;
        }

    }

}
