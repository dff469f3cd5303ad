/*
 * Requests one article by newsId for the current user on a background thread and hands the
 * response to RefreshFragment's showGetDataResult on the UI thread. onGetDataSuccess then fills in
 * the time and the web view. The title comes from the newsTitle argument, so it is set before the
 * request returns.
 */
package com.wy.lvyou.fragment;

import android.webkit.WebView;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.News;
import com.wy.lvyou.provider.LoginProvider;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * One news article: its title in the title bar, its time and its HTML content.
 */
@EFragment(R.layout.frag_newsdetail)
public class NewsDetailFragment extends RefreshFragment<News> {
    @FragmentArg
    String newsTitle;
    @FragmentArg
    int newsId;
    @FragmentArg
    int cid;

    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.tv_addtime)
    TextView tvaddtime;
    @ViewById(R.id.webview)
    WebView webView;

    @AfterViews
    void init() {
        // Without a newsTitle argument, the title view keeps whatever the layout gives it.
        if (newsTitle != null) {
            tvtitle.setText(newsTitle);
        }
        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    @Background
    void getDataAsync() {
        try {
            ApiResponse<News> result = api.getNews(newsId, LoginProvider.getInstance().getUserId());
            showGetDataInUiThread(result, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<News> response, RetrofitError e) {
        showGetDataResult(response, e);
    }

    @Override
    protected void onGetDataSuccess(List<News> list, boolean hasMore, String[] params) {
        // Expects a non-empty list, and shows only element 0.
        News news = list.get(0);
        tvaddtime.setText(news.getAddtime());
        // Using BASE_URL as the base lets relative links and image paths in the HTML resolve
        // against the API server.
        webView.loadDataWithBaseURL(ApiClient.BASE_URL, news.getContent(), "text/html", "utf-8", null);
    }

    @Override
    protected String getAnalyticsName() {
        return "资讯详情页";
    }
}
