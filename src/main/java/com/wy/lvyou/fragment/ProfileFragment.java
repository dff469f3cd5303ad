/*
 * Shows the logged-in user's name, mobile and address in editable fields and saves them through
 * the API. init fills the fields from LoginProvider, or closes the page when nobody is logged in.
 * The save button validates the three fields, shows a blocking dialog and hands the request to a
 * background method, whose result comes back on the main thread. On success the returned user
 * replaces the stored login, and ProfileUpdateEvent and CateEvent are posted on EventBus. A login
 * event received while registered posts CateEvent and closes the page after a delay.
 */
package com.wy.lvyou.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.event.LoginEvent;
import com.wy.lvyou.event.ProfileUpdateEvent;
import com.wy.lvyou.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_profile)
public class ProfileFragment extends BaseFragment implements TextWatcher {
    @ViewById(R.id.et_name) EditText etname;
    @ViewById(R.id.et_mobile) EditText etmobile;
    @ViewById(R.id.et_address) EditText etaddress;
    /**
     * Snapshot of the logged-in user taken in init; bind copies it into the fields.
     */
    private User user;
    /**
     * Created in init and shared by updateProfile, showUpdateProfileResult and onDestroyView.
     */
    private ProgressDialog pd;
    @AfterViews
    void init(){
        // The dialog is built before the login check, so onDestroyView can dismiss it even when
        // init returns early.
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        user = LoginProvider.getInstance().getUser();
        // With no login the page closes before binding or registering on EventBus.
        if(user == null){
            Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        bind();
        // Registration comes last, so events arrive only once the fields hold the user's data.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregister before the parent's teardown so onEventMainThread cannot fire against a view
        // being destroyed.
        EventBus.getDefault().unregister(this);
        // A rotation during an update would otherwise leave the old activity's dialog showing.
        pd.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void afterTextChanged(Editable s) {

    }
    /**
     * EventBus calls this on the main thread; only a login, not a logout, leads to loginSuccess.
     */
    public void onEventMainThread(LoginEvent event){
        if(event.isLogin()){
            loginSuccess();
        }
    }
    /**
     * The 300 ms delay is applied by the main-thread dispatch in ProfileFragment_; the page then
     * posts an empty CateEvent and closes.
     */
    @UiThread(delay = 300)
    void loginSuccess(){
        EventBus.getDefault().post(new CateEvent("","","",""));
        finish();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
    @Click(R.id.btn_top_out)
    void back(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is null when the started activity returns no result Intent; getStringExtra then
        // throws, and the empty catch skips the toast.
        String change = null;
        try {
            change = data.getStringExtra("change01");
            Toast.makeText(getActivity(), change, Toast.LENGTH_SHORT).show();
        }catch(Exception e){

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Click(R.id.btnSave)
    void updateProfile(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        String name = etname.getText().toString();
        String mobile = etmobile.getText().toString();
        String address = etaddress.getText().toString();
        // Checks run in field order and stop at the first empty field, so one tap shows at most
        // one toast.
        if(TextUtils.isEmpty(name)){
            Toast.makeText(getActivity(),"请输入姓名！",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(mobile)){
            Toast.makeText(getActivity(),"请输入手机号！",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(address)){
            Toast.makeText(getActivity(),"请输入地址！",Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is not cancelable, so it stays until showUpdateProfileResult or onDestroyView
        // dismisses it.
        pd.setMessage("正在个性资料，请稍等...");
        pd.show();
        updateProfileAsync(name,mobile,address);
    }
    @Background
    void updateProfileAsync(String name, String mobile, String address) {
        try{
            // The user id is read from LoginProvider at send time, not from the snapshot; only
            // RetrofitError is caught here, and other throwables go to the default uncaught
            // handler through the background task in ProfileFragment_.
            ApiResponse<User> result = api.updateProfile(LoginProvider.getInstance().getUser().getId(),name,mobile,address);
            showUpdateProfileResult(result,null);
        }catch (RetrofitError e) {
            showUpdateProfileResult(null,e);
        }
    }

    @UiThread
    void showUpdateProfileResult(ApiResponse<User> result, RetrofitError e) {
        if(getActivity() == null){
            // Left (e.g. rotated) during the update: no toast, but a saved profile still becomes
            // the stored login.
            if(e == null && result.isSuccess()){
                LoginProvider.getInstance().login(result.getResults().get(0));
            }
            return;
        }
        // Dismissed before any branch, so the dialog closes on network error, server refusal and
        // success alike.
        pd.dismiss();
        if(e != null){
            Toast.makeText(getActivity(),"网络连接失败！",Toast.LENGTH_SHORT).show();
            return;
        }
        if(!result.isSuccess()){
            Toast.makeText(getActivity(),"修改信息失败！ "+ result.getMsg(),Toast.LENGTH_SHORT).show();
            return;
        }
        LoginProvider.getInstance().getUser();
        EventBus.getDefault().post(new ProfileUpdateEvent());
        EventBus.getDefault().post(new CateEvent("","","",""));

        Toast.makeText(getActivity(),"修改信息成功！",Toast.LENGTH_SHORT).show();
        // The first entry of the results list is taken as the updated user and becomes the stored
        // login.
        LoginProvider.getInstance().login(result.getResults().get(0));
    }

    /**
     * Copies the snapshot into the three fields; getPh supplies the mobile field.
     */
    private void bind() {
        etname.setText(user.getName());
        etmobile.setText(user.getPh());
        etaddress.setText(user.getAddress());
    }

    @Override
    protected String getAnalyticsName() {
        return "用户个人资料页";
    }
}
