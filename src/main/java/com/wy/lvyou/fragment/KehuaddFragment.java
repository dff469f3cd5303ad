/*
 * A form that sends a text entry under a chosen category, optionally tied to the order passed as
 * ordersxl. When the views are ready, getEnqueue fetches the category list over OkHttp, and
 * showResultInUi fills the spinner from it on the main thread. save checks login and content, then
 * gaddAsync posts the category id, order id, text and user id through api.postgadd2 off the main
 * thread. showGaddResult toasts the outcome, and on success showSuccess closes the screen 300 ms
 * later. The uppic and upmap buttons open other activities, and onActivityResult shows their
 * returned strings as toasts.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.wy.lvyou.R;
import com.wy.lvyou.SimpleActivity;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.HeSuan;
import com.wy.lvyou.bean.Ordersxl;
import com.wy.lvyou.bean.fenlei_c;
import com.wy.lvyou.holder.HolderfenleicItem_;
import com.wy.lvyou.map.MapActivity;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.util.BitmapUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_kehuadd2)
public class KehuaddFragment extends RefreshFragment<HeSuan> {

    @ViewById(R.id.et_title)
    TextView ettitle;
    @ViewById(R.id.et_content)
    TextView etcontent;
    @ViewById(R.id.et_fl)
    Spinner etfl;

    @FragmentArg
    Ordersxl ordersxl;

    /**
     * Backs the spinner adapter. Each successful category load clears and refills this same list.
     */
    private List<fenlei_c> fenleis = new ArrayList<>();

    private KehuaddFragment.Adapter adapter;
    private Cache cache;
    @AfterViews
    void init() {

        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);

        getEnqueue();
    }

    @Click(R.id.btn_top_out)
    void back(){
        finish();
    }

    @Click(R.id.tv_save)
    void save(){

        // Login is checked before any field is read, so a signed-out user only sees the dialog and
        // nothing is sent.
        boolean isl = LoginProvider.getInstance().isLogin();
        if (!isl){

            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity());
            sweetAlertDialog.setTitleText("温馨提示")
                    .setContentText("您还没登录!").show();
            return;
        }

        // The spinner holds fenlei_c items only after showResultInUi has set its adapter. Before
        // that no category is selected, and tid 0 lets the server ask for one.
        fenlei_c heSuan = (fenlei_c) etfl.getSelectedItem();

        String detail = etcontent.getText().toString();

        // TextUtils.isEmpty catches only empty text, so whitespace such as three spaces still
        // passes and is sent.
        if (TextUtils.isEmpty(detail)) {
            Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // ordersxl comes from the fragment argument. KehuListFragment opens this form without
        // one; id 0 then lets the server say that there is no such order.
        gaddAsync(heSuan == null ? 0 : heSuan.getId(),ordersxl == null ? 0 : ordersxl.getId(), detail);

    }

    @Background
    void gaddAsync(int tid,int id, String content) {
        // The user id is read on the background thread at send time, after save has already
        // checked login.
        int userId = LoginProvider.getInstance().getUserId();
        ApiResponse<Common> response;
        try {
            // postgadd2 blocks here. A RetrofitError is handed to the UI method with a null
            // response rather than thrown out of the background task.
            response = api.postgadd2(tid, id, content, userId);
        } catch (RetrofitError e) {
            showGaddResult(null, e);
            return;
        }

        showGaddResult(response, null);
    }

    @UiThread
    void showGaddResult(ApiResponse<Common> response, RetrofitError e) {
        // The request can finish after the user has left. With no activity, the result is dropped.
        if (getActivity() == null) {
            return;
        }
        String msg;
        // There are three outcomes. Success toasts the server message and schedules showSuccess. A
        // server-side failure with message X shows 提交失败：X. A RetrofitError shows a fixed network
        // message and keeps the form open.
        if (e == null && response.isSuccess()) {
            msg = response.getMsg();
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            showSuccess();
        } else {
            if (e == null){
                msg = "提交失败：" + response.getMsg();
            }else {
                msg = "网络连接异常，请重试！";
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
    // 获取分类列表
    @Background
    void getEnqueue() {
        LoginProvider.getInstance().getUserId();
        try {
            Log.d("---------c--------", "getEnqueue");
            OkHttpClient okHttpClient = new OkHttpClient.Builder().cache(cache).build();
            // A plain GET on ApiClient.BASE_URL plus this path, made outside the Retrofit api that
            // gaddAsync uses.
            final Request request = new Request.Builder().url(ApiClient.BASE_URL + "/api/tuan2.php?act=flclass2").build();
            Call call = okHttpClient.newCall(request);
            // enqueue returns at once and runs its callbacks on OkHttp's own threads, which is why
            // showResultInUi is a UI-thread method.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The spinner stays empty; showResultInUi tells the user.
                    Log.d("---------c--------", "getEnqueuefall");
                    showResultInUi(null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read fully into a string here, because string() consumes and
                    // closes it. An error status counts as a failed load.
                    String result = response.body().string();
                    showResultInUi(response.isSuccessful() ? result : null);
                }
            });
        } catch (Exception e) {
            // Only errors while building or queuing the call land here. Failures during the
            // request go to onFailure.
            e.printStackTrace();
        }

    }

    @UiThread
    void showResultInUi(String json) {
        if (getActivity() == null) {
            return;
        }
        Gson gson = new Gson();
        // Expects ApiResponse JSON whose results are fenlei_c entries; null (a failed load) or any
        // other body is reported and leaves the spinner as it is.
        ApiResponse<fenlei_c> response = null;
        try {
            // Malformed JSON is swallowed here and leaves response null, so the toast below
            // reports it as a connection failure.
            response = gson.fromJson(json, new TypeToken<ApiResponse<fenlei_c>>() {
            }.getType());
        } catch (JsonParseException e) {
        }
        if (response == null || !response.isSuccess()) {
            Toast.makeText(getActivity(), response == null ? "网络连接失败，请重试！" : response.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }

        fenleis.clear();fenleis.addAll(response.getResults());

        adapter = new Adapter(getActivity(), fenleis, null);
        // A new adapter is set on every successful load, built over the refilled fenleis list.
        etfl.setAdapter(adapter);

        adapter.notifyDataSetChanged();


        Log.d("---------c--------", ""+fenleis.size());


    }
    @UiThread(delay = 300)
    void showSuccess() {
        // showSuccess runs 300 ms after the success toast. The fragment may have detached in that
        // window.
        if (getActivity() == null) {
            return;
        }
        finish();
    }

    @Click(R.id.uppic)
    void uppic(){

        boolean isl = LoginProvider.getInstance().isLogin();
        if (!isl){

            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity());
            sweetAlertDialog.setTitleText("温馨提示")
                    .setContentText("您还没登录!").show();
            return;
        }

        // Request code 1 ties the result from SimpleActivity to the change01 branch in
        // onActivityResult.
        Intent intent = new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);

        startActivityForResult(intent,1);//跳转，并在跳转后的界面返回数据到来源界面

    }

    @Click(R.id.upmap)
    void upmap(){
        boolean isl = LoginProvider.getInstance().isLogin();
        if (!isl){

            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity());
            sweetAlertDialog.setTitleText("温馨提示")
                    .setContentText("您还没登录!").show();
            return;
        }

        // Request code 2 pairs this MapActivity launch with the change03 branch below.
        Intent intent = new Intent();
        intent.setClass(getActivity(), MapActivity.class);

        startActivityForResult(intent,2);//跳转，并在跳转后的界面返回数据到来源界面
    }

    /**
     *
     * 跳转界面之后返回时调用该方法
     *
     * 按通道号取出返回的值并提示
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       // resultCode is only logged, so a result is read for any status. When data is null,
       // getStringExtra throws, the empty catch absorbs it, and no toast appears.
       try {
           Log.i("TEST",requestCode+"===");
           Log.i("TEST2",resultCode+"===");
           //requestCode：表示的是返回的通道号
           //resultCode:表示页面返回时候的状态码
           if(requestCode==1){
               String msg03 = data.getStringExtra("change01");
               Toast.makeText(getActivity(), msg03, Toast.LENGTH_SHORT).show();

           }

           if(requestCode==2){
               data.getStringExtra("change02");
               String msg03 = data.getStringExtra("change03");
               Toast.makeText(getActivity(), msg03, Toast.LENGTH_SHORT).show();
           }
       }catch(Exception e){
       }

        // The base handler is still called whether or not reading the extras failed.
        super.onActivityResult(requestCode, resultCode, data);
    }


    private class Adapter extends MyBaseAdapter<fenlei_c, MyBaseAdapterHolder<fenlei_c>> {

        public Adapter(Context context, List<fenlei_c> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<fenlei_c> getHolder() {
            // Each spinner row is drawn by a HolderfenleicItem_ holder.
            return HolderfenleicItem_.build(getContext());
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }
}
