/*
 * Detail screen for one Xianlu, chosen by the xianluId argument. init builds a header view, embeds
 * a WebFragment child that loads the item's page from the server, and starts a background fetch.
 * The result comes back on the UI thread, where onGetDataSuccess stores the first entry in xianlu,
 * binds the header and picks the cart05 icon. The shoucang toggle and gobuy2 use that stored
 * xianlu, and a successful shoucang call fetches again so the icon follows the server. Other
 * buttons request the hongbao popup, go back to ActMain_ or open a chat page in a web fragment.
 */
package com.wy.lvyou.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.wy.lvyou.ActMain_;
import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Xianlu;
import com.wy.lvyou.dao.ShopCart;
import com.wy.lvyou.dao.ShopCartDao;
import com.wy.lvyou.holder.PopupHongbao;
import com.wy.lvyou.holder.PopupHongbao_;
import com.wy.lvyou.holder.XianluViewHeader;
import com.wy.lvyou.holder.XianluViewHeader_;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_xianlu_detail)
public class XianluDetailFragment extends RefreshFragment<Xianlu> {

	@FragmentArg
	int xianluId;
	@FragmentArg
	int uid = 0;
	/**
	 * Null until the first successful fetch; shoucang and gobuy2 return early while it is null.
	 */
	Xianlu xianlu;
	@ViewById(R.id.head_frame)
	FrameLayout head_frame;
	@ViewById(R.id.cart05)
	BGABadgeImageView cart05;
	@ViewById(R.id.child_frame)
	FrameLayout child_frame;
	@ViewById(R.id.tv_title)
	TextView tvTitle;
	protected Activity act;
	private BaseAdapter adapter;
	private XianluViewHeader header;
	private ShopCartDao shopcartDao;
	@FragmentArg
	int flag = 0;
    private ShopCart cart;

	@AfterViews
	void init() {
		shopcartDao = ShopCartDao.getInstance();

		header = XianluViewHeader_.build(getActivity());
		head_frame.addView(header);

		// The child page loads on its own, apart from getDatas; for xianluId 12 its url is
		// BASE_URL + "/api/tuan2.php?act=viewxlinfo&id=12".
		getChildFragmentManager()
		.beginTransaction()
		.replace(
				R.id.child_frame,
				WebFragment_.builder()
						.url(ApiClient.BASE_URL + "/api/tuan2.php?act=viewxlinfo&id="+xianluId)
						.build()).commit();

		getDatas();
		shopcartDao.getLastestCart(100L);
	}

	@Override
	protected void getDatas() {
		getDataAsync();
	}

	@Background
	void getDataAsync() {
		try {

			// The request sends the item id together with the logged-in user's id.
			showGetDataInUiThread(api.getXianlu(xianluId,
					LoginProvider.getInstance().getUserId()), null);

		} catch (RetrofitError e) {

			showGetDataInUiThread(null, e);
		}
	}

	@UiThread
	void showGetDataInUiThread(ApiResponse<Xianlu> response, RetrofitError e) {
		showGetDataResult(response, e);
	}

	@Override
	protected void onGetDataSuccess(List<Xianlu> result, boolean hasNext,
			String[] msgs) {
		// The result must hold at least one entry, and only the first one is used.
		xianlu = result.get(0);
        // The id is set from the argument, so shoucangItemAsync later sends the requested id
        // whatever the response held.
        xianlu.setId(xianluId);
		tvTitle.setText("线路详情");
        header.bind(ApiClient.BASE_URL + "/uppic/"+xianlu.getPic());
		header.setData(xianlu, null);
        
		// Any value other than 1 shows cart03 and exactly 1 shows cart04, so the else-if branch
		// works the same as a plain else.
		if (xianlu.getIscang() != 1) {
			cart05.setImageResource(R.mipmap.cart03);
		}else if(xianlu.getIscang() == 1){
			cart05.setImageResource(R.mipmap.cart04);
		}
	}

	@Click(R.id.cart05)
	void shoucang() {
		// 操作收藏
		// add 1 cancel 2
		if (xianlu == null)
			return;
        
		// Which dialog appears depends on the current iscang value; only its positive button sends
		// the request.
		if (xianlu.getIscang() != 1) {
			
			new AlertDialog.Builder(getContext())
					.setTitle("提示").setMessage("您确定收藏吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							shoucangItemAsync(1);
						}})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}}).create().show(); 
		
		} else if (xianlu.getIscang() == 1) {
			new AlertDialog.Builder(getContext())
			.setTitle("提示").setMessage("您确定取消收藏吗？")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					shoucangItemAsync(2);
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show(); 
		}
	}

	@Background
	void shoucangItemAsync(int add) {
		ApiResponse<Common> r = null;
		RetrofitError e = null;
		try {
			// The error is kept instead of thrown, so showShoucangItemResult always runs and can
			// report it.
			r = api.shoucang(xianlu.getId(), LoginProvider.getInstance().getUserId(),
					add, 2);
		} catch (RetrofitError e1) {
			e = e1;
		}
		showShoucangItemResult(r, e);
	}

	@UiThread(delay = 2000)
	void showShoucangItemResult(ApiResponse<Common> r, RetrofitError e) {
		// This runs 2000 ms after the request on the UI thread, and by then the fragment may have
		// been detached, so it stops if there is no activity.
		if (getActivity() == null) {
			return;
		}
		// A true result means the failure was already reported; otherwise the item is fetched
		// again so iscang and the icon match the server.
		if (UIHelper.showFailure(getActivity(), r, e, "失败: ")) {
			return;
		}
		getDatas();
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}
	
	@Click(R.id.tiao)
	void tiaozhuan() {
		Intent intent = new Intent(getActivity(), ActMain_.class);
		// Clearing the task leaves ActMain_ as the only activity, and finish also closes this
		// screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
	@Click(R.id.hongbao)
	void hongbao() {
		// The values 0 and 5 are passed straight to postCommon along with the item id.
		commonAsync(0, 5, xianluId);
	}
	
	@Background
	void commonAsync(int num, int nums, int xianluId2) {
		try {
			showCommonResult(api.postCommon(num, nums, xianluId2, LoginProvider.getInstance().getUserId()), null);
		} catch (RetrofitError e) {
			showCommonResult(null, e);
		}
	}

	@UiThread
	void showCommonResult(final ApiResponse<Common> respone, RetrofitError e) {
		if (getActivity() == null) {
			return;
		}
		// e is checked first, so respone is only read when there was no error; an empty result
		// list also counts as failure.
		if(e != null || !respone.isSuccess() || respone.getResults().size() < 1) {
			// With no exception the server's message is shown; otherwise the network-failure text
			// is used.
			String msg = (e == null) ? "登录失败: "+respone.getMsg() : "网络连接失败，请重试！";
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
			return;
		}
		
		PopupHongbao uiView = PopupHongbao_.build(getActivity());
		PopupWindow popup = UIHelper.initPopupWindow(uiView);
		uiView.attachPopup(popup);
		// The popup has a fixed size of 300 by 500 pixels and a translucent dark background, and
		// it is centred on the window's decor view.
		popup.setWidth(300);
		popup.setHeight(500);
		popup.setBackgroundDrawable(new ColorDrawable(0xbe000000));
		popup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
	@Click(R.id.gobuy2)
	void gobuy2() {
		if (xianlu == null)
			return;
		// The loaded xianlu object itself is handed to the booking fragment.
		startFragment(XianluYuyueFrament_.builder().xianlu(xianlu).build(), true);
	}

	@Click(R.id.cart02)
	void cart02() {	
		startFragment(WebAdFragment_.builder().url("https://kht.zoosnet.net/LR/Chatpre.aspx?id=YOUR_CHAT_ID&lng=cn").build(), true);	
	}
	
	@Override
	protected String getAnalyticsName() {
		return "扩展详情页";
	}

}
