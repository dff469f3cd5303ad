/*
 * List row for one Ordersche order, with a delete flow that crosses threads. bind fills five text
 * views and keeps the order, list and adapter. The delete button opens a confirm dialog whose OK
 * runs deleteItemAsync off the UI thread. That method calls delorder and hands the response or
 * RetrofitError to showDeleteItemResult, which runs on the UI thread two seconds later. That last
 * step removes the order from the shared list and refreshes the adapter, so list and adapter must
 * be the ones this row was bound with.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.lvyou.ActMain;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Ordersche;
import com.wy.lvyou.bean.Product;
import com.wy.lvyou.fragment.ProductDetailFragment;
import com.wy.lvyou.fragment.ProductDetailFragment_;
import com.wy.lvyou.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EViewGroup(R.layout.holder_ordersche_item)
public class HolderOrdersCheItem extends MyBaseAdapterHolder<Ordersche> implements AdapterView.OnItemClickListener {
	@ViewById(R.id.tv_ordernum)
	TextView tvordernum;
	@ViewById(R.id.tv_chexianname)
	TextView tvchexianname;
	@ViewById(R.id.tv_uname)
	TextView tvuname;
	@ViewById(R.id.tv_title)
	TextView tvtitle;
	@ViewById(R.id.tv_baoriqi)
	TextView tvbaoriqi;
	
	private Adapter adapter2;
	private List<Product> products = new ArrayList<Product>();
	private Object extra;
	private Ordersche item;
	private BaseAdapter adapter;
	private List<Ordersche> list;
	protected Activity act;
	protected ApiService api;
	
	/**
	 * The context must be an Activity; act is also cast to ActMain when a product is tapped.
	 */
	public HolderOrdersCheItem(Context context) {
		super(context);
		act = (Activity) context;
		if(api == null){
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	public void bind(int p, Ordersche item, List<Ordersche> list, BaseAdapter adapter, Object extra) {
		tvordernum.setText(item.getOrdernum());
		tvchexianname.setText(item.getChexianname());
		tvuname.setText("投保人："+item.getUname());
		tvtitle.setText("投保时间："+item.getTbriqi());
		tvbaoriqi.setText("联系电话："+item.getMobile());
		// Saved for delete: item is the order a confirmed delete removes, on the server and from list.
		this.extra = extra;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
	}
	
	@Click(R.id.btn_delete)
	void delete() {
		// A click before the first bind has no order to delete and does nothing.
		if(item == null) return;
		new AlertDialog.Builder(getContext())
		.setTitle("提示")
		.setMessage("您确定删除该订单吗？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int p) {
				// item is read when OK is pressed, not when the dialog was opened.
				deleteItemAsync(item);
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int p) {
				di.dismiss();
			}
		})
		.create().show();
	}
	
	@Background
	void deleteItemAsync(Ordersche it) {
		ApiResponse<Common> r = null;
		RetrofitError e = null;
		// A RetrofitError is caught and passed on instead of thrown, so a network failure reaches
		// showFailure as e with r still null.
		try {
			r = api.delorder(it.getId());
		} catch (RetrofitError e1) {
			e = e1;
		}
		showDeleteItemResult(r, e, it);
	}
	
	@UiThread(delay=2000)
	void showDeleteItemResult(ApiResponse<Common> r, RetrofitError e, Ordersche it) {
		// When showFailure returns true, the list and adapter are left as they were.
		if (UIHelper.showFailure(act, r, e, "删除失败: ")) {
			return;
		}
		// Removes the order the user confirmed, wherever it now is in list.
		this.list.remove(it);
		Toast.makeText(act, "删除成功", Toast.LENGTH_SHORT).show();
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The tapped position is looked up in the list view's own adapter, and a non-null Product
		// opens its detail page on ActMain.
		Product p = (Product) adapterView.getAdapter().getItem(i);
		if(p != null) {
			ProductDetailFragment fragment = ProductDetailFragment_.builder()
					.productId(p.getId()).build();
			((ActMain) act).pushFragment(fragment);
		}
	}
	
	/**
	 * Adapter over Product rows whose holders are built by HolderProduct2Item_.
	 */
	private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
		public Adapter(Context context, List<Product> list, Object extra) {
			super(context, list, extra);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			return HolderProduct2Item_.build(getContext());
		}
		
	}

}
