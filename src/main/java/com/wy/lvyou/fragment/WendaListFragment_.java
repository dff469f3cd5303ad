/*
 * Subclass that gives WendaListFragment its view binding, argument reading, threading and builder.
 * onCreate registers it with a notifier of its own and reads keyword and cid from the arguments.
 * After onViewCreated, onViewChanged binds the title and the back button, wires the back click and
 * then calls init. getCourseAsync is moved to a background executor and showGetCourseResultInUi to
 * the UI thread, and each runs the parent's body there, so fetching happens off the main thread
 * and display happens on it. FragmentBuilder_ writes the arguments under the keys the reader
 * expects.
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
import com.wy.lvyou.bean.Wenda;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class WendaListFragment_ extends WendaListFragment
    implements HasViews, OnViewChangedListener
{

    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only for the length of creation, so the registration in init_
        // goes to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // frag_wendalist is inflated only when the parent returned no view.
            contentView_ = inflater.inflate(R.layout.frag_wendalist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views bound in this class are cleared here.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.findViewById(R.id.btn_top_out));
        // If the layout has no such button, no listener is attached and binding goes on.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // init runs last, after the fields above are set.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Each key is read only if it is present, so a missing cid leaves the int at 0 on a
            // new instance.
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
        }
    }

    void showGetCourseResultInUi(final ApiResponse<Wenda> response, final RetrofitError e) {
        // Posts the parent's body to the main thread with a delay of 0, so it runs after the
        // current main-thread work.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WendaListFragment_.super.showGetCourseResultInUi(response, e);
            }

        }
        , 0L);
    }

    void getCourseAsync() {
        // Runs the parent's body on a worker thread; any Throwable that escapes it, including
        // exceptions other than RetrofitError, goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    WendaListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, WendaListFragment>
    {


        @Override
        public WendaListFragment build() {
            WendaListFragment_ fragment_ = new WendaListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            // The keys must match KEYWORD_ARG and CID_ARG, which injectFragmentArguments_ reads.
            args.putString("keyword", keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

    }

}
