/*
 * Loads one project order by orderId and writes its fields into nine TextViews. init starts
 * getDataAsync on a background thread. The response or RetrofitError goes to showGetDataInUiThread
 * on the main thread, which passes it to the base class's showGetDataResult. onGetDataSuccess is
 * where the loaded order arrives.
 */
package com.wy.lvyou.fragment;

import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Ordersxm;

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
 * Detail page for one project order (Ordersxm), loaded by orderId.
 */
@EFragment(R.layout.frag_orderxmview)
public class OrdersXmDetailFragment extends RefreshFragment<Ordersxm> {

    @FragmentArg
    int orderId;
    @ViewById(R.id.tv_uname)
    TextView tvuname;
    @ViewById(R.id.tv_mobile)
    TextView tvmobile;
    @ViewById(R.id.tv_ordernum)
    TextView tvordernum;
    @ViewById(R.id.tv_xiangmuname)
    TextView tvxiangmuname;
    @ViewById(R.id.tv_zprice)
    TextView tvzprice;
    @ViewById(R.id.tv_addtime)
    TextView tvaddtime;
    @ViewById(R.id.tv_status)
    TextView tvstatus;
    @ViewById(R.id.tv_ispay)
    TextView tvispay;
    @ViewById(R.id.tv_beizhu)
    TextView tvbeizhu;

    @AfterViews
    void init() {
        getDatas();
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    @Background
    void getDataAsync() {
        try {
            // Only RetrofitError is caught here, so the UI step receives either the response or
            // the error.
            ApiResponse<Ordersxm> result = api.getOrdersxm(orderId);
            showGetDataInUiThread(result, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<Ordersxm> response, RetrofitError e) {
        showGetDataResult(response, e);
    }

    @Override
    protected void onGetDataSuccess(List<Ordersxm> list, boolean hasMore, String[] params) {
        // Only the first element is shown, so the list must hold at least one order; an empty list
        // makes get(0) throw IndexOutOfBoundsException.
        Ordersxm ordersxm = list.get(0);
        // Appending "" turns each value into text, so a null field shows as the word null.
        tvuname.setText(ordersxm.getUname() + "");
        tvmobile.setText(ordersxm.getMobile() + "");
        tvordernum.setText(ordersxm.getOrdernum() + "");
        tvxiangmuname.setText(ordersxm.getXiangmuname() + "");
        // The yuan sign is prefixed to the price, e.g. a price of 128.5 shows as ￥128.5.
        tvzprice.setText("￥" + ordersxm.getZprice());
        tvaddtime.setText(ordersxm.getAddtime() + "");
        tvstatus.setText(ordersxm.getStatus() + "");
        tvispay.setText(ordersxm.getIspay() + "");
        tvbeizhu.setText(ordersxm.getBeizhu() + "");
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }
}
