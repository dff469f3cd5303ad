/*
 * Loads the signed-in user's saved bank account into five text fields and lets the user edit and
 * resubmit it. Loading and saving follow the same split: a @Background method calls the api with
 * the user id from LoginProvider, then hands either the response or the RetrofitError to a
 * @UiThread method that updates the views. The api field is set in BaseFragment's onCreateView,
 * and init is an @AfterViews method, so every request starts after the view exists. A successful
 * save disables the button and closes the page 300 ms later.
 */
package com.wy.lvyou.fragment;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Banks;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.util.BitmapUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_bankadd)
public class BankaddFragment extends RefreshFragment<Banks> {
    @ViewById(R.id.et_uname)
    EditText etuname;
    @ViewById(R.id.et_bank)
    EditText etbank;
    @ViewById(R.id.et_bankarea)
    EditText etbankarea;
    @ViewById(R.id.et_bankno)
    EditText etbankno;
    @ViewById(R.id.et_bankbranch)
    EditText etbankbranch;
    @ViewById(R.id.btnSave)
    Button btnSave;

    /**
     * Holds the first record from the last successful load; save reads the text fields, not this
     * object.
     */
    private Banks banks;

    @AfterViews
    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
        getDatas();
    }
    @Override
    protected void getDatas() {
        getDataAsync();
    }
    @Background
    void getDataAsync() {
        ApiResponse<Banks> result = null;
        int userId = LoginProvider.getInstance().getUserId();
        // Exactly one of the two arguments handed on is non-null: the response when the call
        // returns, the exception when Retrofit throws.
        try {
            result = api.getBanks(userId);
            showGetDataInUiThread(result, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }
    @UiThread
    void showGetDataInUiThread(ApiResponse<Banks> response, RetrofitError e) {
        showGetDataResult(response, e);
    }
    @Override
    protected void onGetDataSuccess(List<Banks> bankList,boolean isRefresh, String[] params) {

        // Only the first element of the list is used; any later elements are ignored.
        banks = bankList.get(0);

        etuname.setText(banks.getUname());
        etbank.setText(banks.getBank());
        etbankarea.setText(banks.getBankarea());
        etbankno.setText(banks.getBankno());
        etbankbranch.setText(banks.getBankbranch());

    }

    @Click(R.id.btnSave)
    void save() {
        // Fields are read in screen order, but the call below passes bankno before bankarea to
        // match bankAsync's parameter order.
        String uname = etuname.getText().toString(); //户名
        String bank = etbank.getText().toString(); //银行
        String bankarea = etbankarea.getText().toString();
        String bankno = etbankno.getText().toString();//银行卡号
        String bankbranch = etbankbranch.getText().toString();//开户支行
        // Checks stop at the first empty field, so at most one toast shows; e.g. a filled name
        // with an empty bank prompts for the bank and sends nothing. The card number is checked
        // before the area.
        if (TextUtils.isEmpty(uname)) {
            Toast.makeText(getActivity(), "请输入户名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(bank)) {
            Toast.makeText(getActivity(), "请输入银行", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(bankno)) {
            Toast.makeText(getActivity(), "银行卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(bankarea)) {
            Toast.makeText(getActivity(), "请输入开户地区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(bankbranch)) {
            Toast.makeText(getActivity(), "请输入开户支行", Toast.LENGTH_SHORT).show();
            return;
        }

        bankAsync(uname, bank, bankno, bankarea, bankbranch);
    }
    @Background
    void bankAsync(String uname, String bank, String bankno, String bankarea,String bankbranch) {
        ApiResponse<Common> result = null;
        int userId = LoginProvider.getInstance().getUserId();
        try {
            result = api.postbank(uname, bank, bankno, bankarea, bankbranch, userId);
            showBankResult(result, null);
        } catch (RetrofitError e) {
            showBankResult(null, e);
        }
    }

    @UiThread
    void showBankResult(ApiResponse<Common> response, RetrofitError e) {
        // The fragment may have been detached while the request ran, and with no activity there is
        // no context for a toast.
        if (getActivity() == null) {
            return;
        }
        // e is tested first because response is null whenever e is set.
        if (e == null && response.isSuccess()) {
            Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
            // Disabling the button keeps a second tap from posting the same data again during the
            // 300 ms before showSuccess closes the page.
            btnSave.setEnabled(false);
            showSuccess();
        } else {
            // A server rejection shows its own message after the failure prefix; a network error
            // shows a fixed retry message instead.
            String str = e == null ?("提交失败："+response.getMsg()) : "网络连接异常，请重试！";
            Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
        }
    }
    @UiThread(delay = 300)
    void showSuccess() {
        // Checked again because the 300 ms delay gives the fragment time to detach.
        if (getActivity() == null) {
            return;
        }
        finish();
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
