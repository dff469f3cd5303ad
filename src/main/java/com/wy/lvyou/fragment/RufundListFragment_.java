/*
 * Runs RufundListFragment with its cid argument, title view, back click and thread switches wired
 * in. onCreate installs this instance's view notifier around init_, which registers onViewChanged
 * and copies cid from the arguments before the parent's onCreate runs. onViewCreated first lets
 * RefreshListViewFragment bind lv and its scroll listener. It then fires the notifier, whose
 * onViewChanged binds tvtitle, wires the back click and calls init. getCourseAsync moves to a
 * background thread, and showGetCourseResultInUi returns to the main thread.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Refund;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class RufundListFragment_
    extends RufundListFragment
    implements HasViews, OnViewChangedListener
{

    public final static String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier. Restoring it after super.onCreate keeps
        // later fragments from registering with this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are read here, well before any view exists, so cid is already set when init
        // reads it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because lookups go through the
        // kept content view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frag_rufundlist is inflated only when the parent returns no view. It is not attached
        // because the container adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_rufundlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        tvtitle = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters here. The parent's onViewCreated sets lv, and init, reached through
        // the notifier, calls lv.setAdapter on it.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RufundListFragment_.FragmentBuilder_ builder() {
        return new RufundListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments or no cid key, cid stays 0, which matches neither title case.
        if (args_!= null) {
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Refund> response, final RetrofitError e) {
        // The parent's handler is posted to the main thread with no delay, with response and e
        // unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RufundListFragment_.super.showGetCourseResultInUi(response, e);
            }

        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        // The request runs off the main thread. Any Throwable that escapes the parent's method
        // goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    RufundListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RufundListFragment_.FragmentBuilder_, RufundListFragment>
    {


        @Override
        public RufundListFragment build() {
            RufundListFragment_ fragment_ = new RufundListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * The value is stored under CID_ARG, the key that injectFragmentArguments_ reads back.
         */
        public RufundListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
