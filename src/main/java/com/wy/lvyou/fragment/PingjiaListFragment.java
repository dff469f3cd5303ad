/*
 * Loads reviews page by page into a list view. init attaches an adapter over the pingjias list and
 * requests the first page. getDatas delegates to getCourseAsync, which runs off the UI thread,
 * calls api.getPingjia with the current page and xid, and passes either the response or the
 * RetrofitError to showGetCourseResultInUi on the UI thread.
 */
package com.wy.lvyou.fragment;

import android.content.Context;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Pingjia;
import com.wy.lvyou.holder.HolderPingjiaItem_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;

import retrofit.RetrofitError;

/**
 * Paged user reviews of one route (xid); without xid, all reviews.
 */
@EFragment(R.layout.frag_pingjialist)
public class PingjiaListFragment extends RefreshListViewFragment<Pingjia> {
    @FragmentArg
    int xid;

    private List<Pingjia> pingjias = new ArrayList<Pingjia>();
    private Adapter adapter;

    @AfterViews
    void init() {
        // The adapter keeps the same pingjias list, so later clear and addAll calls followed by
        // notifyDataSetChanged are all it needs to refresh.
        adapter = new Adapter(getActivity(), pingjias, null);
        lv.setAdapter(adapter);
        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Pingjia> datas, boolean hasMore, String[] words) {
        super.onGetDataSuccess(datas, hasMore, words);
        // Page 1 means a fresh load, so older rows are dropped first; for example, 10 rows on page
        // 1 replace the list, and 10 more on page 2 bring it to 20.
        if (page == 1) {
            pingjias.clear();
        }
        pingjias.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            // The route filter is xid, the keyword is null, the city comes from app, and the other
            // two numeric filters are fixed at 0.
            ApiResponse<Pingjia> result = api.getPingjia(page, pageSize, 0, xid, null, app.getCity(), 0);
            showGetCourseResultInUi(result, null);
        } catch (RetrofitError e) {
            // On failure the response is null, so the shared result handler gets only the error.
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Pingjia> response, RetrofitError e) {
        showGetDataResult(response, e);
    }

    private class Adapter extends MyBaseAdapter<Pingjia, MyBaseAdapterHolder<Pingjia>> {
        public Adapter(Context context, List<Pingjia> items, Object tag) {
            super(context, items, tag);
        }

        @Override
        public MyBaseAdapterHolder<Pingjia> getHolder() {
            // Each row view comes from HolderPingjiaItem_.
            return HolderPingjiaItem_.build(getContext());
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "评价列表页";
    }

}
