/*
 * Checks an account name and a new password typed twice on the UI thread, sends them to the server
 * on a background thread and reports the outcome on the UI thread. findpwd validates the input and
 * shows the progress dialog, and findpwdAsync makes the blocking api call. showFindpwdResult
 * always dismisses that dialog before it toasts either an error or the server's message.
 */
package com.wy.lvyou.fragment;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiRegisterResponse;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.util.UIHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * Sets a new password for an account. The screen closes once the server accepts it.
 */
@EFragment(R.layout.frag_findpwd)
public class FindPwdFragment extends BaseFragment {

	@ViewById(R.id.et_account)
	EditText etaccount;
	@ViewById(R.id.et_pwd)
	EditText etpwd;
	@ViewById(R.id.et_repwd)
	EditText etrepwd;
	private ProgressDialog loadingDialog;

	@AfterViews
	void init() {
		// Built once after the views are bound. findpwd shows it and showFindpwdResult dismisses
		// it, so both rely on init having run.
		loadingDialog = UIHelper.makeProgressDialog(getActivity(), "正在提交，请稍等...");
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Click(R.id.btnSave)
	void findpwd() {
		String account = etaccount.getText().toString();
		String pwd = etpwd.getText().toString();
		String repwd = etrepwd.getText().toString();
		if (TextUtils.isEmpty(account)) {
			Toast.makeText(getActivity(), "请输入账号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(getActivity(), "请输入新密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// pwd is known to be non-empty here, so an empty confirmation also fails this check.
		if (!pwd.equals(repwd)) {
			Toast.makeText(getActivity(), "新密码和确认密码不一致！", Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog.show();
		findpwdAsync(account, pwd);
	}

	@Background
	void findpwdAsync(String account, String pwd) {
		try {
			ApiResponse<ApiRegisterResponse> data = api.findpwd(account, pwd);
			// On each path exactly one of data and e is non-null, and the result method relies on
			// that.
			showFindpwdResult(data, null);
		} catch (RetrofitError e) {
			showFindpwdResult(null, e);
		}
	}

	@UiThread
	void showFindpwdResult(ApiResponse<ApiRegisterResponse> data, RetrofitError e) {
		loadingDialog.dismiss();
		if (e != null) {
			Toast.makeText(getActivity(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Reached only when e is null, so data is never read on the failure path.
		if (!data.isSuccess()) {
			Toast.makeText(getActivity(), "找回密码失败: " + data.getMsg(), Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(getActivity(), data.getMsg(), Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	protected String getAnalyticsName() {
		return "找回密码页";
	}
}
