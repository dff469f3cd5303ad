/*
 * Form for adding an address, or for changing the one passed in as addressob, and sending it to
 * the server through api. The region text comes back from CitiesActivity, and save validates the
 * input on the UI thread. addressAsync then calls the server off that thread, and
 * showAddressResult reports back on it. A success posts an event and closes the form.
 */
package com.wy.lvyou.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.lvyou.CitiesActivity;
import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Address;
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

@EFragment(R.layout.frag_addressedit)
public class AddressEditFragment extends BaseFragment {
	@ViewById(R.id.clientName) EditText clientName;
	@ViewById(R.id.tel) EditText tel;
	@ViewById(R.id.address) EditText txtaddress2;
	@ViewById(R.id.txtaddress) TextView txtaddress;
	@ViewById(R.id.btnSave) TextView btnSave;

	/**
	 * Null when the form adds a new address. When set, its fields prefill the form and its id
	 * selects the modify request.
	 */
	@FragmentArg
	Address addressob;

	/**
	 * Runs only after the views are bound, so the fields are non-null here.
	 */
	@AfterViews
	void init() {
		BitmapUtils.getDrawableWH(getActivity(),R.drawable.sign_button_toum);
		if (addressob != null){
			clientName.setText(addressob.getUname());
			tel.setText(addressob.getMobile());
			txtaddress.setText(addressob.getAddress());
			txtaddress2.setText(addressob.getAddress2());
		}
	}

	private String shen,shi,qu;
	/**
	 * Sends request code 2, but onActivityResult tests the result code, so the picker must also
	 * return 2 as its result code.
	 */
	@Click(R.id.txtaddress) void gocitys(){
		Intent in = new Intent();
		in.setClass(getActivity(),CitiesActivity.class);
		startActivityForResult(in, 2);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 2) {
			// The "input" extra must hold text, then '&', then at least three comma-separated
			// parts, or the indexing throws. For example, "abcN&p,c,d" shows "abc" and sets shen
			// "p", shi "c" and qu "d", because every capital N is removed from the displayed part.
			txtaddress.setText(data.getStringExtra("input").split("&")[0].replace("N",""));
			shen = data.getStringExtra("input").split("&")[1].split(",")[0];
			shi = data.getStringExtra("input").split("&")[1].split(",")[1];
			qu = data.getStringExtra("input").split("&")[1].split(",")[2];
		}
	}

	/**
	 * Checks name, then whether a mobile number is present, then its format, and stops at the
	 * first failure with a toast. The two address fields are sent unchecked.
	 */
	@Click(R.id.btnSave) void save(){
		String name = clientName.getText().toString();
		String mobile = tel.getText().toString();
		String address =  txtaddress.getText().toString();
		String address2 =  txtaddress2.getText().toString();
		if(TextUtils.isEmpty(name)){
			Toast.makeText(getActivity(), "请输入收货人", Toast.LENGTH_SHORT).show();
			return;
		}
		if(TextUtils.isEmpty(mobile)){
			Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!isMobile(mobile)){
			Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		addressAsync(name,mobile,address,address2);
	}

	@Background void addressAsync(String uname, String mobile, String address,String address2) {
		int submiUid = LoginProvider.getInstance().getUserId();
		try {
			ApiResponse<Address> ar = null;
			// An existing address is updated by its id; otherwise a new one is created.
			if(addressob != null){
				ar = api.postaddressmod(uname, mobile, address,address2, submiUid,addressob.getId());
			}else{
				ar = api.postaddress(uname, mobile, address,address2, submiUid);
			}
			showAddressResult(ar,null);
		} catch (RetrofitError e) {
			showAddressResult(null,e);
		}
	}
	@UiThread void showAddressResult(ApiResponse<Address> ar, RetrofitError e) {
		// A server-side failure shows the returned message; a RetrofitError shows a generic
		// network message instead.
		if (e == null && ar.isSuccess()) {
			showSuccess();
		} else {
			String errorMsg =  e == null ? "提交失败：" + ar.getMsg() : "网络连接异常，请重试！";
			// The fragment may have been detached by the time this UI task runs, and a toast needs
			// a Context.
			if (getActivity() == null) {
				return;
			}
			Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
		}
	}

	@UiThread(delay=100)
	void showSuccess() {
		// Posting an empty CateEvent makes AddressFragment reload its list, also after the form
		// was left.
		EventBus.getDefault().post(new CateEvent("","","",""));
		if (getActivity() == null) {
			return;
		}
		finish();
	}
	/**
	 * Requires exactly 11 characters: '1', one character from the class [3,4,5,8,7], then nine
	 * digits. For example, 13812345678 passes, while 12812345678 and the 10-digit 1381234567 fail.
	 */
	public static boolean isMobile(String mobile){
		Pattern p = Pattern.compile("^[1][3,4,5,8,7][0-9]{9}$");
		Matcher m = p.matcher(mobile);
		return m.matches();
	}

	@Click(R.id.btn_top_out)
	void back(){
		finish();
	}

	@Override
	protected String getAnalyticsName() {
		return "地址页面";
	}
}
