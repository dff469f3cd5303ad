/*
 * Pages through News items for category cid and keyword, and opens a detail page for a tapped
 * item. init sets a title from cid, attaches the adapter and click listener, requests the first
 * page and registers with EventBus. getDatas starts getCourseAsync on a worker thread. Its result
 * or RetrofitError goes back to the UI thread and on to showGetDataResult in the parent class.
 * onGetDataSuccess then merges each page into courses, and a CateEvent restarts loading from page
 * 1.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.News;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.holder.HolderKehuItem_;

import de.greenrobot.event.EventBus;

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

@EFragment(R.layout.frag_dingdanlist)
public class DingdanListFragment extends RefreshListViewFragment<News> implements AdapterView.OnItemClickListener {
    @FragmentArg
    String keyword;
    @FragmentArg
    int cid;

    private List<News> courses = new ArrayList<>();
    private Adapter adapter;

    @ViewById(R.id.tv_title)
    TextView tvtitle;

    @ViewById(R.id.btn_top_out)
    Button btntopout;

    @AfterViews
    void init() {
        // Only cid 1, 2 and 3 set a title; any other value keeps the title text from the layout.
        if (cid == 1) {
            tvtitle.setText("公告");
        }
        if (cid == 2) {
            tvtitle.setText("资讯");
        }
        if (cid == 3) {
            tvtitle.setText("问答");
        }
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // Registration happens after the first request is started. It is undone in onDestroy, not
        // in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted CateEvent. Setting page to 1 makes
     * onGetDataSuccess clear the old rows before adding the new ones.
     */
    public void onEventMainThread(CateEvent event) {
        this.page = 1;
        this.getDatas();
    }

    private class Adapter extends MyBaseAdapter<News, MyBaseAdapterHolder<News>> {
        public Adapter(Context context, List<News> items, Object tag) {
            super(context, items, tag);
        }

        @Override
        public MyBaseAdapterHolder<News> getHolder() {
            return HolderKehuItem_.build(getContext());
        }
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }


    @Override
    protected void onGetDataSuccess(List<News> datas, boolean isEnd, String[] words) {
        super.onGetDataSuccess(datas, isEnd, words);

        // Page 1 replaces the list, so a refresh shows only new rows; page 2 and later append. For
        // example, two pages of 10 give 20 rows.
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            // Runs on a worker thread. Only RetrofitError is caught here; page, pageSize, api and
            // app come from the parent class.
            ApiResponse<News> result = api.getNews(page, pageSize, cid, keyword, app.getCity());
            showGetCourseResultInUi(result, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<News> response, RetrofitError e) {
        // Both outcomes go through one call; from getCourseAsync exactly one of response and e is
        // non-null.
        showGetDataResult(response, e);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Takes the item from the list's own adapter and skips null. The detail page receives the
        // title, the id and this fragment's cid.
        News course = (News) parent.getAdapter().getItem(pos);
        if (course != null) {
            startFragment(NewsDetailFragment_.builder().newsTitle(course.getTitle()).newsId(course.getId()).cid(cid).build(), true);
        }
    }


    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

}
