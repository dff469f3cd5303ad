/*
 * Screen for posting a star rating and text review of the order item passed in as the ordersxl
 * argument: init shows the item's image and title, save checks the input and starts rateAsync on a
 * background thread, and showBankResult reports the outcome, closing the screen after a success
 * via showSuccess.
 */
package com.wy.lvyou.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.lvyou.R;
import com.wy.lvyou.SimpleActivity;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Banks;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Ordersxl;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_pinglunadd)
public class PinglunaddFragment
        extends BaseFragment {

    @ViewById(R.id.tv_title)
    TextView tvtitle;

    @ViewById(R.id.iv_goods_image)
    ImageView ivgoodsimage;

    /**
     * Order item passed as a fragment argument; init and rateAsync read from it.
     */
    @FragmentArg
    Ordersxl ordersxl;

    @ViewById(R.id.rat_comment)
    RatingBar ratcomment;

    @ViewById(R.id.et_comment)
    EditText etcomment;

    @ViewById(R.id.btnSave)
    Button btnSave;

    private Banks banks;
    String picpath="";
    private DisplayImageOptions displayImageOptions;

    @AfterViews
    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
        // The image URL is BASE_URL + "/uppic/" + the item's picture name; for example, a picture
        // named a.jpg loads from BASE_URL/uppic/a.jpg.
        ImageLoader.getInstance().displayImage(ApiClient.BASE_URL + "/uppic/" + ordersxl.getXpic(), ivgoodsimage, displayImageOptions);
        tvtitle.setText(ordersxl.getXtitle());
    }

    @Click(R.id.btnSave)
    void save() {
        String comment = etcomment.getText().toString();
        float rating= ratcomment.getRating();
        // The rating is checked first, so when both inputs are missing only the rating prompt
        // shows; a rating of 0 counts as missing.
        if(rating<=0){
            Toast.makeText(getActivity(), "请进行评星", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(getActivity(), "请输入评价内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Returns at once; the request itself runs off the UI thread.
        rateAsync(rating, comment);

    }

    @Background
    void rateAsync(float rating,String comment) {
        int uid = LoginProvider.getInstance().getUserId();
        try {
            // Sends the rating, the text, the item's picture name, the user id, the item id and
            // its xid. Only RetrofitError is caught here; other throwables reach the background
            // wrapper.
            ApiResponse<Common> response = api.postpinglun(rating,comment,ordersxl.getXpic(),uid,ordersxl.getId(),ordersxl.getXid());
            showBankResult(response, null);
        } catch (RetrofitError e) {
            showBankResult(null, e);
        }
    }

    @UiThread
    void showBankResult(ApiResponse<Common> response, RetrofitError e) {
        // rateAsync passes exactly one of response and e, so response is read only when e is null.
        if (e == null && response.isSuccess()) {
            Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
            // Disabling the button blocks a second submission during the 300 ms before the screen
            // closes.
            btnSave.setEnabled(false);
            showSuccess();
        } else {
            // A server-side failure shows the server's message, while a network error shows a
            // fixed retry message.
            String msg = (e == null
                    ? "提交失败：" + response.getMsg()
                    : "网络连接异常，请重试！");
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @UiThread(delay = 300)
    void showSuccess() {
        // Subscribers to CateEvent get an event with four empty strings before the screen
        // finishes.
        EventBus.getDefault().post(new CateEvent("","","",""));
        finish();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Click(R.id.uppic)
    void uppic() {
        Intent intent=new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);
        // Opens SimpleActivity for a result under request code 1.
        startActivityForResult(intent,1);
    }

    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }
}
