/*
 * Books the Xianlu passed as a fragment argument. init shows its title and price, clears the
 * coupon, zuyuan and zid values in CityProvider, and loads the date choices for the spinner with
 * an OkHttp request. While the fragment's view exists it is registered on EventBus, and each
 * CateEvent rereads those preferences, showing the coupon and recomputing the payable zzprice.
 * Pressing save checks the date, people and login, then postYuyue submits on a background thread.
 * showLoginResult handles the reply on the UI thread and opens GsetFragment with zzprice, content
 * and the returned ordernum. payWap5 and payWap6 set the ztype sent with the order.
 */
package com.wy.lvyou.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Orders;
import com.wy.lvyou.bean.Xianlu;
import com.wy.lvyou.bean.fenlei_b;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.holder.HolderfenleibItem_;
import com.wy.lvyou.provider.CityProvider_;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.provider.UserPrefsProvider_;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.math.BigDecimal;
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
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_xianluyy)
public class XianluYuyueFrament extends BaseFragment {
    @FragmentArg
    Xianlu xianlu;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.tv_zuyuan)
    TextView tvzuyuan;
    @ViewById(R.id.tv_price)
    TextView tvprice;
    @ViewById(R.id.tv_zprice)
    TextView tvzprice;
    @ViewById(R.id.tv_name)
    TextView tvname;
    @ViewById(R.id.btn_top_out)
    Button btntopout;
    @ViewById(R.id.tv_coupon)
    TextView coupon;
    @ViewById(R.id.et_fl)
    Spinner etfl;
    private ProgressDialog pd;
    public String ordernum = "";
    public String contents;
    public String content;
    private ProgressDialog loadingDialog;
    /**
     * cprice holds the parsed coupon amount and jiage the list price minus it, both filled only in
     * onEventMainThread.
     */
    double cprice ;
    double jiage;
    private List<fenlei_b> fenleis = new ArrayList<fenlei_b>();
    private Adapter adapter;
    /**
     * Coupon id sent with the order; stays 0 until a CateEvent reads couponid from CityProvider.
     */
    int cid=0;
    int flagger = 1;
    /**
     * Payment type sent in postYuyue; 5 matches imgPayWap5 being selected in init.
     */
    private int ztype = 5;
    @ViewById(R.id.img_pay_wap5)
    View imgPayWap5;
    @ViewById(R.id.img_pay_wap6)
    View imgPayWap6;
    /**
     * List price as text, which is what postYuyue sends; the coupon-adjusted amount lives in
     * zzprice.
     */
    String price;
    String couponAmount;
    private double zzprice;
    @Pref
    UserPrefsProvider_ userPrefsProvider;
    @Pref
    CityProvider_ CityProvider;
    private Cache cache;
    @AfterViews
    void init() {
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        tvprice.setText("￥"+xianlu.getPrice());
        tvzprice.setText("￥"+xianlu.getPrice());
        zzprice = xianlu.getPrice();
        price=xianlu.getPrice()+"";
        tvname.setText(xianlu.getTitle());
        content=xianlu.getTitle();
        imgPayWap5.setSelected(true);
        imgPayWap6.setSelected(false);
        EventBus.getDefault().register(this);
        // Resets earlier coupon, people and zid choices so a new booking starts empty;
        // updateProfile later rejects an empty zid.
        CityProvider.edit().coupon().put("").couponid().put(0).saved().put(true).apply();
        CityProvider.edit().zuyuan().put("").saved().put(true).apply();
        CityProvider.edit().zid().put("").saved().put(true).apply();
        // With the coupon just cleared, the coupon label is hidden and the full price is shown.
        if (CityProvider.coupon().get().equals("")){
            coupon.setVisibility(View.GONE);
            tvzprice.setText("￥"+xianlu.getPrice());
        }
        if (!CityProvider.zuyuan().get().equals("")) {
            tvzuyuan.setText(CityProvider.zuyuan().get());
        }
        // Loads the date options asynchronously; the spinner stays empty until showResultInUi
        // fills it.
        getEnqueue();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Example: price 199.0 with coupon "20" gives jiage 179.0 and zzprice 179.0. Rounding half-up
     * to two places turns a floating result such as 89.89999… into 89.9. A non-numeric coupon
     * string makes parseDouble throw NumberFormatException. An empty coupon leaves zzprice and the
     * label unchanged.
     */
    public void onEventMainThread(CateEvent event) {
        Log.d("123123","123123123");
        cid = CityProvider.couponid().get();
        couponAmount =  CityProvider.coupon().get();
        if (!CityProvider.coupon().get().equals("")){
            coupon.setText("优惠券"+couponAmount+"元");
            coupon.setVisibility(View.VISIBLE);
            cprice= Double.parseDouble(couponAmount);
            jiage=xianlu.getPrice()-cprice;
            BigDecimal b   =   new BigDecimal(jiage);
            zzprice = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            tvzprice.setText("￥"+zzprice);
        }
        if (!CityProvider.zuyuan().get().equals("")){
            tvzuyuan.setText(CityProvider.zuyuan().get());
        } else {
            tvzuyuan.setText("");
        }

    }

    @Override
    protected String getAnalyticsName() {
        return "登录页";
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Click(R.id.yhquan)
    void yhquan() {
        KaquanListFragment fragment = KaquanListFragment_.builder().flag(2).build();
        startFragment(fragment, true);
    }

    @Click(R.id.xxrenyuan)
    void xxrenyuan() {
        RenyuanFragment fragment = RenyuanFragment_.builder().build();
        startFragment(fragment, false);
    }

    @Click(R.id.btnSave)
    void updateProfile() {
        // The checks run in order: date, then people, then login. A user who is not logged in is
        // sent to LoginFrament and nothing is submitted.
        fenlei_b fl=(fenlei_b)etfl.getSelectedItem();
        String zid = CityProvider.zid().get();
        // A selected item with an empty addtime counts the same as no selection.
        if (fl == null || "".equals(fl.getAddtime())){
            Toast.makeText(getActivity(), "请选择出行日期！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (zid.equals("")){
            Toast.makeText(getActivity(), "请选择人员！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!LoginProvider.getInstance().isLogin()) {
            LoginFrament fragment = LoginFrament_.builder().build();
            startFragment(fragment, false);
        } else {
            pd.setMessage("正在提交，请稍等...");
            pd.show();
            postYuyue(fl.getAddtime(),zid);
        }
    }

    @Background
    void postYuyue(String addtime,String zid) {
        // Runs on a background thread; only RetrofitError is caught and passed on, so
        // showLoginResult always gets exactly one of response or e.
        int uid = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Orders> response = api.postYuyue(uid, addtime,zid,xianlu.getId(),cid,price,ztype);
            showLoginResult(response, null);
        } catch (RetrofitError e) {
            showLoginResult(null, e);
        }
    }

    @UiThread
    void showLoginResult(ApiResponse<Orders> response, RetrofitError e) {
        pd.dismiss();
        // Success requires no error, a success flag and at least one result; only the first
        // order's ordernum is used.
        if (e == null && response.isSuccess() && response.getResults().size() >= 1) {
            String msg = "提交成功";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            ordernum = response.getResults().get(0).getOrdernum();
            // JSON text with a 30-minute timeout, the total zzprice, the subject and body from the
            // title, and ordernum as out_trade_no.
            contents = "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                    + zzprice + "\",\"subject\":\""
                    + content + "\",\"body\":\"" +
                    xianlu.getTitle() + "\",\"out_trade_no\":\""
                    + ordernum + "\"}";
            GsetFragment gsetFragment = GsetFragment_.builder().zzprice(zzprice).content(content).ordernum(ordernum).build();
            startFragment(gsetFragment, false);
        } else {
            String msg;
            // A null e means the server answered but reported failure, so its message is shown;
            // otherwise a network failure message is shown.
            if (e == null) {
                msg = "失败: " + response.getMsg();
            } else {
                msg = "网络连接失败，请重试！";
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Background
    void getEnqueue() {
        int uid = LoginProvider.getInstance().getUserId();
        try {
            Log.d("---------c--------","getEnqueue");
            // Builds the URL by appending the Xianlu id; the background thread only builds and
            // enqueues the call.
            String url = ApiClient.BASE_URL + "/api/tuan2.php?act=flclass&id="+xianlu.getId();
            OkHttpClient client = new OkHttpClient.Builder()
                    .cache(cache).build();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Call call = client.newCall(request);
            // OkHttp invokes these callbacks on its own thread; showResultInUi is @UiThread, so
            // each result is posted back to the main thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("---------c--------","getEnqueuefall");
                    showResultInUi(null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read before the status is checked; any non-2xx reply is passed
                    // on as null.
                    String json = response.body().string();
                    showResultInUi(response.isSuccessful() ? json : null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void showResultInUi(String json) {
        // Drops the result when the fragment is no longer attached, because the Toast and adapter
        // both need an Activity.
        if (getActivity() == null) {
            return;
        }
        Gson gson = new Gson();
        ApiResponse<fenlei_b> response = null;
        try {
            // Null json makes Gson return null, and malformed json throws JsonParseException,
            // which is swallowed; both cases end in the network-failure Toast below.
            response = gson.fromJson(json, new TypeToken<ApiResponse<fenlei_b>>(){}.getType());
        } catch (JsonParseException e) {
        }
        if (response == null || !response.isSuccess()) {
            Toast.makeText(getActivity(), response == null ? "网络连接失败，请重试！" : "失败: " + response.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Replaces the list contents rather than appending, so repeated loads do not duplicate
        // dates; a fresh adapter is set each time.
        fenleis.clear();
        fenleis.addAll(response.getResults());
        adapter = new Adapter(getActivity(), fenleis, null);
        etfl.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Log.d("---------c--------",""+fenleis.size());
    }

    /**
     * Spinner rows come from HolderfenleibItem_ views bound to each fenlei_b.
     */
    private class Adapter extends MyBaseAdapter<fenlei_b, MyBaseAdapterHolder<fenlei_b>> {
        public Adapter(Context context, List<fenlei_b> list, Object ex) {
            super(context, list, ex);
        }

        @Override
        public MyBaseAdapterHolder<fenlei_b> getHolder() {
            return HolderfenleibItem_.build(getContext());
        }
    }
    /**
     * payWap5 and payWap6 keep ztype and the two selection markers consistent, so exactly one
     * option is selected at a time.
     */
    @Click({R.id.ll_pay_wap5, R.id.img_pay_wap5})
    void payWap5() {
        ztype = 5;
        imgPayWap5.setSelected(true);
        imgPayWap6.setSelected(false);
    }

    @Click({R.id.ll_pay_wap6, R.id.img_pay_wap6})
    void payWap6() {
        ztype = 6;
        imgPayWap6.setSelected(true);
        imgPayWap5.setSelected(false);
    }
}
