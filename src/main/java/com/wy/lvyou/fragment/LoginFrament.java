/*
 * Runs the login screen: login() checks that account and password are non-empty, shows a progress
 * dialog and starts loginAsync, whose response or RetrofitError reaches showLoginResult. A good
 * response hands the first returned User to LoginProvider. Separately, while the fragment is
 * registered on EventBus (from init until onDestroyView), a LoginEvent with isLogin true triggers
 * loginSuccess, which closes the screen. The threading comes from the subclass LoginFrament_:
 * loginAsync runs in the background, showLoginResult runs on the UI thread, and loginSuccess runs
 * on the UI thread 300 ms later.
 */
package com.wy.lvyou.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.event.LoginEvent;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.util.UIHelper;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_login)
public class LoginFrament extends BaseFragment {

	@ViewById(R.id.edit_account)
	EditText editAccount;
	@ViewById(R.id.edit_pwd)
	EditText editPwd;
	@ViewById
	Button btnLogin;
	private ProgressDialog loadingDialog;

	@AfterViews
	void init() {
		loadingDialog = UIHelper.makeProgressDialog(getActivity(),"正在登录中...");
		// Any exception from registering is discarded, so view setup still finishes.
		try {
			EventBus.getDefault().register(this);
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroyView(){
		// Unregistering before the parent teardown stops LoginEvent delivery once the view is
		// being destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
	public void onEventMainThread(LoginEvent event){
		if(event.isLogin()){
			loginSuccess();
		}
	}
	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Click(R.id.btn_top_register)
	void gotoRegister() {
		startFragment(RegisterFragment_.builder().build(), true);
	}

	@Click(R.id.btn_top_findpw)
	void gotoFindpw() {
		startFragment(FindPwdFragment_.builder().build(), true);
	}

	@Click(R.id.btn_login)
	void login() {
		String account = editAccount.getText().toString();
		String pwd = editPwd.getText().toString();

		if (TextUtils.isEmpty(account)) {
			Toast.makeText(getActivity(), "请输入账号", Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog.show();
		loginAsync(account, pwd);
	}

	@Background
	void loginAsync(String account, String pwd) {
		try {
			// Only RetrofitError is caught here, so showLoginResult gets exactly one of data or e
			// as non-null.
			ApiResponse<User> data = api.login(account, pwd);
			showLoginResult(data, null);
		} catch (RetrofitError e) {
			showLoginResult(null, e);
		}
	}

	@UiThread
	void showLoginResult(ApiResponse<User> data, RetrofitError e) {
		loadingDialog.dismiss();
		// e is tested first, so data is never dereferenced when the call failed; a successful
		// response with an empty results list still counts as a failure and shows the server
		// message.
		if (e != null || !data.isSuccess() || data.getResults().size() < 1) {
			String err = "网络连接失败，请重试！";
			if (e == null) {
				err = "登录失败: " + data.getMsg();
			}
			Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();
			return;
		}

		// Only the first user in the results is used, which the size check above guarantees
		// exists.
		LoginProvider.getInstance().login(data.getResults().get(0));
	}

	@UiThread(delay = 300)
	void loginSuccess() {
		EventBus.getDefault().post(new CateEvent("", "", "", ""));
		finish();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// The soft keyboard is dismissed through each input's window token after the screen is
		// closed.
		imm.hideSoftInputFromWindow(editAccount.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(editPwd.getWindowToken(), 0);
	}

	@Override
	protected String getAnalyticsName() {
		return "登录页";
	}

	@Override
	protected boolean isHidePlayer() {
		return true;
	}
}
