/*
 * Builds the coupon form: it lists the user's ads, lets the user pick an expiry time and submits a
 * coupon. On start it fetches the logged-in user in the background and fills the ad spinner from
 * that user's "|"-separated ordernums. The expiry field opens a wheel time picker in a dialog. On
 * save it runs the form checks on the UI thread, posts the coupon in the background, then reports
 * the result on the UI thread and closes the screen 300 ms after a success.
 */
package com.wy.lvyou.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.util.BitmapUtils;
import com.wy.lvyou.widget.time.JudgeDate;
import com.wy.lvyou.widget.time.ScreenInfo;
import com.wy.lvyou.widget.time.WheelMain;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_yadd)
public class YaddFragment extends RefreshFragment<User> {
    private User user;
    @ViewById(R.id.yhmoban)
    Spinner yhmoban;
    @ViewById(R.id.ggsel)
    Spinner spggsel;
    @ViewById(R.id.price)
    EditText price;
    @ViewById(R.id.shuoming)
    EditText shuoming;
    @ViewById(R.id.btnSave)
    Button btnSave;
    @ViewById(R.id.tv_ytime)
    TextView ytime;
    /**
     * Parses the expiry text in submit_dodate; it is only used from that click handler on the UI
     * thread.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @AfterViews
    void init() {
        // The return value of this call is not kept.
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
        getDatas();
    }

    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    @Background
    void getDataAsync() {
        try {
            // Any RetrofitError is passed on as the error argument, so the UI-thread handler deals
            // with both success and failure.
            ApiResponse<User> result = api.getUser(LoginProvider.getInstance().getUserId());
            showGetDataInUiThread(result, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(final ApiResponse<User> response, final RetrofitError e) {
        showGetDataResult(response, e);

    }

    @Override
    protected void onGetDataSuccess(List<User> data, boolean isLoadFromNet, String[] msg) {
        // Only the first user in the list is used, and it is kept for later use.
        user = data.get(0);
        // split takes a regular expression, so the pipe must be escaped; for example "3|5|10"
        // gives the items "3", "5" and "10", and trailing empty pieces are dropped.
        String[] yamount = user.getOrdernums().split("\\|");
        //将可选内容与ArrayAdapter连接起来
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, yamount);
        //将adapter 添加到spinner中
        spggsel.setAdapter(adapter);
    }

    /**
     * Kept as a field so the confirm listener reads the picker made by the most recent tap.
     */
    WheelMain wheelMain;

    @Click(R.id.tv_ytime)
    void submit_dodate() {
        View timepickerview = LayoutInflater.from(getActivity())
                .inflate(R.layout.timepicker, null);
        ScreenInfo screenInfo = new ScreenInfo(getActivity());
        wheelMain = new WheelMain(timepickerview, true);
        wheelMain.screenheight = screenInfo.getHeight();
        String timetext = ytime.getText().toString();
        Calendar calendar = Calendar.getInstance();
        // If the field doesn't hold text in the "yyyy-MM-dd HH:mm" form, the calendar keeps the
        // current time as the picker's start.
        if (JudgeDate.isDate(timetext, "yyyy-MM-dd HH:mm")) {
            try {
                calendar.setTime(dateFormat.parse(timetext));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Calendar.MONTH counts from zero, and the value goes to initDateTimePicker unchanged.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        wheelMain.initDateTimePicker(year, month, day, h, minute);
        new AlertDialog.Builder(getActivity())
                .setTitle("到期时间")
                .setView(timepickerview)
                .setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Only the confirm button writes the picked time back; cancel
                                // leaves the field unchanged.
                                ytime.setText(wheelMain.getTime());
                            }
                        }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                    }
                }).show();
    }

    private ArrayAdapter<String> adapter;

    @Click(R.id.btnSave)
    void save() {
        if (!LoginProvider.getInstance().isLogin()) {
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();
            return;
        }

        String pricestring = price.getText().toString();
        String shuomingstring = shuoming.getText().toString();
        // The spinner's selected item is turned into its string form for the request.
        String youhuimoban = yhmoban.getSelectedItem().toString();
        String ydate = ytime.getText().toString();
        String selgg = spggsel.getSelectedItem().toString();
        // The checks run in this order: ad placeholder, template, price, then description. The
        // first one that fails shows a toast and stops the save.
        if (selgg.equals("请选择广告")) {
            Toast.makeText(getActivity(), "请选择广告", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(youhuimoban)) {
            Toast.makeText(getActivity(), "请选择优惠券模板", Toast.LENGTH_SHORT).show();
            return;

        }
        if (TextUtils.isEmpty(pricestring)) {
            Toast.makeText(getActivity(), "请输入优惠券价格", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(shuomingstring)) {
            Toast.makeText(getActivity(), "请输入优惠券说明", Toast.LENGTH_SHORT).show();
            return;
        }
        // The expiry text is sent as it is, with no check.
        youhuiAsync(selgg, youhuimoban, pricestring, shuomingstring, ydate);
    }

    @Background
    void youhuiAsync(String selgg, String youhuimoban, String pricestring, String shuomingstring, String ydate) {
        // The coupon is attributed to the logged-in user's id.
        int cid = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Common> ra = api.postyouhui(selgg, youhuimoban, pricestring, shuomingstring, ydate, cid);
            showYouhuiResult(ra, null);
        } catch (RetrofitError e) {
            showYouhuiResult(null, e);
        }
    }

    @UiThread
    void showYouhuiResult(final ApiResponse<Common> ra, RetrofitError e) {
        // Success needs no network error and a successful server flag; when e is null, ra is read
        // in both branches.
        if (e == null && ra.isSuccess()) {
            Toast.makeText(getActivity(), ra.getMsg(), Toast.LENGTH_SHORT).show();
            // Disabling the button blocks a second submit during the 300 ms before the screen
            // closes.
            btnSave.setEnabled(false);
            showSuccess();
        } else {
            // A server rejection shows a prefix plus the server's message; a RetrofitError shows a
            // fixed network message.
            String errMsg = e == null ? "提交失败：" + ra.getMsg() : "网络连接异常，请重试！";
            Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The delay lets the success toast appear before finish closes the screen.
     */
    @UiThread(delay = 300)
    void showSuccess() {
        finish();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }
}
