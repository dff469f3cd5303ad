/*
 * Pages through the current user's reviews using the same fetch cycle as the other list fragments.
 * init sets the title, resets page to 1, attaches an adapter over courses and starts the first
 * request. getCourseAsync runs off the UI thread and calls api.getPingjia with cid, keyword, the
 * app's city and the logged-in user id from LoginProvider. It passes the response or the error to
 * showGetCourseResultInUi, which runs on the UI thread.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Pingjia;
import com.wy.lvyou.holder.HolderPingjiamyItem_;
import com.wy.lvyou.provider.LoginProvider;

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
 * The logged-in user's own reviews; each row can delete its review.
 */
@EFragment(R.layout.frag_pingjiamylist)
public class PingjiamyListFragment extends RefreshListViewFragment<Pingjia> {
    @FragmentArg
    String keyword;
    @FragmentArg
    int cid;

    private List<Pingjia> courses = new ArrayList<>();
    private Adapter adapter;

    @ViewById(R.id.tv_title)
    TextView tvtitle;

    @ViewById(R.id.btn_top_out)
    Button btntopout;

    @AfterViews
    void init() {
        // The title is set in code, so this fragment's layout title text is overridden each time
        // the view is created.
        tvtitle.setText("我的评价");
        // Starting from page 1 makes the first successful load clear courses instead of appending
        // to rows left from an earlier view.
        page = 1;
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        getDatas();
    }

    private class Adapter extends MyBaseAdapter<Pingjia, MyBaseAdapterHolder<Pingjia>> {
        public Adapter(Context context, List<Pingjia> items, Object tag) {
            super(context, items, tag);
        }

        @Override
        public MyBaseAdapterHolder<Pingjia> getHolder() {
            return HolderPingjiamyItem_.build(getContext());
        }
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Pingjia> datas, boolean hasMore, String[] words) {
        super.onGetDataSuccess(datas, hasMore, words);
        // A page-1 result replaces the list, and any later page is appended after the rows already
        // shown.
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
            // The route slot is fixed at 0, while cid and keyword come from the fragment arguments
            // and the user id is read at call time, so each fetch uses whoever is logged in then.
            ApiResponse<Pingjia> result = api.getPingjia(page, pageSize, cid, 0, keyword, app.getCity(),
                    LoginProvider.getInstance().getUserId());
            showGetCourseResultInUi(result, null);
        } catch (RetrofitError e) {
            // The error path hands a null response to showGetDataResult along with the
            // RetrofitError.
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Pingjia> response, RetrofitError e) {
        // Runs on the UI thread because of @UiThread, so showGetDataResult can touch views.
        showGetDataResult(response, e);
    }

    @Override
    protected String getAnalyticsName() {
        return "我的评价页";
    }
}
