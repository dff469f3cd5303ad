/*
 * Detail header for one route. It shows a cover image sized to three quarters of the screen width,
 * the title, subtitle, price, sales count, departure place and review count, plus a favorite
 * toggle, a share sheet and a quantity stepper. The generated subclass binds the views and calls
 * init. The host then calls setData, which stores the route that the favorite and review clicks
 * need, and may call bind to load the image. The favorite click sends the route id on a background
 * thread and shows the reply on the UI thread, where the reply text picks the icon.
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
import com.wy.lvyou.ActMain;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Section;
import com.wy.lvyou.bean.Xianlu;
import com.wy.lvyou.fragment.PingjiaListFragment_;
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

@EViewGroup(R.layout.lv_header_xianlu)
public class XianluViewHeader extends LinearLayout {
	/**
	 * Edge length in pixels of the square thumbnail attached to each share.
	 */
	private static final int THUMB_SIZE = 150;
	private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Quantity chosen with the stepper. add raises it with no upper limit, and reduce stops at 1.
	 */
	private int quantity = 1;
	private int mTargetScene = SendMessageToWX.Req.WXSceneTimeline;

	private Context c;
	private Activity act;
	private ApiService api;
	private IWXAPI wxapi;


	private ProgressDialog pd;
	private DisplayImageOptions displayImageOptions;
	private List<Section> sections;
	private Xianlu xianlu;
	String tel = "";
	@ViewById(R.id.img)ImageView img;
	@ViewById(R.id.cart_single_product_et_num)TextView count;
	@ViewById(R.id.tv_title2)TextView summary;
	@ViewById(R.id.pingjia)TextView pingjia;//评价数
	@ViewById(R.id.tv_title)TextView tvtitle;
	@ViewById(R.id.cn02)TextView cn02;
	@ViewById(R.id.cn03)TextView cn03;
	@ViewById(R.id.cn05)TextView cn05;
	@ViewById(R.id.cn06)TextView cn06;
	@ViewById(R.id.iv_shoucang)ImageView ivshoucang;




	public XianluViewHeader(Context c) {
		super(c);
		this.c = c;
		this.act = (Activity) c;
		this.api = ApiClient.getInstance().getService();
		this.wxapi = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER");

	}
	
	@AfterViews
	void init(){
		SizeProvider.getInstance().getCourseSectionHeaderImageWH();
		// The height set here is overwritten just below.
		img.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		img.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
		// The division happens first. A 1080-pixel-wide display gives 1080 / 4 * 3 = 810, and a
		// 1081-pixel display also gives 810 because the remainder is dropped.
		img.getLayoutParams().height = (wm.getDefaultDisplay().getWidth() /4*3);

		// A single placeholder image is shown while loading, for an empty URL and on failure; bind
		// uses these options.
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();


        // The displayed count starts in step with quantity = 1.
        count.setText("1");

	}
	

	@Click({R.id.shoucang,R.id.iv_shoucang})
	void shoucang(){
		// Only setData sets xianlu, so this click needs setData to have run first.
		commonAsync(xianlu.getId());
	}

	@Click({R.id.fenxiangimg,R.id.fenxiang})
	void fenxiang(){

        final Dialog bottomDialog = new Dialog(act, R.style.BottomDialog);
        View contentView = LayoutInflater.from(act).inflate(R.layout.dialog_content_normal, null);

		// zzz01 sends the link card to a WeChat chat (WXSceneSession). zzz02 below builds the same
		// card but posts it to the timeline (WXSceneTimeline).
		contentView.findViewById(R.id.zzz01).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = "http://app.example/app/tuiguang.html";
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = "示例旅游";
				msg.description = "示例旅游";
				Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
				// The launcher icon is scaled to a THUMB_SIZE square and converted to bytes for
				// the card's thumbnail.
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


		contentView.findViewById(R.id.zzz02).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = "http://app.example/app/tuiguang.html";
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = "示例旅游";
				msg.description = "示例旅游";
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

        // setContentView must come first: a view inflated with no parent has no layout params, so
        // getLayoutParams below depends on this call to get a non-null value.
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels ;
        contentView.setLayoutParams(layoutParams);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

	}

	/**
	 * Appends the current time in milliseconds to the type, which gives each share request its own
	 * transaction; a null type yields the time alone.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}


	@Background
	void commonAsync(int id){
		try {
			ApiResponse<Common> ar = api.setcang(id,LoginProvider.getInstance().getUserId(),2);
			showCommonResult(ar,null);
		} catch (RetrofitError e) {
			showCommonResult(null,e);
		}
	}


	@UiThread
	void showCommonResult(ApiResponse<Common> ar, RetrofitError e){
		// A network error shows a retry message, and a response that is not successful shows 失败
		// followed by the server's message.
		if(e != null || !ar.isSuccess()){
			String info = (e==null) ? "失败: "+ar.getMsg() : "网络连接失败，请重试！";
			Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(getContext(), ar.getMsg(), Toast.LENGTH_SHORT).show();
			// The icon follows the server's message text: exactly 取消收藏 sets wd_73, and any other
			// success message sets wd_73x.
			if(ar.getMsg().equals("取消收藏")){
				ivshoucang.setImageResource(R.mipmap.wd_73);
			}else{
				ivshoucang.setImageResource(R.mipmap.wd_73x);
			}
		}
	}

	@Click(R.id.cart_single_product_num_add)
	void add(){
		AddItem();
	}

	void AddItem() {
		quantity++;
		count.setText(""+quantity);
	}

	@Click(R.id.cart_single_product_num_reduce)
	void reduce() {
		// Guarding at 2 keeps the value at least 1. From 2 a tap gives 1; from 1 nothing changes.
		if (quantity >= 2) {
			quantity--;
			count.setText(""+quantity);
		}
	}

	public int getQuantity() {
		return quantity;
	}

	public void bind(String imgUrl) {
		// The tag holds the last URL, so binding the same URL again skips the reload. A null tag
		// means nothing has loaded yet.
		if(img.getTag() == null){
			ImageLoader.getInstance().displayImage(imgUrl, img, displayImageOptions);
		}else if(!img.getTag().toString().equals(imgUrl)){
			ImageLoader.getInstance().displayImage(imgUrl, img, displayImageOptions);
		}
		img.setTag(imgUrl);
	}


	/**
	 * Needs the views bound, so call it after build; it fills the text fields from x.
	 */
	public void setData(Xianlu x,List<Section> sections){
		this.sections = sections;
		this.xianlu = x;
		pingjia.setText("用户评价("+xianlu.getRows()+")");
		tvtitle.setText(xianlu.getTitle());
		cn02.setText(xianlu.getTitle_fu());
		cn03.setText("￥"+xianlu.getPrice());
		cn05.setText("销量："+xianlu.getXiaoliang());
		cn06.setText("出发地："+xianlu.getWeizhi());
    }


	/**
	 * Opens the review list for this route. The host Activity must be ActMain, and setData must
	 * already have stored xianlu.
	 */
	@Click(R.id.yh_pingjia)
	void order1(){
		((ActMain)act).pushFragment(PingjiaListFragment_.builder().xid(xianlu.getId()).build());
	}

}
