/*
 * Runs ShangkanFragment with its flag and gid arguments, back click and thread switches wired in.
 * onCreate installs this instance's view notifier around init_, which registers onViewChanged and
 * copies both arguments before the parent's onCreate runs. onViewCreated lets
 * RefreshListViewFragment bind lv first. It then fires the notifier, whose onViewChanged wires the
 * back click and calls init. getCourseAsync moves to a background thread, and
 * showGetCourseResultInUi returns to the main thread.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Shangkan;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ShangkanFragment_
    extends ShangkanFragment
    implements HasViews, OnViewChangedListener
{

    public final static String FLAG_ARG = "flag";
    public final static String GID_ARG = "gid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the previous notifier, which is restored once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Both arguments are copied here, before the first request, so every page request carries
        // them.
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
        // frag_shangkan is inflated only when the parent returns no view. It is not attached
        // because the container adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shangkan, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent must set lv before the notifier fires, because init, called from
        // onViewChanged, calls lv.setAdapter.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShangkanFragment_.FragmentBuilder_ builder() {
        return new ShangkanFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This layout binds no view fields here, only the back click. init runs after that click
        // is wired.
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
        // Each key is read only when present, so a builder that sets only gid leaves flag at 0.
        if (args_!= null) {
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(GID_ARG)) {
                gid = args_.getInt(GID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Shangkan> response, final RetrofitError e) {
        // The parent's handler is posted to the main thread with no delay, with response and e
        // unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShangkanFragment_.super.showGetCourseResultInUi(response, e);
            }

        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        // The request runs off the main thread. Any Throwable escaping the parent's method goes to
        // the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShangkanFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ShangkanFragment_.FragmentBuilder_, ShangkanFragment>
    {


        @Override
        public ShangkanFragment build() {
            ShangkanFragment_ fragment_ = new ShangkanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * flag and gid are stored under FLAG_ARG and GID_ARG, the keys that
         * injectFragmentArguments_ reads back.
         */
        public ShangkanFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public ShangkanFragment_.FragmentBuilder_ gid(int gid) {
            args.putInt(GID_ARG, gid);
            return this;
        }

    }

}
