/*
 * Lets the logged-in user change the password using old, new and repeated-new fields.
 * afterTextChanged enables save only while both new fields are non-empty. changePwd hides the
 * keyboard, validates the input, shows a blocking dialog and calls changePwdAsync, which sends the
 * request off the main thread and hands the outcome to showChangePwdResult on the main thread. On
 * success the fields are cleared and the page closes; failures only show a toast.
 */
package com.wy.lvyou.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.provider.LoginProvider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_pwdmod)
public class PwdModFragment extends BaseFragment implements TextWatcher{
    @ViewById(R.id.ET_oldpass)EditText EToldpass;
    @ViewById(R.id.ET_newpass)EditText ETnewpass;
    @ViewById(R.id.ET_renewpass)EditText ETrenewpass;
    @ViewById(R.id.btnSave)Button btnSave;

    private ProgressDialog pd;
    private User user;
    @AfterViews
    void init(){
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        // With no login the page closes before the text listeners are attached.
        user = LoginProvider.getInstance().getUser();
        if(user == null){
            Toast.makeText(getActivity(),"请先登录",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Only the two new-password fields drive the save button; the old-password field is
        // checked on tap instead.
        ETnewpass.addTextChangedListener(this);
        ETrenewpass.addTextChangedListener(this);
    }

    @Override
    public void onDestroyView() {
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
        // Both watched fields are re-read on every edit; for example, new "abc" with an empty
        // repeat disables save, and one character in the repeat enables it, even before the two
        // match.
        String newpassword = ETnewpass.getText().toString();
        String renewpassword = ETrenewpass.getText().toString();
        if(!TextUtils.isEmpty(newpassword) && !TextUtils.isEmpty(renewpassword)){
            btnSave.setEnabled(true);
        }else{
            btnSave.setEnabled(false);
        }
    }

    @Click(R.id.btn_top_out)
    void back(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ETnewpass.getWindowToken(),0);
        finish();
    }
    @Click(R.id.btnSave)
    void changePwd(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a window token, so the new-password field's token stands
        // for the whole window.
        imm.hideSoftInputFromWindow(ETnewpass.getWindowToken(),0);
        String oldpassword = EToldpass.getText().toString();
        String newpassword = ETnewpass.getText().toString();
        String renewpassword = ETrenewpass.getText().toString();
        if(TextUtils.isEmpty(oldpassword)){
            Toast.makeText(getActivity(),"请输入旧密码",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(newpassword)){
            Toast.makeText(getActivity(),"请输入新密码",Toast.LENGTH_SHORT).show();
            return;
        }
        // Matching is checked only on tap, and equals is case-sensitive, so "Abc" and "abc" are
        // rejected.
        if(!newpassword.equals(renewpassword)){
            Toast.makeText(getActivity(),"新密码和确认密码不一致！",Toast.LENGTH_SHORT).show();
            return;
        }

        pd.setMessage("正在修改密码，请稍等...");
        pd.show();
        changePwdAsync(oldpassword,newpassword);
    }
    @Background
    void changePwdAsync(String oldpassword, String newpassword) {
        try{
            // The numeric user id is turned into a string by appending it to empty text.
            ApiResponse<Void> result = api.changePwd(LoginProvider.getInstance().getUserId()+"",oldpassword,newpassword);
            showChangePwdResult(result,null);
        }catch(RetrofitError e){
            showChangePwdResult(null,e);
        }
    }

    @UiThread
    void showChangePwdResult(ApiResponse<Void> result, RetrofitError e) {
        // Dismiss first so the dialog closes on every outcome.
        pd.dismiss();
        if(e != null){
            Toast.makeText(getActivity(),"网络连接失败！",Toast.LENGTH_SHORT).show();
            return;
        }
        if(!result.isSuccess()){
            Toast.makeText(getActivity(),"修改密码失败！ "+result.getMsg(),Toast.LENGTH_SHORT).show();
            return;
        }
        // Fields are cleared before finish so the entered passwords do not stay in the views.
        EToldpass.setText("");
        ETnewpass.setText("");
        ETrenewpass.setText("");

        Toast.makeText(getActivity(),"修改密码成功！",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "密码修改";
    }
}
