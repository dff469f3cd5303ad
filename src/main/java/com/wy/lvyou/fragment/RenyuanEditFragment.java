/*
 * Form for a person record with name, phone and number fields that creates a new record or edits
 * the one passed in renyuanob. init pre-fills the fields when editing. save validates the input
 * and calls renyuanAsync, which runs the API call in the background and passes the response or the
 * RetrofitError to showRenyuanResult on the UI thread. On success showSuccess posts a CateEvent
 * after 100 ms and closes the screen.
 */
package com.wy.lvyou.fragment;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Renyuan;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_renyuanedit)
public class RenyuanEditFragment extends BaseFragment {
	@ViewById(R.id.et_uname)
	EditText etuname;
	@ViewById(R.id.et_utel)
	EditText etutel;
	@ViewById(R.id.et_unum)
	EditText etunum;
	
	@ViewById(R.id.rg_types)
	RadioGroup rgtypes;
	@ViewById(R.id.btnSave)
	TextView btnSave;
	/**
	 * Null means create a new record; non-null means edit, and its id is sent with the update.
	 */
	@FragmentArg
	Renyuan renyuanob;
	private String shen;
	private String shi;
	private String qu;
	
	@AfterViews
	void init() {
		
		// The returned value is discarded.
		BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
		if (renyuanob != null) {
			etuname.setText(renyuanob.getUname());
			etutel.setText(renyuanob.getUtel());
			etunum.setText(renyuanob.getUnum());
		}
	}
	@Click(R.id.btnSave)
	void save() {
		final String uname = etuname.getText().toString();
		final String utel = etutel.getText().toString();
		final String unum = etunum.getText().toString();

		// The checks run in order and the first failure shows its toast and stops; unum is only
		// checked for being non-empty, not for its length.
		if (TextUtils.isEmpty(uname)) {
			Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!isMobile(utel)) {
			Toast.makeText(getActivity(), "请输入11位手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(unum)) {
			Toast.makeText(getActivity(), "请输入18位身份证号", Toast.LENGTH_SHORT).show();
			return;
		}
		renyuanAsync(uname, utel, unum);
	}

	@Background
	void renyuanAsync(String uname, String utel, String unum) {
		int userId = LoginProvider.getInstance().getUserId();
		try {
			ApiResponse<Renyuan> response;
			if (renyuanob != null) {
				// Editing sends the existing record's id through postrenyuanmod; creating uses
				// postrenyuan without an id.
				response = api.postrenyuanmod(uname, utel,unum, userId,renyuanob.getId());
			} else {
				response = api.postrenyuan(uname, utel, unum, userId);
			}
			showRenyuanResult(response, null);
		} catch (RetrofitError e) {
			// Only RetrofitError is caught and handed to the UI; any other throwable reaches the
			// background task's handler.
			showRenyuanResult(null, e);
		}
	}

	@UiThread
	void showRenyuanResult(ApiResponse<Renyuan> response, RetrofitError e) {
		// When e is null the response is read for both success and the failure message; any
		// RetrofitError gives the fixed network message.
		if (e == null && response.isSuccess()) {
			showSuccess();
		} else {
			String msg;
			if (e == null) {
				msg = "提交失败：" + response.getMsg();
			} else {
				msg = "网络连接异常，请重试！";
			}
			// The result can arrive after the fragment has been detached, and then there is no
			// activity to host a toast.
			if (getActivity() == null) {
				return;
			}
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}
	@UiThread(delay=100)
	void showSuccess() {
		// The event is posted before the activity check, so subscribers such as the list screen
		// reload even if this fragment has been detached.
		EventBus.getDefault().post(new CateEvent("", "", "", ""));
		if (getActivity() == null) {
			return;
		}
		finish();
	}
	
	/**
	 * Example: "13812345678" matches, while "12812345678" fails on its second digit and
	 * "1381234567" fails for having only ten digits.
	 */
	public static boolean isMobile(String str) {
		Pattern p = null;
		Matcher m = null;
		boolean b = false;
		// Requires exactly 11 digits: '1', then one of 3, 4, 5, 8, 7, then nine digits.
		p = Pattern.compile("^[1][34587][0-9]{9}$"); // 验证手机号
		m = p.matcher(str);
		b = m.matches();
		return b;
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}
	


	

	@Override
	protected String getAnalyticsName() {
		
		return "地址页面";
	}
}
