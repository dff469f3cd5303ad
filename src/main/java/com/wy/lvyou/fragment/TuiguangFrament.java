/*
 * Shows the logged-in user's ID and a QR code that encodes a registration link carrying that ID;
 * the back button closes the screen.
 */
package com.wy.lvyou.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.karics.library.zxing.encode.CodeCreator;
import com.wy.lvyou.R;
import com.wy.lvyou.provider.LoginProvider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_tuiguang)
public class TuiguangFrament extends BaseFragment  {

    @ViewById(R.id.tv_tgid)
    TextView tgid;

    @ViewById(R.id.tv_tgimg)
    ImageView tgimg;
    private ProgressDialog loadingDialog;

    @AfterViews
    void init() {
        // The user ID is read from the login singleton both for this label and for the link below.
        tgid.setText("我的ID:"+LoginProvider.getInstance().getUserId());

        try {
            String contentString = "http://promo.example/mobile/reg.php?id="+LoginProvider.getInstance().getUserId();

            // If encoding throws WriterException, only the stack trace is printed and the image
            // view keeps its previous content.
            Bitmap qrCodeBitmap = CodeCreator.createQRCode(contentString);
            tgimg.setImageBitmap(qrCodeBitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "登录页";
    }



}
