/*
 * Concrete subclass that carries out the annotations of FamilyListFragment. Before the parent's
 * onCreate it registers for view changes and copies keyword and oid out of the arguments. After
 * the view is created it binds tvtitle and btntopout, hooks the back button and calls init. It
 * moves getCourseAsync onto BackgroundExecutor and showGetCourseResultInUi onto the main thread,
 * each by calling the parent's body. builder() puts keyword and oid into the argument bundle.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Family;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class FamilyListFragment_ extends FamilyListFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Keys used by both the builder setters and injectFragmentArguments_; they must stay equal on
     * both sides.
     */
    public static final String KEYWORD_ARG = "keyword";
    public static final String OID_ARG = "oid";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed only while init_ registers on it, and the previous
        // one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null when no view exists, before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_familylist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Only the views bound in onViewChanged are cleared here.
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so oid is set long before init issues the first request.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FamilyListFragment_.FragmentBuilder_ builder() {
        return new FamilyListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = (TextView) hasViews.findViewById(R.id.tv_title);
        btntopout = (Button) hasViews.findViewById(R.id.btn_top_out);
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FamilyListFragment_.this.back();
                }
            });
        }
        // Called after the views are bound, because init uses lv right away.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            // A missing key leaves oid at 0 and keyword at null, and the first request is sent
            // with those values.
            if (args.containsKey(OID_ARG)) {
                oid = args.getInt(OID_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FamilyListFragment_.FragmentBuilder_, FamilyListFragment> {

        @Override
        public FamilyListFragment build() {
            FamilyListFragment_ fragment_ = new FamilyListFragment_();
            // For example, builder().oid(5).build() gives a fragment whose requests pass 5 as oid.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FamilyListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FamilyListFragment_.FragmentBuilder_ oid(int oid) {
            args.putInt(OID_ARG, oid);
            return this;
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Family> response, final RetrofitError e) {
        // Posts the parent's body to the main thread with no delay, where the adapter and views
        // are updated.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FamilyListFragment_.super.showGetCourseResultInUi(response, e);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's request on BackgroundExecutor. Throwables other than RetrofitError,
        // which the parent catches itself, are forwarded to the default uncaught exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FamilyListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
