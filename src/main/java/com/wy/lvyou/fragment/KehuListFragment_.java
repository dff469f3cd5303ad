/*
 * Subclass of KehuListFragment that carries out its annotations. It copies the cid and keyword
 * arguments into fields during onCreate and inflates frag_kehulist when the base returns no view.
 * After onViewCreated it binds tv_title and btn_top_out and then calls init. getCourseAsync is
 * re-run on BackgroundExecutor and showGetCourseResultInUi is posted through UiThreadExecutor, so
 * each base body runs on its intended thread. FragmentBuilder_ packs the arguments into a Bundle
 * and builds this subclass.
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
import com.wy.lvyou.bean.News;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class KehuListFragment_ extends KehuListFragment implements HasViews, OnViewChangedListener {


    /**
     * These keys must match the literals used by FragmentBuilder_.keyword and cid. Otherwise
     * injectFragmentArguments_ finds nothing and the fields keep their defaults.
     */
    public static final String CID_ARG = "cid"; public static final String KEYWORD_ARG = "keyword";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier lets init_ register this fragment on its own notifier.
        // Arguments are injected before super.onCreate, and the previous notifier is restored
        // afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks the button before using it.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            contentView_ = inflater.inflate(R.layout.frag_kehulist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view fields lets the destroyed view hierarchy be released while the
        // fragment instance lives on.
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
        // This triggers onViewChanged, so init runs once per created view, after the fields are
        // bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = (TextView) hasViews.findViewById(R.id.tv_title);
        btntopout = (Button) hasViews.findViewById(R.id.btn_top_out);
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    KehuListFragment_.this.back();
                }
            });
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Missing keys leave the defaults, cid 0 and keyword null. For example,
        // builder().cid(2).build() stores cid 2 here, and init then titles the screen 资讯.
        if (args != null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<News> response, final RetrofitError e) {
        // Posts the base body to the main thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                KehuListFragment_.super.showGetCourseResultInUi(response, e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    KehuListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any throwable from the base body is passed to the default uncaught handler
                    // instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, KehuListFragment> {


        @Override
        public KehuListFragment build() {
            // Building the subclass rather than the base class is what makes argument injection
            // and thread dispatch apply.
            KehuListFragment_ fragment_ = new KehuListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }
        public FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

    }

}
