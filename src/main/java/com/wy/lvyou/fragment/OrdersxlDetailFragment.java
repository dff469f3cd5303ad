/*
 * Shows the details of one Ordersxl record chosen by orderxlId. After the views are bound, init
 * calls getDatas, which calls getDataAsync. That method runs api.getOrdersxl off the main thread
 * and hands either the response or the RetrofitError to showGetDataInUiThread, which passes it to
 * showGetDataResult. onGetDataSuccess fills the text views and image from the first record and
 * caches the paid price, title and order number for pay(). The pay link opens GsetFragment with
 * those cached values, the people link opens FamilyListFragment for the order id, and back closes
 * the screen.
 */
package com.wy.lvyou.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Ordersxl;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_orderxlview)
public class OrdersxlDetailFragment extends RefreshFragment<Ordersxl> {

    @FragmentArg
    int orderxlId;
    @ViewById(R.id.tv_renyuan)
    TextView tvrenyuan;
    @ViewById(R.id.tv_ddhao)
    TextView tvddhao;
    @ViewById(R.id.tv_ddzhuangtai)
    TextView tvddzhuangtai;
    @ViewById(R.id.tv_rychakan)
    TextView tvrychakan;
    @ViewById(R.id.tv_zhifu)
    TextView tvzhifu;
    @ViewById(R.id.tv_ddshijian)
    TextView tvddshijian;
    @ViewById(R.id.tv_cfshijian)
    TextView tvcfshijian;
    @ViewById(R.id.tv_ddjiage)
    TextView tvddjiage;
    @ViewById(R.id.tv_shifu)
    TextView tvshifu;
    @ViewById(R.id.tv_youhui)
    TextView tvyouhui;
    @ViewById(R.id.tv_tongzhi)
    TextView tvtongzhi;
    @ViewById(R.id.tv_pay)
    TextView tvpay;
    @ViewById(R.id.tv_tuihuo)
    TextView tvtuihuo;
    @ViewById(R.id.tv_queren)
    TextView tvqueren;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.img)
    ImageView img;
    public String ordernum;
    private double totalPrice = 0;
    private double zzprice = 0;
    /**
     * Null until the first onGetDataSuccess; tvrychakan checks this before using it.
     */
    private Ordersxl ordersxl;
    public String contents;
    public String content;
    private DisplayImageOptions displayImageOptions;
    /**
     * Runs only once the views are bound, so onGetDataSuccess always finds its TextViews.
     */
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
        // Both outcomes go through one UI-thread method, with the unused argument set to null.
        try {
            showGetDataInUiThread(api.getOrdersxl(orderxlId), null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<Ordersxl> response, RetrofitError e) {
        showGetDataResult(response, e);
    }
    @Override
    protected void onGetDataSuccess(List<Ordersxl> datas,
                                    boolean isHasNextPage, String... append) {
        // Only the first element is used. For example, a list of one order with s_price 80 gives
        // zzprice 80, the same value shown in tvshifu.
        ordersxl = datas.get(0);
        zzprice = ordersxl.getS_price();
        content = ordersxl.getXtitle();
        ordernum = ordersxl.getOrdernum();
        tvrenyuan.setText(ordersxl.getNump() + "人 ");
        // Appending "" turns each value into a String for setText; a null value appears as the
        // text "null".
        tvddhao.setText(ordersxl.getOrdernum() + "");
        tvddzhuangtai.setText(ordersxl.getStatus_str() + "");
        tvzhifu.setText(ordersxl.getPay_type_str() + "");
        tvddshijian.setText(ordersxl.getOrdertime() + "");
        tvcfshijian.setText(ordersxl.getGo_time() + "");
        tvddjiage.setText("￥" + ordersxl.getT_price());
        tvshifu.setText("￥" + ordersxl.getS_price());
        // Prices carry the ￥ prefix and the discount a leading minus, e.g. c_price 20 shows as
        // "-￥20".
        tvyouhui.setText("-￥" + ordersxl.getC_price());
        tvtongzhi.setText(ordersxl.getGo_content()+"");
        tvtitle.setText(ordersxl.getXl_title()+"");
        // All three placeholder states (empty URI, failure, loading) use the same image.
        displayImageOptions = MyApplication
                .getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        // The remote image is fetched only for a non-empty xl_pic, from BASE_URL + "/uppic/" +
        // file name; otherwise a fixed local image is shown.
        if (ordersxl.getXl_pic() != null && !ordersxl.getXl_pic().equals("")) {
            ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + "/uppic/" + ordersxl.getXl_pic(), img,
                    displayImageOptions);
        } else {
            img.setImageResource(R.mipmap.yx_32);
        }
        // Both actions are hidden on every load and pay is re-shown only for status 0, so a reload
        // after the status changes hides it again.
        tvqueren.setVisibility(View.GONE);
        tvpay.setVisibility(View.GONE);
        if (ordersxl.getStatus() == 0) {
            tvpay.setVisibility(View.VISIBLE);
        }
    }
    @Click(R.id.tv_pay)
    void pay() {
        // Uses the values cached by onGetDataSuccess; before the first load they are 0 and null.
        startFragment(
                GsetFragment_
                        .builder()
                        .zzprice(zzprice)
                        .content(content)
                        .ordernum(ordernum)
                        .build(), false
        );
    }

    /**
     * ordersxl is null until the first successful load, so taps before that are ignored.
     */
    @Click(R.id.tv_rychakan)
    void tvrychakan() {
        if (ordersxl == null) {
            return;
        }
        startFragment(
                FamilyListFragment_
                        .builder()
                        .oid(ordersxl.getId())
                        .build(), false
        );
    }

    /**
     * Runs on the UI thread 2000 ms after it is called.
     */
    @UiThread(delay = 2000)
    void showItemResult() {
        Toast.makeText(getContext(),"已确认收货",Toast.LENGTH_SHORT).show();
    }
    @Background
    void tuiItemAsync() {
        // Blocking request on the worker thread, then the confirmation toast and the tvtuihuo text
        // appear 2 s later on the UI thread.
        api.tuiorder(ordersxl.getId());
        showDeleteItemResult();
    }
    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        Toast.makeText(getContext(),"申请退货,等待客服确认",Toast.LENGTH_SHORT).show();
        tvtuihuo.setText("已申请退货,等待客服确认");
    }
    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

}
