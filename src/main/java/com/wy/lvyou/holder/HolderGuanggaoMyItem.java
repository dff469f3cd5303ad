/*
 * Row view for one of the user's own Guanggao orders: bind fills the order number, the state and
 * eight labelled details. It shows a delete button only for orders whose flag is 0. Pressing that
 * button opens a confirmation dialog, and confirming passes the bound item to deleteItemAsync,
 * whose result reaches showDeleteItemResult to show a failure or drop the row. The later removal
 * and refresh act on the list and adapter stored by bind, so bind has to run before the button can
 * do anything.
 */
package com.wy.lvyou.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Guanggao;
import com.wy.lvyou.provider.SizeProvider;
import com.wy.lvyou.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EViewGroup(R.layout.holder_guanggaomy_item)
public class HolderGuanggaoMyItem extends MyBaseAdapterHolder<Guanggao> {

	@ViewById(R.id.didiver)
	View divider;
	@ViewById(R.id.userbanner)
	LinearLayout tvUserbanner;
	@ViewById(R.id.btn_delete)
	TextView btndelete;
	
	@ViewById(R.id.tv_title)
	TextView tvtitle;
	@ViewById(R.id.tv_state)
	TextView tvstate;
	@ViewById(R.id.tv_adtitle)
	TextView tvadtitle;
	@ViewById(R.id.tv_adtype)
	TextView tvadtype;
	@ViewById(R.id.tv_adggfl)
	TextView tvadggfl;
	@ViewById(R.id.tv_admi)
	TextView tvadmi;
	@ViewById(R.id.tv_addtime)
	TextView tvaddtime;
	@ViewById(R.id.tv_adtime)
	TextView tvadtime;
	@ViewById(R.id.tv_adprice)
	TextView tvadprice;

	private int[] imgWH = SizeProvider.getInstance()
			.getCourseSectionHeaderImageWH();
	private DisplayImageOptions displayImageOptions = MyApplication
			.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading)
			.showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading).build();

	private List<Guanggao> list;
	private BaseAdapter adapter;
	private Object extra;
	private Guanggao item;

	protected ApiService api;
	
	public HolderGuanggaoMyItem(Context context) {
		super(context);
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}

	}

	public void bind(int position, Guanggao item, List<Guanggao> list,
			final BaseAdapter adapter, Object extra) {
		
		this.extra = extra;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		// Each call rewrites every text view, so a recycled row keeps nothing from the entry shown
		// before it.
		tvtitle.setText(item.getOrdernum());
		tvstate.setText(item.getState());
		tvadtitle.setText(item.getAdtitle());
		tvadmi.setText("覆盖范围：" + item.getAdmi());
		tvadtype.setText("广告场景：" + item.getAdtype());
		tvadggfl.setText("广告分类：" + item.getAdggfl());
		tvadtime.setText("投放时间：" + item.getAdtime());
		tvaddtime.setText("下单日期：" + item.getAddtime());
		tvadprice.setText("实付金额：￥" + item.getAdprice());
		// Any flag other than 0, negative values included, hides the button with GONE, which also
		// frees its space in the layout.
		if (item.getFlag()==0) {
			btndelete.setVisibility(View.VISIBLE);
		}else{
			btndelete.setVisibility(View.GONE);
		}
		
		
		
		UIHelper.setTextViewSoftLayer(tvtitle);
	}

	@Click(R.id.btn_delete)
	void deleteorder() {
		// Clicks that arrive before the first bind do nothing.
		if (item == null) {
			return;
		}

		new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定取消订单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The item field is read when the confirm button is pressed, so the order
				// cancelled is the one bound at that moment.
				deleteItemAsync(item);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();

	}

	/**
	 * The order is cancelled on the server from a background thread; the row is dropped two
	 * seconds later on the UI thread, or a toast tells why it was not cancelled.
	 */
	@Background
	void deleteItemAsync(Guanggao it) {
		ApiResponse<Common> r = null;
		RetrofitError e = null;
		try {
			// Only a RetrofitError is caught, leaving either r or e null; any other exception
			// escapes this method.
			r = api.delorder(it.getId());
		} catch (RetrofitError e1) {
			e = e1;
		}
		showDeleteItemResult(r, e, it);
	}

	/**
	 * Marked to run on the UI thread 2000 ms after it is called, because it touches the adapter
	 * and the views it redraws.
	 */
	@UiThread(delay=2000)
	void showDeleteItemResult(ApiResponse<Common> r, RetrofitError e, Guanggao it) {
		// When showFailure reports a failure by returning true, the list and the screen stay as
		// they were.
		if (UIHelper.showFailure(getContext(), r, e, "删除失败: ")) {
			return;
		}
		// Removes the confirmed order itself; the removal only shows on screen if list is the same
		// list the adapter reads.
		list.remove(it);
		adapter.notifyDataSetChanged();
	}
}
