/*
 * Subclass of ShopOrderFragment that inflates the order screen, binds its widgets and click
 * handlers, and moves several base methods onto the main thread or a background executor. During
 * onCreate it installs its own notifier so that init_ registers this fragment as that notifier's
 * listener. onViewCreated then fires the notifier, which runs onViewChanged: it looks up the
 * views, attaches click handlers and finally calls init(). Result and success callbacks are posted
 * to the main thread, while shoporderAsync and getEnqueue run as background tasks. The nested
 * builder creates instances of this subclass with an arguments bundle.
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
import com.wy.lvyou.bean.Orders;
import com.wy.lvyou.provider.CityProvider_;
import com.wy.lvyou.provider.UserPrefsProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ShopOrderFragment_
    extends ShopOrderFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned by onCreateView; it is null before that call and again after
     * onDestroyView, and findViewById depends on that.
     */
    private View contentView_;
    /**
     * Notifier owned by this instance; init_ registers this fragment on it, so notifying it drives
     * this fragment's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's notifier so that the
        // registration in init_ lands on it. The previous notifier is put back once super.onCreate
        // returns, which leaves the global state as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups before the view exists or after it is destroyed return null, which is why
        // onViewChanged checks each click target for null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent class wins. Only when it returns null is frag_shoporder
        // inflated, with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shoporder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every bound widget lets the destroyed view hierarchy be collected
        // while the fragment instance itself stays alive, for example on the back stack.
        contentView_ = null;
        lv = null;
        txt_total_price = null;
        cart04 = null;
        tvname = null;
        tvtel = null;
        tvaddress = null;
        coupon = null;
        imgPayWap5 = null;
        imgPayWap6 = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Providers are built from the host activity, which is already attached when onCreate
        // runs.
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        CityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when contentView_ already holds the inflated root, so
        // every lookup in onViewChanged searches that tree.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShopOrderFragment_.FragmentBuilder_ builder() {
        return new ShopOrderFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Widget fields are bound before any listener is attached or init() runs, so both of those
        // see the looked-up views.
        lv = ((ListView) hasViews.findViewById(R.id.lsv_content));
        txt_total_price = ((TextView) hasViews.findViewById(R.id.cart_count_price_tv));
        cart04 = ((TextView) hasViews.findViewById(R.id.cart04));
        tvname = ((TextView) hasViews.findViewById(R.id.tv_name));
        tvtel = ((TextView) hasViews.findViewById(R.id.tv_tel));
        tvaddress = ((TextView) hasViews.findViewById(R.id.tv_address));
        coupon = ((TextView) hasViews.findViewById(R.id.tv_coupon));
        imgPayWap5 = hasViews.findViewById(R.id.img_pay_wap5);
        imgPayWap6 = hasViews.findViewById(R.id.img_pay_wap6);
        // These views are needed only to attach listeners, so they stay local instead of becoming
        // fields.
        View view_yhquan = hasViews.findViewById(R.id.yhquan);
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        View view_rl_address = hasViews.findViewById(R.id.rl_address);
        View view_ll_pay_wap5 = hasViews.findViewById(R.id.ll_pay_wap5);
        View view_ll_pay_wap6 = hasViews.findViewById(R.id.ll_pay_wap6);
        // Each listener is attached only if its view exists in the layout, so a missing id leaves
        // that action unwired instead of throwing.
        if (view_yhquan!= null) {
            view_yhquan.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.yhquan();
                }

            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.back();
                }

            }
            );
        }
        if (view_rl_address!= null) {
            view_rl_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.toaddress();
                }

            }
            );
        }
        // cart04 is both a bound text field and the click target that triggers doorder().
        if (cart04 != null) {
            cart04.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.doorder();
                }

            }
            );
        }
        // The row and its image both call payWap5, so tapping either one invokes the same handler.
        // The same pairing is repeated for payWap6 below.
        if (view_ll_pay_wap5!= null) {
            view_ll_pay_wap5.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.payWap5();
                }

            }
            );
        }
        if (imgPayWap5 != null) {
            imgPayWap5.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.payWap5();
                }

            }
            );
        }
        if (view_ll_pay_wap6!= null) {
            view_ll_pay_wap6.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.payWap6();
                }

            }
            );
        }
        if (imgPayWap6 != null) {
            imgPayWap6.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.payWap6();
                }

            }
            );
        }
        // init() runs last, after every field and listener above has been set.
        init();
    }

    @Override
    void showRegisterResult(final ApiResponse<Orders> ar, final RetrofitError e) {
        // Defers the base method to the main thread with no delay; ar and e are final so that the
        // runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopOrderFragment_.super.showRegisterResult(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void showSuccess() {
        // Same pattern as above, but the base showSuccess runs only after a 300 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopOrderFragment_.super.showSuccess();
            }

        }
        , 300L);
    }

    @Override
    void showResultInUi(final String result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopOrderFragment_.super.showResultInUi(result);
            }

        }
        , 0L);
    }

    @Override
    void shoporderAsync(final String zids, final String znums, final String zprice, final String zprice2, final String score) {
        // The base method's body runs on a background task, off the main thread, with the five
        // strings passed through unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShopOrderFragment_.super.shoporderAsync(zids, znums, zprice, zprice2, score);
                } catch (Throwable e) {
                    // Any Throwable from the base method is handed to the default
                    // uncaught-exception handler instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getEnqueue() {
        // Same background pattern as shoporderAsync, here with no arguments.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShopOrderFragment_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ShopOrderFragment_.FragmentBuilder_, ShopOrderFragment>
    {


        @Override
        public ShopOrderFragment build() {
            // Creates the concrete subclass, so the view wiring and thread handling above apply,
            // and hands it the arguments collected on the builder. The return type is the base
            // class.
            ShopOrderFragment_ fragment_ = new ShopOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
