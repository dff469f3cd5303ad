/*
 * Displays the current user's recommendation ID and a QR code for a registration link carrying
 * that ID. The QR code is sized from the screen width, and the back button closes the screen.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.bean.Pingjia;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.util.ZXingUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_tuijian)
public class TuijianFragment extends BaseFragment {
    @ViewById(R.id.mid)
    TextView mid;
    @ViewById(R.id.btn_top_out)
    Button btntopout;
    @FragmentArg
    String keyword;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @FragmentArg
    int cid;
    @ViewById(R.id.img)
    ImageView img;
    private List<Pingjia> courses = new ArrayList<>();
    @AfterViews
    void init() {
        //取得窗口属性
        WindowManager  windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);


        // getUser() is dereferenced directly, so a logged-in user is expected when the view is
        // created.
        mid.setText("我的推荐ID："+LoginProvider.getInstance().getUser().getId());
        String qrContent="http://www.referral.example/mobile/reg.php?id="+LoginProvider.getInstance().getUser().getId();
        //设置二维码区域的大小
         int  qrWidth= windowManager.getDefaultDisplay().getWidth()/2; //二维码宽度
         int  qrHeight = windowManager.getDefaultDisplay().getWidth()/2 ;//二维码高度
        Bitmap bitmap = ZXingUtils.createQRImage(qrContent, qrWidth ,qrHeight);
        // The bitmap from ZXingUtils is set on the image view bound from R.id.img.
        img.setImageBitmap(bitmap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }



    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }


    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }
}
