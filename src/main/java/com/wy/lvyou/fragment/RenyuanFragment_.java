/*
 * Runs RenyuanFragment with its views, clicks, providers and thread switches wired in. onCreate
 * installs this instance's view notifier around init_, which creates a CityProvider_ and a
 * UserPrefsProvider_ and registers onViewChanged. onCreateView keeps the content view.
 * onViewCreated then fires the notifier, which binds lv, attaches the three click handlers and
 * finally calls init. getDatas runs the parent's loader on a background thread, and
 * showGetRenyuanResultInUi runs the parent's handler on the main thread.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Renyuan;
import com.wy.lvyou.provider.CityProvider_;
import com.wy.lvyou.provider.UserPrefsProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class RenyuanFragment_
    extends RenyuanFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. Putting it back after
        // super.onCreate means later fragments do not register with this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups go through the kept content view, so this returns null before onCreateView and
        // after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent is used as is. frag_renyuan is inflated only when the
        // parent returns null, and it is not attached because the container adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_renyuan, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing contentView_ and lv after the parent's teardown stops this fragment from
        // holding views that are gone.
        super.onDestroyView();
        contentView_ = null;
        lv = null;
    }

    private void init_(Bundle savedInstanceState) {
        CityProvider = new CityProvider_(getActivity());
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent's onViewCreated finishes before the notifier fires, so whatever it sets up is
        // ready when onViewChanged and init run.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RenyuanFragment_.FragmentBuilder_ builder() {
        return new RenyuanFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each click target is null-checked, so a layout without one of them simply gets no
        // listener. init is called last, after lv and every listener are set.
        lv = ((ListView) hasViews.findViewById(R.id.lsv_content));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        View view_btn_top_out2 = hasViews.findViewById(R.id.btn_top_out2);
        View view_add_newad = hasViews.findViewById(R.id.add_newad);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RenyuanFragment_.this.back();
                }
            }
            );
        }
        if (view_btn_top_out2!= null) {
            view_btn_top_out2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RenyuanFragment_.this.back2();
                }
            }
            );
        }
        if (view_add_newad!= null) {
            view_add_newad.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RenyuanFragment_.this.doorder();
                }
            }
            );
        }
        init();
    }

    @Override
    void showGetRenyuanResultInUi(final ApiResponse<Renyuan> ar, final RetrofitError e) {
        // The parent's handler is posted to the main thread with no delay. ar and e are passed
        // through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RenyuanFragment_.super.showGetRenyuanResultInUi(ar, e);
            }
        }
        , 0L);
    }

    @Override
    protected void getDatas() {
        // The task starts with no delay. Any Throwable from the parent's getDatas goes to the
        // default uncaught-exception handler instead of ending silently on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    RenyuanFragment_.super.getDatas();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Produces a RenyuanFragment_ carrying the builder's arguments. No setters are declared for
     * particular arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<RenyuanFragment_.FragmentBuilder_, RenyuanFragment>
    {


        @Override
        public RenyuanFragment build() {
            RenyuanFragment_ fragment_ = new RenyuanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
