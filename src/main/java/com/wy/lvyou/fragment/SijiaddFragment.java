/*
 * Screen for submitting an entry together with a picture and a map location. Save, the picture
 * button and the map button each check login first and show a dialog if the user is not logged in.
 * The picture and map buttons then open other activities for a result, and onActivityResult shows
 * the returned strings as toasts. showGaddResult turns a submission response or network error into
 * a toast and, on success, closes the screen after a delay through showSuccess.
 */
package com.wy.lvyou.fragment;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.lvyou.R;
import com.wy.lvyou.SimpleActivity;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.HeSuan;
import com.wy.lvyou.map.MapActivity;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.util.BitmapUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_sijiadd)
public class SijiaddFragment extends RefreshFragment<HeSuan> {
    /**
     * Request codes that tell the two activity results apart: 1 is used for the SimpleActivity
     * launch and 2 for the MapActivity launch.
     */
    private static final int GET_ALBUM = 1;
    private static final int TAKE_PHOTO = 2;
    @AfterViews
    void init(){
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
    }
    @Click(R.id.btn_top_out)
        void back(){
            finish();
        }

    @Click(R.id.btnSave)
    void save(){
        // Without a logged-in user a dialog is shown and the method returns.
        if (!LoginProvider.getInstance().isLogin()) {
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();
            return ;
        }
    }
    @Background
    void gaddAsync(String adarea,String adarea2,String admi,String adtime,String adtype,String content,String adprice,String pic,String hbprice,String hbtype,String adggfl,String adtitle,String adtel) {
        LoginProvider.getInstance().getUserId();
    }

    @UiThread
    void showGaddResult(ApiResponse<Common> ar, RetrofitError error) {
        String msg;
        // Success needs both no transport error and a successful response. ar is read only when
        // error is null, so a network failure with a null ar still reaches the network-error
        // branch.
        if (error == null && ar.isSuccess()) {
            msg = ar.getMsg();
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            showSuccess();
        } else {
            if (error == null) {
                // Server-side failure: the response message is appended to a fixed failure prefix,
                // so a message X is shown as that prefix followed by X.
                msg = "提交失败：" + ar.getMsg();
            } else {
                msg = "网络连接异常，请重试！";
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The 300 ms delay lets the success toast appear before the screen closes.
     */
    @UiThread(delay = 300)
    void showSuccess() {

        finish();

    }


    @Click(R.id.uppic)
    void uppic() {
        if (!LoginProvider.getInstance().isLogin()) {
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();
            return ;
        }
        // The result of this launch comes back to onActivityResult with requestCode GET_ALBUM.
        Intent intent=new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);
        startActivityForResult(intent, GET_ALBUM);
    }
    @Click(R.id.upmap)
    void upmap() {
        if (!LoginProvider.getInstance().isLogin()) {
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();
            return ;
        }
        Intent intent=new Intent();
        intent.setClass(getActivity(), MapActivity.class);
        // Despite the constant's name, this request code identifies the MapActivity result.
        startActivityForResult(intent,TAKE_PHOTO);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is only logged and never tested; the branches below depend on requestCode
        // alone.
        try {
            Log.i("TEST",requestCode+"===");
            Log.i("TEST2",resultCode+"===");
            if(requestCode==GET_ALBUM){
                // The picture string returned by SimpleActivity is read from the change01 extra
                // and shown as a toast.
                String pictureUri = data.getStringExtra("change01");
                Toast.makeText(getActivity(),pictureUri,Toast.LENGTH_SHORT).show();

            }
            if(requestCode==TAKE_PHOTO){
                data.getStringExtra("change02");
                // The address returned by MapActivity is read from the change03 extra and shown as
                // a toast.
                String address =data.getStringExtra("change03");
                Toast.makeText(getActivity(),address,Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {

        }
        // If data is null, the first getStringExtra throws, the empty catch absorbs the exception,
        // and this super call still runs.
        super.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }
}
