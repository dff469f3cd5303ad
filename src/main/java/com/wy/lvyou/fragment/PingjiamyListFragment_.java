/*
 * Subclass of PingjiamyListFragment that supplies what its annotations ask for: it reads the
 * keyword and cid arguments, binds the title and back-button views, and moves two methods onto the
 * right threads. onCreate registers this object with a temporarily installed OnViewChangedNotifier
 * and injects arguments before the parent runs. onViewCreated later fires that notifier, so
 * onViewChanged binds views and then calls init(). getCourseAsync runs the parent's loader on a
 * BackgroundExecutor task, and showGetCourseResultInUi posts the parent's display method to the UI
 * thread, so the parent's fetch-then-show flow crosses threads. A nested builder packs arguments
 * into a Bundle and returns a new instance.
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
import com.wy.lvyou.bean.Pingjia;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class PingjiamyListFragment_
    extends PingjiamyListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys; injectFragmentArguments_ and the builder repeat the same literals, so a key
     * change must be made in all three places.
     */
    public final static String CID_ARG = "cid";
    public final static String KEYWORD_ARG = "keyword";
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, and
     * findViewById returns null during those windows.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only for the span of init_, so
        // registerOnViewChangedListener attaches this fragment to its own notifier; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so keyword and cid are already set when
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent wins; frag_pingjiamylist is inflated only when the parent returns
        // null, and it is not attached to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_pingjiamylist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops references to the destroyed view tree; onViewChanged binds them again the next
        // time a view is created.
        super.onDestroyView();
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier here, after the view exists, is what triggers onViewChanged and with
        // it the view binding and init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PingjiamyListFragment_.FragmentBuilder_ builder() {
        return new PingjiamyListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.findViewById(R.id.btn_top_out));
        // The back-button listener is attached only when the layout has that id.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PingjiamyListFragment_.this.back();
                }
            }
            );
        }
        // init() runs last, so it sees the bound views.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments, or without a given key, that field keeps its current value.
        if (args_!= null) {
            if (args_.containsKey("keyword")) {
                keyword = args_.getString("keyword");
            }
            if (args_.containsKey("cid")) {
                cid = args_.getInt("cid");
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Pingjia> response, final RetrofitError e) {
        // Posts the parent's handler to the UI thread with no delay, so the background loader can
        // call this directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PingjiamyListFragment_.super.showGetCourseResultInUi(response, e);
            }
        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        // The parent's loader runs on a background task; any Throwable it throws is passed to the
        // default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PingjiamyListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Builder whose args Bundle becomes the new fragment's arguments; keyword() and cid() store
     * values under the keys that injectFragmentArguments_ reads.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<PingjiamyListFragment_.FragmentBuilder_, PingjiamyListFragment>
    {


        @Override
        public PingjiamyListFragment build() {
            PingjiamyListFragment_ fragment_ = new PingjiamyListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PingjiamyListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public PingjiamyListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

    }

}
