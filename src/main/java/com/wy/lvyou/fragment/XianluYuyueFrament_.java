/*
 * Hosts the route-booking screen as a subclass of XianluYuyueFrament. It binds the layout's views,
 * wires click handlers and moves the parent's work onto the right threads. During onCreate it
 * creates the city and user-preference providers, registers itself for view notification and reads
 * the "xianlu" route argument. After onViewCreated, onViewChanged finds each widget, attaches its
 * listener and then calls the parent's init. Calls to postYuyue and getEnqueue run on a background
 * executor, and showLoginResult and showResultInUi are posted back to the UI thread.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Orders;
import com.wy.lvyou.bean.Xianlu;
import com.wy.lvyou.provider.CityProvider_;
import com.wy.lvyou.provider.UserPrefsProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class XianluYuyueFrament_
        extends XianluYuyueFrament
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the same key string that injectFragmentArguments_ and the builder's xianlu method use
     * for the route argument.
     */
    public static final String XIANLU_ARG = "xianlu";
    /**
     * Belongs to this instance; onCreate makes it current so that init_ registers this fragment
     * with it, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view set in onCreateView and cleared in onDestroyView; findViewById looks up views
     * through it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must wrap init_ so the listener registration lands on this fragment's
        // notifier; the previous one is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no root view, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent's view is used if it returns one; otherwise frag_xianluyy is inflated without
        // attaching it, because the framework adds it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_xianluyy, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound widget stops this instance from holding on to a
        // destroyed view hierarchy.
        contentView_ = null;
        tvtitle = null;
        etfl = null;
        tvzuyuan = null;
        coupon = null;
        tvprice = null;
        tvzprice = null;
        tvname = null;
        btntopout = null;
        imgPayWap5 = null;
        imgPayWap6 = null;
    }

    private void init_(Bundle savedInstanceState) {
        CityProvider = new CityProvider_(getActivity());
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs during onCreate, so xianlu is already set by the time onViewChanged calls init.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as the view source, which works because
        // contentView_ is set by now.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A widget missing from the layout stays null, and the null checks below then skip its
        // listener.
        tvtitle = (TextView) hasViews.findViewById(R.id.tv_title);
        etfl = (Spinner) hasViews.findViewById(R.id.et_fl);
        tvzuyuan = (TextView) hasViews.findViewById(R.id.tv_zuyuan);
        coupon = (TextView) hasViews.findViewById(R.id.tv_coupon);
        tvprice = (TextView) hasViews.findViewById(R.id.tv_price);
        tvzprice = (TextView) hasViews.findViewById(R.id.tv_zprice);
        tvname = (TextView) hasViews.findViewById(R.id.tv_name);
        btntopout = (Button) hasViews.findViewById(R.id.btn_top_out);
        imgPayWap5 = hasViews.findViewById(R.id.img_pay_wap5);
        imgPayWap6 = hasViews.findViewById(R.id.img_pay_wap6);
        View view_yhquan = hasViews.findViewById(R.id.yhquan);
        View view_xxrenyuan = hasViews.findViewById(R.id.xxrenyuan);
        View view_btnSave = hasViews.findViewById(R.id.btnSave);
        View view_ll_pay_wap5 = hasViews.findViewById(R.id.ll_pay_wap5);
        View view_ll_pay_wap6 = hasViews.findViewById(R.id.ll_pay_wap6);

        if (btntopout != null) {
            btntopout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    XianluYuyueFrament_.this.back();
                }
            });
        }
        if (view_yhquan != null) {
            view_yhquan.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    XianluYuyueFrament_.this.yhquan();
                }
            });
        }
        if (view_xxrenyuan != null) {
            view_xxrenyuan.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    XianluYuyueFrament_.this.xxrenyuan();
                }
            });
        }
        if (view_btnSave != null) {
            view_btnSave.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    XianluYuyueFrament_.this.updateProfile();
                }
            });
        }
        // Both the payWap5 row and its image start the same payment path, so a tap on either one
        // calls payWap5.
        if (view_ll_pay_wap5 != null) {
            view_ll_pay_wap5.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    XianluYuyueFrament_.this.payWap5();
                }
            });
        }
        if (imgPayWap5 != null) {
            imgPayWap5.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    XianluYuyueFrament_.this.payWap5();
                }
            });
        }
        if (view_ll_pay_wap6 != null) {
            view_ll_pay_wap6.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    XianluYuyueFrament_.this.payWap6();
                }
            });
        }
        if (imgPayWap6 != null) {
            imgPayWap6.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    XianluYuyueFrament_.this.payWap6();
                }
            });
        }
        // Called last, after every field is bound and every listener is attached.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // If the bundle lacks the key, xianlu keeps its current value instead of being set to
            // null.
            if (args_.containsKey("xianlu")) {
                xianlu = ((Xianlu) args_.getSerializable("xianlu"));
            }
        }
    }

    @Override
    void showLoginResult(final ApiResponse<Orders> response, final RetrofitError e) {
        // Posts the parent's handler to the main thread with no delay, so the background request
        // code can call it directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                XianluYuyueFrament_.super.showLoginResult(response, e);
            }
        }, 0L);

    }

    @Override
    void showResultInUi(final String result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                XianluYuyueFrament_.super.showResultInUi(result);
            }
        }, 0L);

    }

    @Override
    void postYuyue(final String gotime, final String zid) {
        // Runs the parent's booking request off the main thread with a zero delay and no serial
        // id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    XianluYuyueFrament_.super.postYuyue(gotime, zid);
                } catch (Throwable e) {
                    // Any Throwable from the task goes to the default uncaught-exception handler
                    // rather than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getEnqueue() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    XianluYuyueFrament_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, XianluYuyueFrament> {

        @Override
        public XianluYuyueFrament build() {
            XianluYuyueFrament_ fragment_ = new XianluYuyueFrament_();
            // Hands the builder's collected arguments to the new instance; they are read back in
            // injectFragmentArguments_.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ xianlu(Xianlu xianlu) {
            // Stores the route as a Serializable under the same key that injectFragmentArguments_
            // reads.
            args.putSerializable("xianlu", xianlu);
            return this;
        }

    }

}
