/*
 * Lists placement records from api.getShangkan a page at a time, with rows built by
 * HolderShangkanItem_. init attaches the adapter to lv and requests page 1. Each request sends
 * page, pageSize, flag, the logged-in user's id and gid from a background thread. The UI-thread
 * step passes the answer to showGetDataResult, which sets hasMore and calls onGetDataSuccess.
 */
package com.wy.lvyou.fragment;

import android.content.Context;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Shangkan;
import com.wy.lvyou.holder.HolderShangkanItem_;
import com.wy.lvyou.provider.LoginProvider;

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
 * Paged placement records (Shangkan) of one ad (gid) of the current user.
 */
@EFragment(R.layout.frag_shangkan)
public class ShangkanFragment extends RefreshListViewFragment<Shangkan> {
    /**
     * flag and gid come from fragment arguments and are sent unchanged with every page request. An
     * argument that was not given leaves 0.
     */
    @FragmentArg
    int flag;
    @FragmentArg
    int gid;

    private List<Shangkan> shangkans = new ArrayList<Shangkan>();
    private Adapter adapter;

    @AfterViews
    void init() {
        // The adapter is given shangkans, and each delivery edits that list and then calls
        // notifyDataSetChanged.
        adapter = new Adapter(getActivity(), shangkans, null);
        lv.setAdapter(adapter);
        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Shangkan> datas, boolean hasMore, String[] words) {
        super.onGetDataSuccess(datas, hasMore, words);
        // Page 1 replaces the rows and later pages are appended. With pageSize 10, a first page of
        // 10 and a second of 3 leave 13 rows, and no further page is requested. An empty first
        // page clears the rows.
        if (page == 1) {
            shangkans.clear();
        }
        shangkans.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            // The user id is read again for each page, so it reflects whoever is logged in when
            // the request is sent.
            ApiResponse<Shangkan> result = api.getShangkan(page, pageSize, flag, LoginProvider.getInstance().getUserId(), gid);
            showGetCourseResultInUi(result, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Shangkan> response, RetrofitError e) {
        showGetDataResult(response, e);
    }

    private class Adapter extends MyBaseAdapter<Shangkan, MyBaseAdapterHolder<Shangkan>> {
        public Adapter(Context context, List<Shangkan> items, Object tag) {
            super(context, items, tag);
        }

        @Override
        public MyBaseAdapterHolder<Shangkan> getHolder() {
            return HolderShangkanItem_.build(getContext());
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "上刊记录页";
    }

}
