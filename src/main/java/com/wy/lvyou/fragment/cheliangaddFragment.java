/*
 * Edits the user's vehicle record. When a cheliang argument is given, init() fills the five text
 * fields and two picture paths from it. Each picture button opens SimpleActivity, and the path it
 * returns replaces the matching picture. The save button checks login and that all five fields are
 * non-empty, then posts on a background thread with the record id, or 0 when there is no record.
 * showResult reports the outcome and, on success, closes the screen after 300 ms.
 */
package com.wy.lvyou.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.lvyou.R;
import com.wy.lvyou.SimpleActivity;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Cheliang;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.provider.LoginProvider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * Form for the user's vehicle details and two pictures (vehicle, licence). With a cheliang
 * argument the form starts filled and the post updates that record.
 */
@EFragment(R.layout.frag_wscheliang)
public class cheliangaddFragment extends BaseFragment {

    @ViewById(R.id.et_owner)
    EditText etowner;
    @ViewById(R.id.et_chehao)
    EditText etchehao;
    @ViewById(R.id.et_model)
    EditText etmodel;
    @ViewById(R.id.et_chesbdh)
    EditText etchesbdh;
    @ViewById(R.id.et_enginenum)
    EditText etenginenum;
    @ViewById(R.id.upchepic)
    ImageView IMG_upchepic;
    @ViewById(R.id.upjzpic)
    ImageView IMG_upjzpic;

    @FragmentArg
    Cheliang cheliang;

    /**
     * An empty string means no picture yet; showPic skips empty paths, and the paths are posted as
     * they stand.
     */
    private String chepicpath = "";
    private String jzpicpath = "";

    @AfterViews
    void init() {
        if (cheliang != null) {
            etowner.setText(cheliang.getOwner());
            etchehao.setText(cheliang.getChehao());
            etmodel.setText(cheliang.getModel());
            etchesbdh.setText(cheliang.getChesbdh());
            etenginenum.setText(cheliang.getEnginenum());
            // Null paths are not copied, so the fields stay empty strings rather than null.
            if (cheliang.getChepicpath() != null) {
                chepicpath = cheliang.getChepicpath();
            }
            if (cheliang.getJzpicpath() != null) {
                jzpicpath = cheliang.getJzpicpath();
            }
        }
        showPic(chepicpath, IMG_upchepic);
        showPic(jzpicpath, IMG_upjzpic);
    }

    /**
     * Loads path into img through the shared ImageLoader; a null or empty path leaves the view as
     * it is.
     */
    private void showPic(String path, ImageView img) {
        if (!TextUtils.isEmpty(path)) {
            ImageLoader.getInstance().displayImage(path, img);
        }
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Click(R.id.upchepic)
    void upchepic() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);
        // Request code 1 marks the vehicle picture so onActivityResult knows which path to
        // replace; code 2 marks the licence picture.
        startActivityForResult(intent, 1);
    }

    @Click(R.id.upjzpic)
    void upjzpic() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked: any returned intent carrying change01 is taken, and an
        // intent without it changes nothing.
        if (data != null && data.getStringExtra("change01") != null) {
            String path = data.getStringExtra("change01");
            if (requestCode == 1) {
                chepicpath = path;
                showPic(chepicpath, IMG_upchepic);
            }
            if (requestCode == 2) {
                jzpicpath = path;
                showPic(jzpicpath, IMG_upjzpic);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Click(R.id.btnSave)
    void updateProfile() {
        // Login is checked first because the post needs the user id.
        if (!LoginProvider.getInstance().isLogin()) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        String owner = etowner.getText().toString();
        String chehao = etchehao.getText().toString();
        String model = etmodel.getText().toString();
        String chesbdh = etchesbdh.getText().toString();
        String enginenum = etenginenum.getText().toString();
        // Checks run in field order and stop at the first empty field, so only one toast shows;
        // with owner and plate filled but model empty, only the model prompt appears.
        if (TextUtils.isEmpty(owner)) {
            Toast.makeText(getActivity(), "请输入车主姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(chehao)) {
            Toast.makeText(getActivity(), "请输入车牌号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(model)) {
            Toast.makeText(getActivity(), "请输入品牌型号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(chesbdh)) {
            Toast.makeText(getActivity(), "请输入车辆识别代号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(enginenum)) {
            Toast.makeText(getActivity(), "请输入发动机号", Toast.LENGTH_SHORT).show();
            return;
        }
        postCheliang(owner, chehao, model, chesbdh, enginenum);
    }

    @Background
    void postCheliang(String owner, String chehao, String model, String chesbdh, String enginenum) {
        try {
            // Id 0 is sent when there is no cheliang argument and the existing id otherwise, so
            // the same call covers create and update.
            ApiResponse<Common> ar = api.postCheliang(cheliang != null ? cheliang.getId() : 0,
                    LoginProvider.getInstance().getUserId(), owner, chehao, model, chesbdh, enginenum,
                    chepicpath, jzpicpath);
            showResult(ar, null);
        } catch (RetrofitError e) {
            showResult(null, e);
        }
    }

    @UiThread
    void showResult(ApiResponse<Common> ar, RetrofitError ex) {
        // ar is non-null whenever ex is null, because postCheliang passes exactly one of them; a
        // failed response shows its own message, and a network error shows a fixed retry text.
        if (ex == null && ar.isSuccess()) {
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            loginSuccess();
        } else {
            String msg = ex == null ? "提交失败：" + ar.getMsg() : "网络连接异常，请重试！";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * finish() runs on the UI thread 300 ms after a successful save.
     */
    @UiThread(delay = 300)
    void loginSuccess() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "完善车辆信息页";
    }
}
