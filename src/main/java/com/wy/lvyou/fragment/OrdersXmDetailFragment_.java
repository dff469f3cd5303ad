/*
 * Extends OrdersXmDetailFragment by binding its views, reading the "orderId" argument and moving
 * two methods onto the right threads. onCreate installs this fragment's notifier, registers the
 * fragment as its listener and injects arguments. onCreateView inflates frag_orderxmview when the
 * superclass returns no view. onViewCreated then fires onViewChanged, which looks up nine
 * TextViews, wires the back button and finally calls init(). getDataAsync runs on a background
 * executor and showGetDataInUiThread on the main thread. Instances come from builder(), which puts
 * orderId into the arguments bundle.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Ordersxm;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class OrdersXmDetailFragment_
    extends OrdersXmDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Same key that FragmentBuilder_.orderId writes and injectFragmentArguments_ reads; all three
     * must stay in step.
     */
    public final static String ORDER_ID_ARG = "orderId";
    private View contentView_;
    /**
     * Per-instance notifier, so that onViewCreated notifies only listeners registered while this
     * fragment's onCreate was running.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped only for the span of init_ and super.onCreate. It
        // is then restored so registrations made elsewhere go back to the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lookups are scoped to the inflated content view. Before onCreateView or after onDestroyView
     * this returns null, so bound fields come out null instead of throwing.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass wins; the layout is inflated only as a fallback, with
        // attachToRoot false because the returned view is added by the fragment framework.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_orderxmview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view and every bound field lets the old view hierarchy be freed while the
        // fragment object stays alive; onViewChanged rebinds them when a new view is created.
        contentView_ = null;
        tvuname = null;
        tvmobile = null;
        tvordernum = null;
        tvxiangmuname = null;
        tvzprice = null;
        tvaddtime = null;
        tvstatus = null;
        tvispay = null;
        tvbeizhu = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs inside onCreate, before any view exists, so orderId is already set when
        // onViewChanged later calls init().
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reaches onViewChanged on this fragment, because init_ registered it on this notifier.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersXmDetailFragment_.FragmentBuilder_ builder() {
        return new OrdersXmDetailFragment_.FragmentBuilder_();
    }

    /**
     * Fields are bound first, then the click listener, then init(), so init can use every view. An
     * id missing from the layout leaves its field null.
     */
    public void onViewChanged(HasViews hasViews) {
        tvuname = ((TextView) hasViews.findViewById(R.id.tv_uname));
        tvmobile = ((TextView) hasViews.findViewById(R.id.tv_mobile));
        tvordernum = ((TextView) hasViews.findViewById(R.id.tv_ordernum));
        tvxiangmuname = ((TextView) hasViews.findViewById(R.id.tv_xiangmuname));
        tvzprice = ((TextView) hasViews.findViewById(R.id.tv_zprice));
        tvaddtime = ((TextView) hasViews.findViewById(R.id.tv_addtime));
        tvstatus = ((TextView) hasViews.findViewById(R.id.tv_status));
        tvispay = ((TextView) hasViews.findViewById(R.id.tv_ispay));
        tvbeizhu = ((TextView) hasViews.findViewById(R.id.tv_beizhu));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        // The back button is optional; without it no listener is set.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersXmDetailFragment_.this.back();
                }
            }
            );
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Without an "orderId" entry the field keeps whatever value it already had.
            if (args.containsKey("orderId")) {
                orderId = args.getInt("orderId");
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Ordersxm> response, final RetrofitError e) {
        // Posts the superclass implementation to the main thread with zero delay, so a background
        // caller can hand over a response or an error directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersXmDetailFragment_.super.showGetDataInUiThread(response, e);
            }
        }, 0L);
    }

    @Override
    void getDataAsync() {
        // The superclass load runs on a worker thread. Any Throwable goes to the default
        // uncaught-exception handler, since no caller is waiting to receive it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    OrdersXmDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Collects arguments into the inherited args bundle; the orderId setter must be called before
     * build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<OrdersXmDetailFragment_.FragmentBuilder_, OrdersXmDetailFragment>
    {


        @Override
        public OrdersXmDetailFragment build() {
            // Always creates this subclass, so the view binding and thread handling above apply.
            OrdersXmDetailFragment_ fragment_ = new OrdersXmDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OrdersXmDetailFragment_.FragmentBuilder_ orderId(int orderId) {
            args.putInt("orderId", orderId);
            return this;
        }

    }

}
