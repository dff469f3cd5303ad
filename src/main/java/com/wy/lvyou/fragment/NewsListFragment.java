/*
 * Shows one news category as a paged list that starts over on page 1 and grows on later pages.
 * init binds the adapter to newses and starts the first load. getDatas runs getCourseAsync off the
 * main thread, which passes either the ApiResponse or the RetrofitError to showGetCourseResultInUi
 * on the main thread. That method hands the result to the base class's showGetDataResult.
 * onGetDataSuccess is where loaded rows arrive, and tapping a row opens NewsDetailFragment_ with
 * that row's title and id plus this cid.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.News;
import com.wy.lvyou.holder.HolderNewsCourseItem_;

import java.util.ArrayList;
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
 * Paged news list of one category (cid); keyword names the category in the title bar. Tapping a
 * row opens the article.
 */
@EFragment(R.layout.frag_newslist)
public class NewsListFragment extends RefreshListViewFragment<News> implements AdapterView.OnItemClickListener {
    @FragmentArg
    String keyword;
    @FragmentArg
    int cid;

    @ViewById(R.id.tv_title)
    TextView tvtitle;

    /**
     * The adapter holds this same list by reference, and it is only cleared and appended in place,
     * never replaced, so notifyDataSetChanged shows the new rows.
     */
    private List<News> newses = new ArrayList<News>();
    private Adapter adapter;

    @AfterViews
    void init() {
        // keyword is optional; without it the title keeps whatever text the layout gives it.
        if (keyword != null) {
            tvtitle.setText(keyword);
        }
        adapter = new Adapter(getActivity(), newses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<News> datas, boolean hasMore, String[] words) {
        super.onGetDataSuccess(datas, hasMore, words);
        // Page 1 is a fresh load, so the old rows are dropped before appending; later pages
        // append, e.g. 20 rows shown plus a second page of 20 leaves 40.
        if (page == 1) {
            newses.clear();
        }
        newses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            // Runs on a background thread and reads app.getCity() at request time. Only
            // RetrofitError is caught, so the UI step receives either the response or the error.
            ApiResponse<News> result = api.getNews(page, pageSize, cid, null, app.getCity());
            showGetCourseResultInUi(result, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<News> response, RetrofitError e) {
        showGetDataResult(response, e);
    }

    private class Adapter extends MyBaseAdapter<News, MyBaseAdapterHolder<News>> {
        public Adapter(Context context, List<News> items, Object tag) {
            super(context, items, tag);
        }

        @Override
        public MyBaseAdapterHolder<News> getHolder() {
            return HolderNewsCourseItem_.build(getContext());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The item is read through parent's adapter, not the adapter field, so the position is
        // mapped by whatever adapter the list actually uses; a null item opens nothing.
        News news = (News) parent.getAdapter().getItem(pos);
        if (news != null) {
            startFragment(NewsDetailFragment_.builder().newsTitle(news.getTitle()).newsId(news.getId()).cid(cid).build(), true);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "资讯列表页";
    }

}
