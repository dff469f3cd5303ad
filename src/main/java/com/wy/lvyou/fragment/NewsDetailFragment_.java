/*
 * Extends NewsDetailFragment to attach it to the fragment lifecycle and to its threads. onCreate
 * copies newsTitle, newsId and cid from the argument bundle. onViewCreated binds the title, time
 * and WebView fields and the back click, then calls init, which starts the request. getDataAsync
 * runs the parent's api call on a BackgroundExecutor task, and showGetDataInUiThread runs the
 * parent's result handling on the UI thread, where the views may be touched. builder() returns an
 * instance with this wiring, and its setters write under the keys the injector reads.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public final class NewsDetailFragment_
    extends NewsDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Each builder setter writes under the key its field is read from, so newsId(7) leads to
     * getNews(7, ...).
     */
    public final static String NEWS_TITLE_ARG = "newsTitle";
    public final static String NEWS_ID_ARG = "newsId";
    public final static String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while init_ registers this listener. The
        // previous notifier is put back after super.onCreate so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null outside the view's lifetime, that is, before onCreateView and after
        // onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frag_newsdetail is inflated only when the parent returns no view. attachToRoot is false
        // because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_newsdetail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is included, so this fragment does not keep the destroyed hierarchy.
        contentView_ = null;
        tvtitle = null;
        tvaddtime = null;
        webView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The arguments are in the fields before init uses newsTitle and getDatas uses newsId.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewsDetailFragment_.FragmentBuilder_ builder() {
        return new NewsDetailFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        tvaddtime = ((TextView) hasViews.findViewById(R.id.tv_addtime));
        webView = ((WebView) hasViews.findViewById(R.id.webview));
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
        // init runs last because it sets the title and starts the request whose result writes
        // tvaddtime and webView.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // An absent key leaves its field as it was: on a new instance that is null for
            // newsTitle and 0 for newsId and cid.
            if (args_.containsKey(NEWS_TITLE_ARG)) {
                newsTitle = args_.getString(NEWS_TITLE_ARG);
            }
            if (args_.containsKey(NEWS_ID_ARG)) {
                newsId = args_.getInt(NEWS_ID_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<News> response, final RetrofitError e) {
        // getDataAsync calls this from a worker thread. The zero-delay post moves the result
        // handling onto the main thread, where the WebView must be used.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NewsDetailFragment_.super.showGetDataInUiThread(response, e);
            }

        }
        , 0L);
    }

    @Override
    void getDataAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NewsDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    // The parent catches only RetrofitError. Any other throwable from the request
                    // goes to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<NewsDetailFragment_.FragmentBuilder_, NewsDetailFragment>
    {


        @Override
        public NewsDetailFragment build() {
            // Returns this subclass, not NewsDetailFragment, so argument injection and the thread
            // routing above take effect.
            NewsDetailFragment_ fragment_ = new NewsDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public NewsDetailFragment_.FragmentBuilder_ newsTitle(String newsTitle) {
            args.putString(NEWS_TITLE_ARG, newsTitle);
            return this;
        }

        public NewsDetailFragment_.FragmentBuilder_ newsId(int newsId) {
            args.putInt(NEWS_ID_ARG, newsId);
            return this;
        }

        public NewsDetailFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
