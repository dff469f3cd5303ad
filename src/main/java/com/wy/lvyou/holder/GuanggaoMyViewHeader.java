/*
 * Header for one of the user's ad orders. setData fills the text views from a Guanggao and builds
 * an Alipay order payload. It also shows or hides the pay, cancel, extra-action and badge views
 * according to flag, hbprice and youhui. Clicks either pass the payload to ApayClient, ask for
 * confirmation before calling delorder in the background, or push ShangkanFragment for the ad.
 * setData must follow view binding and come before any click, because the handlers read guanggao
 * and contents.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.lvyou.ActMain;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.alipay.ApayClient;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Guanggao;
import com.wy.lvyou.bean.Section;
import com.wy.lvyou.fragment.ShangkanFragment_;
import com.wy.lvyou.provider.SizeProvider;
import com.wy.lvyou.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.lv_header_guanggaomy)
public class GuanggaoMyViewHeader extends LinearLayout {
    private ApiService api;
    private ProgressDialog pd;
    private Context c;
    private Activity act;

    @ViewById(R.id.img)
    ImageView img;

    @ViewById(R.id.tv_state)
    TextView tvstate;

    @ViewById(R.id.tv_adggfl)
    TextView tvadggfl;
    @ViewById(R.id.tv_adtype)
    TextView tvadtype;
    @ViewById(R.id.tv_adtime)
    TextView tvadtime;
    @ViewById(R.id.tv_addtime)
    TextView tvaddtime;
    @ViewById(R.id.tv_ordernum)
    TextView tvordernum;
    @ViewById(R.id.tv_adtitle)
    TextView tvadtitle;
    @ViewById(R.id.tv_admi)
    TextView tvadmi;
    @ViewById(R.id.tv_area)
    TextView tvarea;
    @ViewById(R.id.tv_title2)
    TextView tvtitle;
    @ViewById(R.id.tv_adprice)
    TextView tvadprice;

    @ViewById(R.id.cn04)
    TextView cn04;
    @ViewById(R.id.cn05)
    TextView cn05;
    @ViewById(R.id.cn03)
    TextView cn03;
    @ViewById(R.id.cn02)
    TextView cn02;
    @ViewById(R.id.cn01)
    TextView cn01;

    @ViewById(R.id.btn_mmm01)
    Button btnmmm01;

    @ViewById(R.id.btnSave)
    TextView btnSave;

    @ViewById(R.id.btn_delete)
    TextView btndelete;


    private DisplayImageOptions displayImageOptions;

    private List<Section> sections;
    private Guanggao guanggao;

    /**
     * Holds the payment JSON and stays empty until setData runs, so paying earlier sends an empty
     * string.
     */
    String contents = "";
    public GuanggaoMyViewHeader(Context context) {
        super(context);
        this.c = context;
        // The context must be an Activity; mmm01 later casts it to ActMain.
        this.act = (Activity) context;
        api = ApiClient.getInstance().getService();
    }


    @AfterViews
    void init() {
        int[] WH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        img.getLayoutParams().width = ViewGroup.LayoutParams.FILL_PARENT;
        // Height is the second element of SizeProvider's header size, and width fills the parent.
        img.getLayoutParams().height = WH[1];
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();// 构建完成
    }

    public void bind(String url) {
        // The ImageView's tag records the last URL, so rebinding the same URL skips reloading. The
        // tag is updated on every call.
        if (img.getTag() == null) {
            ImageLoader.getInstance().displayImage(url, img, displayImageOptions);
        } else {
            if (img.getTag().toString().equals(url)) {

            } else {
                ImageLoader.getInstance().displayImage(url, img, displayImageOptions);
            }
        }
        img.setTag(url);
    }

    public void setData(Guanggao guanggao, List<Section> sections) {
        this.sections = sections;
        this.guanggao = guanggao;
        //tvadtitle //标题
        // tvadtype 广告类型 (场景)
        // tvadggfl 广告分类
        // tvarea 投放区域
        // tvtitle 推广文字
        // tvstate 订单状态
        // tvordernum 订单编号
        // img 图片
        // tvaddtime 下单日期
        // tvadtime 投放时间
        // tvadprice 实付金额
        tvordernum.setText("订单编号："+guanggao.getOrdernum());
        tvadtitle.setText(guanggao.getAdtitle());
        tvarea.setText("投放区域：" + guanggao.getAdarea());
        tvstate.setText("订单状态：" + guanggao.getState());
        tvtitle.setText(guanggao.getContent());
        cn01.setText(guanggao.getAdtype());
        tvadmi.setText("覆盖范围：" + guanggao.getAdmi());
        tvadtype.setText("广告场景：" + guanggao.getAdtype());
        tvadggfl.setText("广告分类：" + guanggao.getAdggfl());
        tvadtime.setText("投放时间：" + guanggao.getAdtime());
        tvaddtime.setText("下单日期：" + guanggao.getAddtime());
        tvadprice.setText("实付金额：￥" + guanggao.getAdprice());
        // A leading space separates these values from whatever precedes them in the layout.
        cn02.setText(" " + guanggao.getHit());
        cn03.setText(" " + guanggao.getJuli());
        String content = guanggao.getContent();
        // escape the text so it stays a valid JSON string value
        if (content != null) {
            // Backslashes are doubled first, so those added for quotes and line breaks are not
            // doubled again. For example, a"b becomes a\"b.
            content = content.replace("\\", "\\\\").replace("\"", "\\\"")
                    .replace("\n", "\\n").replace("\r", "\\r");
        }
        // total_amount is fixed at 0.1 and subject at "1", and out_trade_no is the order number. A
        // null content becomes the text null in body.
        contents = "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\"0.1\",\"subject\":\"1\",\"body\":\""+content+"\",\"out_trade_no\":\""+guanggao.getOrdernum()+"\"}";
        // A flag of 3 or more shows btn_mmm01; with no else branch, lower flags leave its
        // visibility as it was.
        if(guanggao.getFlag()>=3){
            btnmmm01.setVisibility(View.VISIBLE);
        }
        // Cancel is offered only for flag 0.
        if(guanggao.getFlag()==0){
            btndelete.setVisibility(View.VISIBLE);
        }else{
            btndelete.setVisibility(View.GONE);
        }
        // A positive hbprice shows the cn04 badge.
        if (guanggao.getHbprice() > 0) {
            cn04.setVisibility(View.VISIBLE);
        } else {
            cn04.setVisibility(View.GONE);
        }

        // A non-empty youhui list shows cn05.
        if (guanggao.getYouhui().size() > 0) {
            cn05.setVisibility(View.VISIBLE);
        } else {
            cn05.setVisibility(View.GONE);
        }
        // Pay follows the same flag-0 rule as cancel, so both appear together.
        if (guanggao.getFlag() == 0) {
            btnSave.setVisibility(View.VISIBLE);
        } else {
            btnSave.setVisibility(View.GONE);
        }
        UIHelper.setTextViewSoftLayer(tvtitle);
    }

    @Click(R.id.btn_mmm01)
    void mmm01(){
        ActMain activity = (ActMain) act;
        // Opens ShangkanFragment with flag 6 and this ad's id.
        activity.pushFragment(ShangkanFragment_.builder().flag(6).gid(guanggao.getId()).build());
    }

    @Click(R.id.btnSave)
    void zhifu() {
        // Sends the payload built by the most recent setData.
        ApayClient.getInstance().StartPay(act,contents);
    }



    @Click(R.id.btn_delete)
    void deleteorder() {
        // Deletion happens only on the positive button; the negative button just dismisses the
        // dialog.
        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("确定取消订单？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteItemAsync();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Runs on a background thread so the delorder network call stays off the main thread. It then
     * schedules showDeleteItemResult.
     */
    @Background
    void deleteItemAsync(){
        api.delorder(guanggao.getId());
        showDeleteItemResult();
    }
    /**
     * Posted to the main thread 2000 ms after being called.
     */
    @UiThread(delay=2000l)
    void showDeleteItemResult(){

    }


}
