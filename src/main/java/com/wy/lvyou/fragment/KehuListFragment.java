/*
 * Shows a paged list of News rows for the category number cid and loads each page through
 * api.getNews with page, pageSize, cid, keyword and app.getCity(). A load starts once the views
 * are ready, and again on every CateEvent, which resets page to 1. getCourseAsync runs on a
 * background thread and hands either the response or a RetrofitError to showGetCourseResultInUi on
 * the main thread, which passes it to the base class. onGetDataSuccess then merges the rows into
 * courses, the list the adapter reads. Tapping a row opens KehuaddFragment.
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

@EFragment(R.layout.frag_kehulist)
public class KehuListFragment extends RefreshListViewFragment<News> implements AdapterView.OnItemClickListener {
    @ViewById(R.id.btn_top_out)
    Button btntopout;
    @ViewById(R.id.tv_title)
    TextView tvtitle;

    @FragmentArg
    int cid;

    @FragmentArg
    String keyword;

    private Adapter adapter;
    private List<News> courses = new ArrayList<News>();

    @AfterViews
    void init() {
        // Only cid 1, 2 and 3 set a title. Any other value, including 0 when no argument was
        // given, keeps the layout's own text.
        if (cid==1){

            tvtitle.setText("公告");
        }
        if (cid==2){

            tvtitle.setText("资讯");
        }
        if (cid==3){

            tvtitle.setText("问答");
        }

        // The adapter holds a reference to courses, so onGetDataSuccess edits that list in place
        // and notifies the adapter instead of building a new one.
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        getDatas();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event) {
        // Resetting page to 1 makes onGetDataSuccess clear courses before it adds the reloaded
        // rows.
        page = 1;
        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back(){
        finish();
    }
    @Override
    protected void onGetDataSuccess(List<News> datas, boolean hasMore, String[] ptips) {
        super.onGetDataSuccess(datas, hasMore, ptips);
        // Page 1 replaces the rows and later pages append.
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
        ApiResponse<News> response = null;
        try {
            // A RetrofitError from this synchronous call is routed to the UI method with a null
            // response, so it does not escape the background thread.
            response = api.getNews(page, pageSize, cid,keyword,app.getCity());
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
            return;
        }

        showGetCourseResultInUi(response, null);
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<News> response, RetrofitError e) {
        showGetDataResult(response, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        News c = (News) parent.getAdapter().getItem(position);
        if (null == c) {
            return;
        }

        // The tapped row only decides whether to navigate. Nothing from it is passed to the new
        // fragment.
        startFragment(KehuaddFragment_.builder().build(), true);
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    private class Adapter extends MyBaseAdapter<News, MyBaseAdapterHolder<News>> {

        public Adapter(Context context, List<News> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<News> getHolder() {
            return HolderKehuItem_.build(getContext());
        }
    }
}
