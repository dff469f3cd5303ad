/*
 * Shows one product as a list header: its image, title, summary, price and sales count, plus a
 * quantity stepper, a favourite button and a share sheet. The underscore subclass inflates
 * lv_header_guanggao, fills the view fields and then calls init, after which the host calls
 * setData and bind. A favourite tap calls commonAsync off the UI thread, which sends the result or
 * the RetrofitError to showCommonResult on the UI thread to update the star icon. The quantity
 * lives only in the quantity field, starts at 1 and is read back through getQuantity. Sharing
 * builds a webpage message and sends it through the WeChat open SDK.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Product;
import com.wy.lvyou.bean.Section;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.provider.SizeProvider;

import java.util.List;

import net.sourceforge.simcpux.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EViewGroup(R.layout.lv_header_guanggao)
public class ProductViewHeader extends LinearLayout {
    @ViewById(R.id.img)
    ImageView img;
    @ViewById(R.id.cart_single_product_et_num)
    TextView count;
    @ViewById(R.id.tv_title2)
    TextView summary;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.cn02)
    TextView summaryView;
    @ViewById(R.id.cn03)
    TextView priceView;
    @ViewById(R.id.cn05)
    TextView salesView;
    @ViewById(R.id.iv_shoucang)
    ImageView ivshoucang;

    private ProgressDialog progressDialog;

    private List<Section> sections;
    private Product product;

    private DisplayImageOptions displayImageOptions;

    private ApiService api;

    private Context context;


    private Activity act;

    private IWXAPI wxapi;


    /**
     * The context is cast to Activity, so building this header from any other kind of Context
     * throws ClassCastException. The view fields are still null here; they are filled in later,
     * before init runs.
     */
    public ProductViewHeader(Context context) {
        super(context);
        this.context = context;
        this.act = (Activity) context;
        api = ApiClient.getInstance().getService();
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
    }

    /**
     * Starts at 1 to match the "1" that init writes into count; add and reduce always change the
     * field and the text together.
     */
    private int quantity = 1;
    private int mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
    String tel = "";

    @AfterViews
    void init() {
        // Forces the image to full width; its height is set just below from the screen width.
        SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        img.getLayoutParams().width = (ViewGroup.LayoutParams.MATCH_PARENT);

        // 图片高度为屏幕宽度的 3/4
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Integer division runs first, so a 1080 px wide screen gives 270 * 3 = 810 px, and a 1079
        // px screen gives 269 * 3 = 807 px.
        img.getLayoutParams().height = (width / 4 * 3);
        // The same loading placeholder is shown while loading, for an empty URI and when the load
        // fails.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        count.setText("1");

    }

    // 收藏响应
    @Click({R.id.shoucang, R.id.iv_shoucang})
    void shoucang() {
        // Reads product, so setData must have run before the user can tap. The server decides
        // whether this call adds or removes the favourite.
        commonAsync(product.getId());
    }

    // 分享响应
    @Click({R.id.fenxiang, R.id.fenxiangimg})
    void fenxiang() {
        // The dialog is pinned to the bottom of the window, and its content is stretched to the
        // full display width further down.
        final Dialog dialog = new Dialog(act, R.style.BottomDialog);
        View contentView = LayoutInflater.from(act).inflate(R.layout.dialog_content_normal, null);
        contentView.findViewById(R.id.zzz01).setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                // Button zzz01 sends the link to a single chat (WXSceneSession). The zzz02 handler
                // below builds the same message but posts it to the timeline.
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://promo.example/app/tuiguang.html";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "示例应用";
                msg.description = "示例应用";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // The launcher icon is scaled to THUMB_SIZE x THUMB_SIZE (150 x 150). The
                // full-size bitmap is recycled right after, because only the scaled copy is used.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                thumb.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxapi.sendReq(req);
            }
        });
        contentView.findViewById(R.id.zzz02).setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://promo.example/app/tuiguang.html";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "示例应用";
                msg.description = "示例应用";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                thumb.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxapi.sendReq(req);
            }
        });
        dialog.setContentView(contentView);
        // Read only after setContentView, which attaches contentView and gives it layout params;
        // an inflate with a null parent leaves it without any.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * Appends the current time in milliseconds to the type, so "webpage" becomes "webpage" plus
     * that number. Two taps in the same millisecond get the same id, and a null type gives just
     * the number.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private static final int THUMB_SIZE = 150;
    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Blocks on the API call, so it must run off the UI thread, which the subclass arranges. Only
     * RetrofitError is caught here; any other exception escapes to the subclass's background
     * wrapper.
     */
    @Background
    void commonAsync(int sid) {
        try {
            ApiResponse<Common> response = api.setcang(sid, LoginProvider.getInstance().getUserId(), 1);
            showCommonResult(response, null);
        } catch (RetrofitError e) {
            showCommonResult(null, e);
        }
    }

    /**
     * Three cases. If there is no error and the call succeeded, the server message is shown, and
     * the literal "取消收藏" switches the icon to wd_73; any other message switches it to wd_73x, the
     * same icon setData shows when getIscang() is 1. If the server reports failure, its message is
     * shown after "失败: ". If there is a network error, a fixed retry message is shown.
     */
    @UiThread
    void showCommonResult(ApiResponse<Common> response, RetrofitError e) {
        if (e == null && response.isSuccess()) {
            Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
            if (response.getMsg().equals("取消收藏")) {
                ivshoucang.setImageResource(R.mipmap.wd_73);
            } else {
                ivshoucang.setImageResource(R.mipmap.wd_73x);
            }
        } else {
            String msgStr;
            if (e == null) {
                msgStr = "失败: " + response.getMsg();
                Toast.makeText(getContext(), msgStr, Toast.LENGTH_SHORT).show();
            } else {
                msgStr = "网络连接失败，请重试！";
                Toast.makeText(getContext(), msgStr, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // add 数量
    @Click({R.id.cart_single_product_num_add})
    void add() {
        AddItem();
    }

    /**
     * Has no upper bound; every tap adds one and shows the new value.
     */
    void AddItem() {
        quantity++;
        count.setText(quantity + "");
    }

    // reduce 数量
    @Click({R.id.cart_single_product_num_reduce})
    void reduce() {
        // Only lowers from 2 or more, so quantity never goes below 1; a tap at 1 does nothing.
        if (quantity >= 2) {
            quantity--;
            count.setText(quantity + "");
        }
    }

    // return quantity
    public int getQuantity() {
        return quantity;
    }

    /**
     * The ImageView tag holds the last URL loaded, so a rebind with the same URL skips the reload.
     * The first call, with a null tag, always loads. A null imgUrl leaves the tag null, so the
     * next call loads again.
     */
    public void bind(String imgUrl) {
        if (img.getTag() == null) {
            ImageLoader.getInstance().displayImage(imgUrl, img, displayImageOptions);
        } else {
            if (!img.getTag().toString().equals(imgUrl)) {
                ImageLoader.getInstance().displayImage(imgUrl, img, displayImageOptions);
            }
        }
        img.setTag(imgUrl);
    }

    public void setData(Product product, List<Section> sections) {
        this.sections = sections;
        this.product = product;
        tvtitle.setText(product.getTitle());
        summaryView.setText(product.getSummary());
        // Prefixes the yuan sign, so a price of 99 shows as "￥99".
        priceView.setText("￥" + product.getPrice());
        salesView.setText("销量：" + product.getXiaoliang());
        // 是否收藏
        if (product.getIscang() == 1) {
            ivshoucang.setImageResource(R.mipmap.wd_73x);
        }
    }

}
