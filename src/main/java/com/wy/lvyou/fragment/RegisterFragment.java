/*
 * Checks the typed phone number and password, sends them to api.register on a background thread,
 * and shows the answer back on the UI thread. A success that carries a user gives the first user
 * to LoginProvider, and the screen then waits for a LoginEvent that reports a login. A success
 * without a user closes the screen 300 ms later. A network error or a server refusal shows a toast
 * and leaves the screen open. The fragment listens on the default EventBus from init until
 * onDestroyView.
 */
package com.wy.lvyou.fragment;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.event.LoginEvent;
import com.wy.lvyou.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * Registers a new account with phone and password. A returned user is logged in, and the
 * LoginEvent closes the screen.
 */
@EFragment(R.layout.frag_register)
public class RegisterFragment extends BaseFragment {

    @ViewById(R.id.btn_register)
    Button btnRegister;
    @ViewById(R.id.getyzm)
    Button getyzm;
    @ViewById(R.id.tv_username)
    EditText tvusername;
    @ViewById(R.id.yzm)
    EditText yzm;
    @ViewById(R.id.tv_pwd)
    EditText tvpwd;

    /**
     * Registration happens once the views are bound, and onDestroyView removes it, so events reach
     * this screen only while its views exist.
     */
    @AfterViews
    void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus calls this on the main thread for each LoginEvent posted while the screen is
     * registered. An event whose isLogin is false is ignored.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isLogin()) {
            loginSuccess();
        }
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Click(R.id.getyzm)
    void getyzmmsg() {
        // The server offers no SMS service, so no code is sent and none is required.
        Toast.makeText(getActivity(), "暂不支持短信验证码", Toast.LENGTH_SHORT).show();
    }

    @Click(R.id.btn_register)
    void register() {
        String phone = tvusername.getText().toString();
        String pwd = tvpwd.getText().toString();
        // The checks run in order: empty phone, phone format, empty password. The first one that
        // fails shows its toast and stops, so no request is sent.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone format rule is AddressEditFragment.isMobile, so this screen accepts the same
        // numbers as that form.
        if (!AddressEditFragment.isMobile(phone)) {
            Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        registerAsync(phone, pwd);
    }

    @Background
    void registerAsync(String phone, String pwd) {
        try {
            // Only the phone and password carry data. The other text arguments are empty strings
            // and the two numbers are 0. A RetrofitError is passed on as e with a null response.
            ApiResponse<User> ar = api.register(phone, pwd, "", "", "", 0, 0, "", "");
            showRegisterResult(ar, null);
        } catch (RetrofitError e) {
            showRegisterResult(null, e);
        }
    }

    @UiThread
    void showRegisterResult(ApiResponse<User> ar, RetrofitError e) {
        // e is null only when the call returned. Because of the || order, ar is read only in that
        // case. A refusal shows the server message after a prefix.
        if (e != null || !ar.isSuccess()) {
            String err = e == null ? "注册失败: " + ar.getMsg() : "网络连接失败，请重试！";
            Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
        // Only the first user in the results is logged in.
        if (ar.getResults() != null && ar.getResults().size() > 0) {
            LoginProvider.getInstance().login(ar.getResults().get(0));
        } else {
            showSuccess();
        }
    }

    @UiThread(delay = 300)
    void loginSuccess() {
        // This runs on the UI thread 300 ms after it is called. The empty CateEvent is posted
        // before the screen closes.
        EventBus.getDefault().post(new CateEvent("", "", "", ""));
        finish();
    }

    @UiThread(delay = 300)
    void showSuccess() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "注册页";
    }
}
