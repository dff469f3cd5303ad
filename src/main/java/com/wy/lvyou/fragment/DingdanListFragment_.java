/*
 * Concrete subclass that carries out the annotations of DingdanListFragment. In onCreate it reads
 * keyword and cid from the arguments before the parent's onCreate runs. In onViewChanged it binds
 * tvtitle and btntopout, wires the back click, and calls init. getCourseAsync is overridden to run
 * the parent's body on BackgroundExecutor, and showGetCourseResultInUi to post it to the main
 * thread. builder() stores keyword and cid in the argument bundle.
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

public final class DingdanListFragment_ extends DingdanListFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_; renaming only one
     * side would silently lose the argument.
     */
    public static final String KEYWORD_ARG = "keyword";
    public static final String CID_ARG = "cid";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier only while init_ registers with it, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_dingdanlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clears the views bound in onViewChanged; lv is not bound here, so it is left as it is.
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before super.onCreate and well before init, so cid is already set
        // when init picks the title.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DingdanListFragment_.FragmentBuilder_ builder() {
        return new DingdanListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No item listener is set here; DingdanListFragment registers itself on lv inside init.
        tvtitle = (TextView) hasViews.findViewById(R.id.tv_title);
        btntopout = (Button) hasViews.findViewById(R.id.btn_top_out);
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DingdanListFragment_.this.back();
                }
            });
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key leaves the field at its default, keyword null and cid 0. With cid 0,
            // init sets no title.
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<DingdanListFragment_.FragmentBuilder_, DingdanListFragment> {

        @Override
        public DingdanListFragment build() {
            DingdanListFragment_ fragment_ = new DingdanListFragment_();
            // For example, builder().cid(2).build() yields a fragment whose init sets the title
            // 资讯.
            fragment_.setArguments(args);
            return fragment_;
        }

        public DingdanListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public DingdanListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<News> response, final RetrofitError e) {
        // Posts the parent's body to the main thread with no delay, so the adapter and views are
        // touched only from that thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DingdanListFragment_.super.showGetCourseResultInUi(response, e);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's request on BackgroundExecutor. The parent catches only RetrofitError,
        // so any other Throwable is handed to the default uncaught exception handler of the
        // current thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DingdanListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
