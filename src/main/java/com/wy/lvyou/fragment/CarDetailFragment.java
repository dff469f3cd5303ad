/*
 * Shows one car's details: a header view filled from the api's car record, and below it an
 * embedded web page for the same car id. Loading follows the background-then-UI-thread pattern:
 * getDataAsync calls api.getCar with the car id and the signed-in user id, and the UI method
 * passes the response or the error on. Tapping the clear button posts a request through
 * commonAsync and, when the server returns at least one result, shows a popup centred on the
 * window; otherwise it shows a toast.
 */
package com.wy.lvyou.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Car;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.dao.ShopCart;
import com.wy.lvyou.dao.ShopCartDao;
import com.wy.lvyou.holder.CarViewHeader;
import com.wy.lvyou.holder.CarViewHeader_;
import com.wy.lvyou.holder.PopupHongbao;
import com.wy.lvyou.holder.PopupHongbao_;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_car_detail)
public class CarDetailFragment extends RefreshFragment<Car> {

    @ViewById(R.id.head_frame)
    FrameLayout head_frame;
    @ViewById(R.id.child_frame)
    FrameLayout child_frame;
    @ViewById(R.id.tv_title)
    TextView tvTitle;
    /**
     * Car id passed by the caller through the builder; used for both the web page address and the
     * api request.
     */
    @FragmentArg
    int carId;
    @FragmentArg
    int uid = 0;
    @FragmentArg
    int flag = 0;
    private ShopCartDao shopcartDao;
    private CarViewHeader header;
    private ShopCart cart;
    Car car;

    @AfterViews
    void init() {
        shopcartDao = ShopCartDao.getInstance();
        header = CarViewHeader_.build(getActivity());
        // The header is attached before getDatas because onGetDataSuccess fills it.
        head_frame.addView(header);
        // For carId 7 the page address is BASE_URL followed by
        // /api/tuan2.php?act=viewcarinfo&id=7; the web fragment goes into child_frame under this
        // fragment's child manager.
        getChildFragmentManager().beginTransaction().replace(R.id.child_frame,WebFragment_.builder().url(ApiClient.BASE_URL + "/api/tuan2.php?act=viewcarinfo&id=" + carId).build()).commit();
        getDatas();
        shopcartDao.getLastestCart(100L);
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }
    @Background
    void getDataAsync() {
        ApiResponse<Car> result = null;
        int userId = LoginProvider.getInstance().getUserId();
        try {
            result = api.getCar(carId, userId);
            showGetDataInUiThread(result, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<Car> response, RetrofitError e) {
        showGetDataResult(response, e);
    }

    @Override
    protected void onGetDataSuccess(List<Car> carList, boolean isRefresh, String[] params) {
        car = carList.get(0);
        // The id is set from the argument, so the header gets the same id that was requested.
        car.setId(carId);
        tvTitle.setText("车辆详情");
        header.setData(car, null);
    }
    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }
    @Click(R.id.tv_favorite_list_allclear)
    void hongbao() {
        commonAsync(0, 5, carId);
    }
    @Background
    void commonAsync(int type, int count,int id) {
        ApiResponse<Common> result = null;
        int userId = LoginProvider.getInstance().getUserId();
        try {
            result = api.postCommon(type,count,id, userId);
            showCommonResult(result, null);
        } catch (RetrofitError e) {
            showCommonResult(null, e);
        }
    }
    @UiThread
    void showCommonResult(ApiResponse<Common> response, RetrofitError e) {
        // e is tested first because response is null when it is set; a success with an empty
        // result list falls through to the toast.
        if (e == null && response.isSuccess() && response.getResults().size() >=1) {
            PopupHongbao popupHongbao = PopupHongbao_.build(getActivity());
            PopupWindow popupWindow = UIHelper.initPopupWindow(popupHongbao);
            popupHongbao.attachPopup(popupWindow);
            // Width and height are fixed pixel sizes, 300 by 500.
            popupWindow.setWidth(300);
            popupWindow.setHeight(500);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xbe000000));
            popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            return;
        }
        // Same split as the success check: the server message when the call returned, a fixed
        // network message when Retrofit threw.
        Toast.makeText(getActivity(), e == null ? "登录失败: " + response.getMsg() : "网络连接失败，请重试！", Toast
                .LENGTH_SHORT).show();
    }
    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }
}
