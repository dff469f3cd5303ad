/*
 * Shows one order's detail screen: it loads the order whose id comes in as a fragment argument.
 * init starts the fetch in the background, the result is handed to the UI thread, and the first
 * item returned is kept in orders.
 */
package com.wy.lvyou.fragment;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Orders;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_yundanview)
public class YundanDetailFragment extends RefreshFragment<Orders> {
    /**
     * Set from the fragment arguments and used as the id in the getOrders request.
     */
    @FragmentArg
    int orderId;
    private Orders orders;

    @AfterViews
    void init() {
        getDatas();
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    @Background
    void getDataAsync() {
        try {
            // A RetrofitError becomes the error argument, so the UI-thread handler reports
            // failures too.
            ApiResponse<Orders> result = api.getOrders(orderId);
            showGetDataInUiThread(result, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(final ApiResponse<Orders> response, final RetrofitError e) {
        showGetDataResult(response, e);

    }

    @Override
    protected void onGetDataSuccess(List<Orders> data, boolean isLoadFromNet, String[] msg) {
        // Only the first returned order is kept.
        orders = data.get(0);


    }

    @Click(R.id.btn_top_out)
    void back() {

        finish();
    }
}
