/*
 * Extends OrdersxlDetailFragment by binding its sixteen views, reading the "orderxlId" argument
 * and running each thread-annotated method on the right thread. During onCreate a per-instance
 * notifier is briefly installed so this fragment registers as its listener, and the arguments are
 * injected. onCreateView supplies the frag_orderxlview layout when the superclass returns no view.
 * onViewCreated fires onViewChanged, which binds the fields, attaches the pay, people and back
 * click handlers and then calls init(). getDataAsync and tuiItemAsync run on the background
 * executor. The three UI methods are posted to the main thread, two of them after 2000 ms.
 * builder() creates instances with the id already stored.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Ordersxl;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class OrdersxlDetailFragment_
    extends OrdersxlDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared with FragmentBuilder_.orderxlId and injectFragmentArguments_; changing one means
     * changing all three.
     */
    public final static String ORDERXL_ID_ARG = "orderxlId";
    private View contentView_;
    /**
     * Owned by this instance; only listeners registered while it was installed in onCreate receive
     * its notification.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replaced static notifier is saved and restored after super.onCreate, so the swap
        // lasts only while this fragment registers.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Finds views only inside this fragment's content view; outside the window from onCreateView
     * to onDestroyView it returns null.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is preferred; inflation with attachToRoot false is the fallback,
        // because the framework attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_orderxlview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Every bound reference is cleared along with the content view so the destroyed hierarchy
        // is not held. onViewChanged restores them for the next view.
        super.onDestroyView();
        contentView_ = null;
        tvrenyuan = null;
        tvddhao = null;
        tvddzhuangtai = null;
        tvrychakan = null;
        tvzhifu = null;
        tvddshijian = null;
        tvcfshijian = null;
        tvddjiage = null;
        tvshifu = null;
        tvyouhui = null;
        tvtongzhi = null;
        tvpay = null;
        tvtuihuo = null;
        tvqueren = null;
        tvtitle = null;
        img = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read during onCreate, so orderxlId is set before init() triggers the first
        // load.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged here, since init_ registered this fragment on the notifier.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersxlDetailFragment_.FragmentBuilder_ builder() {
        return new OrdersxlDetailFragment_.FragmentBuilder_();
    }

    /**
     * Each field is bound before any listener is attached, and init() is called last, so the first
     * load sees bound views. A missing id leaves its field null and skips that listener.
     */
    public void onViewChanged(HasViews hasViews) {
        tvrenyuan = ((TextView) hasViews.findViewById(R.id.tv_renyuan));
        tvddhao = ((TextView) hasViews.findViewById(R.id.tv_ddhao));
        tvddzhuangtai = ((TextView) hasViews.findViewById(R.id.tv_ddzhuangtai));
        tvrychakan = ((TextView) hasViews.findViewById(R.id.tv_rychakan));
        tvzhifu = ((TextView) hasViews.findViewById(R.id.tv_zhifu));
        tvddshijian = ((TextView) hasViews.findViewById(R.id.tv_ddshijian));
        tvcfshijian = ((TextView) hasViews.findViewById(R.id.tv_cfshijian));
        tvddjiage = ((TextView) hasViews.findViewById(R.id.tv_ddjiage));
        tvshifu = ((TextView) hasViews.findViewById(R.id.tv_shifu));
        tvyouhui = ((TextView) hasViews.findViewById(R.id.tv_youhui));
        tvtongzhi = ((TextView) hasViews.findViewById(R.id.tv_tongzhi));
        tvpay = ((TextView) hasViews.findViewById(R.id.tv_pay));
        tvtuihuo = ((TextView) hasViews.findViewById(R.id.tv_tuihuo));
        tvqueren = ((TextView) hasViews.findViewById(R.id.tv_queren));
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        img = ((ImageView) hasViews.findViewById(R.id.img));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        // tvpay and tvrychakan act as clickable text, reusing the fields just bound instead of
        // looking them up again.
        if (tvpay!= null) {
            tvpay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersxlDetailFragment_.this.pay();
                }
            });
        }
        if (tvrychakan!= null) {
            tvrychakan.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersxlDetailFragment_.this.tvrychakan();
                }
            });
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersxlDetailFragment_.this.back();
                }
            }
            );
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Without the key, orderxlId keeps its current value.
            if (args.containsKey("orderxlId")) {
                orderxlId = args.getInt("orderxlId");
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Ordersxl> response, final RetrofitError e) {
        // Zero delay: the superclass body runs on the next main-thread turn, whatever thread the
        // caller is on.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersxlDetailFragment_.super.showGetDataInUiThread(response, e);
            }
        }, 0L);
    }

    @Override
    void showItemResult() {
        // The 2000 ms delay is applied here; the superclass body runs only when the posted task
        // fires.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersxlDetailFragment_.super.showItemResult();
            }
        }, 2000L);
    }

    @Override
    void showDeleteItemResult() {
        // The same 2 s delay applies, so the toast and the tvtuihuo text change appear together
        // after the delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersxlDetailFragment_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void getDataAsync() {
        // The empty id and serial strings and zero delay just queue the task. A Throwable is sent
        // to the default uncaught-exception handler because nothing else would observe it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    OrdersxlDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void tuiItemAsync() {
        // The return request runs off the main thread; its follow-up showDeleteItemResult goes
        // through the delayed UI override above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    OrdersxlDetailFragment_.super.tuiItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Arguments go into the inherited args bundle; set orderxlId before calling build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<OrdersxlDetailFragment_.FragmentBuilder_, OrdersxlDetailFragment>
    {


        @Override
        public OrdersxlDetailFragment build() {
            // Always builds this subclass, so the binding and threading overrides are in effect.
            OrdersxlDetailFragment_ fragment_ = new OrdersxlDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OrdersxlDetailFragment_.FragmentBuilder_ orderxlId(int orderxlId) {
            args.putInt("orderxlId", orderxlId);
            return this;
        }

    }

}
