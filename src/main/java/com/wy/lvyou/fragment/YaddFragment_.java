/*
 * Subclass of YaddFragment that binds the form's widgets, wires its clicks and runs the parent's
 * work on the right threads. onCreate registers this fragment with its own view notifier.
 * onViewCreated then fires onViewChanged, which looks up the spinners, text fields and buttons,
 * attaches the time, save and back handlers, and finally calls init. getDataAsync and youhuiAsync
 * run on a background executor. The three result methods are posted to the UI thread, and
 * showSuccess waits 300 ms.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.User;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class YaddFragment_
        extends YaddFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this fragment's notifier current while init_ runs means the registration goes to
        // it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView, or after onDestroyView, every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // frag_yadd is inflated only when the parent supplies no view, and it is not attached to
        // the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and every bound widget so the destroyed view tree is not kept alive.
        contentView_ = null;
        spggsel = null;
        yhmoban = null;
        price = null;
        shuoming = null;
        btnSave = null;
        ytime = null;
    }

    private void init_(Bundle savedInstanceState) {
        // This fragment reads no arguments and makes no providers, so registering the listener is
        // the only setup.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is set by this point, so onViewChanged can find every widget through this
        // fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both spinners, both text fields, the button and the time label are bound; any id missing
        // from the layout leaves its field null.
        spggsel = (Spinner) hasViews.findViewById(R.id.ggsel);
        yhmoban = (Spinner) hasViews.findViewById(R.id.yhmoban);
        price = (EditText) hasViews.findViewById(R.id.price);
        shuoming = (EditText) hasViews.findViewById(R.id.shuoming);
        btnSave = (Button) hasViews.findViewById(R.id.btnSave);
        ytime = (TextView) hasViews.findViewById(R.id.tv_ytime);
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);


        // Tapping the expiry label opens the time picker through submit_dodate.
        if (ytime != null) {
            ytime.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    YaddFragment_.this.submit_dodate();
                }
            });
        }
        if (btnSave != null) {
            btnSave.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    YaddFragment_.this.save();
                }
            });
        }
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    YaddFragment_.this.back();
                }
            });
        }
        // init runs only after all views are bound, because it starts the user fetch that later
        // fills spggsel.
        init();
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<User> response, final RetrofitError e) {
        // Posts the parent's handler to the main thread so the background fetch can call it
        // directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                YaddFragment_.super.showGetDataInUiThread(response, e);
            }
        }, 0L);

    }

    @Override
    void showYouhuiResult(final ApiResponse<Common> ra, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                YaddFragment_.super.showYouhuiResult(ra, e);
            }
        }, 0L);

    }

    @Override
    void showSuccess() {
        // The 300 ms delay matches the one declared on the parent's showSuccess.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                YaddFragment_.super.showSuccess();
            }
        }, 300L);

    }

    @Override
    void getDataAsync() {
        // Runs the user fetch off the main thread; any Throwable goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    YaddFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    // Routing the error here keeps a crash inside the task from being lost
                    // quietly.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void youhuiAsync(final String selgg, final String youhuimoban, final String pricestring, final String shuomingstring, final String ydate) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    YaddFragment_.super.youhuiAsync(selgg, youhuimoban, pricestring, shuomingstring, ydate);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, YaddFragment> {

        @Override
        public YaddFragment build() {
            YaddFragment_ fragment_ = new YaddFragment_();
            // The builder adds no arguments of its own, so only what the base builder collected is
            // passed on.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
