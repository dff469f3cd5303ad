/*
 * Shows one refund entry as a list row with its order number, content and time, and lets the user
 * delete it. bind stores the entry along with the adapter's list and the adapter. A click on
 * eva_del asks for confirmation, deleteItemAsync calls the api, and showDeleteItemResult then
 * drops the entry from list. Clicks on a row that was never bound do nothing, since item is still
 * null.
 */
package com.wy.lvyou.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Refund;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.provider.SizeProvider;
import com.wy.lvyou.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * 申请退款
 * 
 * 
 */
@EViewGroup(R.layout.holder_refund)
public class HolderRefundItem extends
		MyBaseAdapterHolder<Refund> {
	@ViewById(R.id.tv_ordernum)
	TextView tvordernum;
	@ViewById(R.id.tv_content)
	TextView tvcontent;
	@ViewById(R.id.tv_time)
	TextView tvtime;
	private int[] imgWH = SizeProvider.getInstance()
			.getCourseSectionHeaderImageWH();
	private DisplayImageOptions displayImageOptions = MyApplication
			.getDefaultImageOptions()
			.showImageForEmptyUri(R.mipmap.expansion_loading)
			.showImageOnFail(R.mipmap.expansion_loading)
			.showImageOnLoading(R.mipmap.expansion_loading).build();
	private Refund item;
	private BaseAdapter adapter;
	private List<Refund> list;

	/**
	 * Set once per row from ApiClient's shared instance; the delete request goes through it.
	 */
	protected ApiService api;

	public HolderRefundItem(Context context) {
		super(context);
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

	/**
	 * Keeps item, list and adapter so a later delete can remove this row's entry from list.
	 */
	@Override
	public void bind(int position, Refund item,
			List<Refund> list, BaseAdapter adapter, final Object extra) {
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		tvordernum.setText("订单号" + item.getOrdernum());
		tvcontent.setText(item.getContent());
		tvtime.setText(item.getFbtime());
		}

	@Click(R.id.eva_del)
	void eva_del() {

		if (item == null) {
			return;
		}

		new AlertDialog.Builder(getContext()).setTitle("提示")
				.setMessage("您确定取消评价吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Runs on the dialog's click, which is on the UI thread; the request
						// itself is moved to a background thread.
						deleteItemAsync(item);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				}).create().show();
	}

	@Background
	void deleteItemAsync(Refund it) {
		// The row is removed only when the server reports the delete done; a RetrofitError is
		// handed on in e.
		ApiResponse<Common> r = null;
		RetrofitError e = null;
		try {
			// The request sends the entry's id together with the user id from LoginProvider.
			r = api.deleva(it.getId(),LoginProvider.getInstance().getUserId());
		} catch (RetrofitError e1) {
			e = e1;
		}
		showDeleteItemResult(r, e, it);
	}

	@UiThread(delay = 2000)
	void showDeleteItemResult(ApiResponse<Common> r, RetrofitError e, Refund it) {
		// When UIHelper.showFailure returns true, the entry stays in list and the adapter is not
		// told.
		if (UIHelper.showFailure(getContext(), r, e, "删除失败: ")) {
			return;
		}
		list.remove(it);
		// list is the list that was passed to bind with this adapter, so the adapter redraws
		// without the removed entry.
		adapter.notifyDataSetChanged();
	}
}
