/*
 * Shows notices of one cid from api.getRefund as a paged list, with rows built by
 * HolderRefundItem_. init sets the title, attaches the adapter to lv and requests page 1. Each
 * request sends page, pageSize, cid and the logged-in user's id from a background thread. The
 * UI-thread step passes the answer to showGetDataResult, which sets hasMore and calls
 * onGetDataSuccess.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Refund;
import com.wy.lvyou.holder.HolderRefundItem_;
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
 * Paged notices of one kind: cid 1 announcements, cid 2 news.
 */
@EFragment(R.layout.frag_rufundlist)
public class RufundListFragment extends RefreshListViewFragment<Refund> {
    @FragmentArg
    int cid;

    @ViewById(R.id.tv_title)
    TextView tvtitle;

    private List<Refund> refunds = new ArrayList<Refund>();
    private Adapter adapter;

    @AfterViews
    void init() {
        // A cid other than 1 or 2 keeps whatever title the layout gives.
        if (cid == 1) {
            tvtitle.setText("公告");
        }
        if (cid == 2) {
            tvtitle.setText("资讯");
        }
        // The adapter is given refunds, and each delivery edits refunds and then calls
        // notifyDataSetChanged.
        adapter = new Adapter(getActivity(), refunds, null);
        lv.setAdapter(adapter);
        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Refund> datas, boolean hasMore, String[] words) {
        super.onGetDataSuccess(datas, hasMore, words);
        // Page 1 replaces the list and later pages are appended. With pageSize 10, a first page of
        // 10 items shows 10 rows and allows another load. A second page of 4 items then makes 14
        // rows and stops further loads. An empty page 1 clears the list, because the base class
        // passes an empty list instead of skipping the call.
        if (page == 1) {
            refunds.clear();
        }
        refunds.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            // page is read when the request is built. On a scroll to the end, the base class has
            // already raised it before this runs.
            ApiResponse<Refund> result = api.getRefund(page, pageSize, cid, LoginProvider.getInstance().getUserId());
            showGetCourseResultInUi(result, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Refund> response, RetrofitError e) {
        showGetDataResult(response, e);
    }

    private class Adapter extends MyBaseAdapter<Refund, MyBaseAdapterHolder<Refund>> {
        public Adapter(Context context, List<Refund> items, Object tag) {
            super(context, items, tag);
        }

        @Override
        public MyBaseAdapterHolder<Refund> getHolder() {
            return HolderRefundItem_.build(getContext());
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "公告列表页";
    }

}
