/*
 * Pages through the logged-in user's coupons for the app's current city and shows them in the list
 * view of RefreshListViewFragment. init sets the title according to flag, attaches an adapter over
 * youhuiquans and requests the current page. getDatas starts a background request, and its result
 * goes back to the base class on the UI thread. onGetDataSuccess merges each delivered page into
 * youhuiquans and refreshes the adapter.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Youhuiquan;
import com.wy.lvyou.holder.HolderKaquanItem_;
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
 * The user's coupons. flag 1 lists them (a row's button opens the routes); flag 2 is the coupon
 * picker of an order, where a row's button takes that coupon and closes this page.
 */
@EFragment(R.layout.frag_kaquanlist)
public class KaquanListFragment extends RefreshListViewFragment<Youhuiquan> {
    @FragmentArg
    int flag;

    @ViewById(R.id.tv_title)
    TextView tvtitle;

    private List<Youhuiquan> youhuiquans = new ArrayList<Youhuiquan>();
    private Adapter adapter;

    @AfterViews
    void init() {
        // Any flag other than 2, including 0 when the argument is absent, gets the list title.
        if (flag == 2) {
            tvtitle.setText("选择优惠券");
        } else {
            tvtitle.setText("我的优惠券");
        }
        adapter = new Adapter(getActivity(), youhuiquans, null);
        lv.setAdapter(adapter);
        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Youhuiquan> datas, boolean hasMore, String[] words) {
        super.onGetDataSuccess(datas, hasMore, words);
        // Page 1 is a fresh load, so earlier rows are dropped first. A later page appends, so the
        // rows of page 2 follow those of page 1.
        if (page == 1) {
            youhuiquans.clear();
        }
        youhuiquans.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            // page and pageSize are read on the worker thread when the request is built, so the
            // request uses their values at that moment.
            ApiResponse<Youhuiquan> result = api.getYouhuiquan(page, pageSize,
                    LoginProvider.getInstance().getUserId(), null, app.getCity());
            showGetCourseResultInUi(result, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Youhuiquan> response, RetrofitError e) {
        showGetDataResult(response, e);
    }

    private class Adapter extends MyBaseAdapter<Youhuiquan, MyBaseAdapterHolder<Youhuiquan>> {
        public Adapter(Context context, List<Youhuiquan> items, Object tag) {
            super(context, items, tag);
        }

        @Override
        public MyBaseAdapterHolder<Youhuiquan> getHolder() {
            // Each row holder is made with flag, so every row follows the same mode as the title.
            return HolderKaquanItem_.build(getContext(), flag);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "优惠券列表页";
    }

}
