/*
 * List row for one Orders order that nests a ListView of its products and offers pay, detail,
 * receive and delete actions. bind stores the order, list and adapter, sets the texts and button
 * visibility, refills the shared products list, attaches a fresh product adapter and stretches the
 * row to fit. The click handlers either push fragments onto ActMain or, for receive and delete,
 * ask for confirmation in a dialog. They then call the API on a background thread and report on
 * the UI thread two seconds later.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.wy.lvyou.bean.Orders;
import com.wy.lvyou.bean.Product;
import com.wy.lvyou.fragment.GsetFragment;
import com.wy.lvyou.fragment.GsetFragment_;
import com.wy.lvyou.fragment.OrdersDetailFragment;
import com.wy.lvyou.fragment.OrdersDetailFragment_;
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

@EViewGroup(R.layout.holder_orders_item)
public class HolderOrdersItem extends MyBaseAdapterHolder<Orders> implements AdapterView.OnItemClickListener {
	@ViewById(R.id.tv_title)
	TextView tvTitle;
	@ViewById(R.id.tv_price)
	TextView tvPrice;
	@ViewById(R.id.btn_delete)
	TextView btndelete;
	@ViewById(R.id.btn_pay)
	TextView btnpay;
	@ViewById(R.id.ordersitem)
	LinearLayout ordersitem;
	@ViewById(R.id.all)
	ListView all;
	@ViewById(R.id.didiver)
	View divider;
	@ViewById(R.id.tv_state)
	TextView tvstate;
	@ViewById(R.id.btn_queren)
	TextView btnqueren;
	
	private Adapter adapter2;
	private List<Product> products = new ArrayList<Product>();
	private Object extra;
	private Orders item;
	private BaseAdapter adapter;
	private List<Orders> list;
	protected Activity act;
	protected ApiService api;
	
	/**
	 * Every navigation handler casts act to ActMain, so the context must be that activity.
	 */
	public HolderOrdersItem(Context context) {
		super(context);
		act = (Activity) context;
		if(api == null){
			api = ApiClient.getInstance().getService();
		}
	}

	@Override
	public void bind(int p, Orders item, List<Orders> list, BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		tvTitle.setText("订单号："+item.getOrdernum());
		tvPrice.setText("总计：￥"+item.getZprice());
		tvstate.setText(item.getOrderstate());
		// Button rules use flag and paymet. Any non-zero flag hides both buttons. Flag 0 with a
		// non-zero paymet, e.g. 2, shows only delete. Flag 0 with paymet 0 shows both delete and
		// pay. The three branches cover every case, so each bind resets both buttons.
		if(item.getFlag()!=0){
			btndelete.setVisibility(View.GONE);
			btnpay.setVisibility(View.GONE);
		}else if(item.getFlag()==0&&item.getPaymet()!=0){
			btndelete.setVisibility(View.VISIBLE);
			btnpay.setVisibility(View.GONE);
		}else if(item.getFlag()==0&&item.getPaymet()==0){
			btndelete.setVisibility(View.VISIBLE);
			btnpay.setVisibility(View.VISIBLE);
		}
		
		// products is one list reused across binds, so it is cleared first; otherwise products of
		// earlier orders would stay in the nested list.
		products.clear();
		products.addAll(item.getProducts());
		// The receive button is hidden for every order here.
		btnqueren.setVisibility(View.GONE);
		
		// A new adapter over the refilled list replaces the one from any previous bind.
		adapter2 = new Adapter(getContext(), products, null);
		all.setAdapter(adapter2);
		adapter2.notifyDataSetChanged();
		all.setOnItemClickListener(this);

		// Grow the item to fit every product row of the order
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ordersitem.getLayoutParams();
		int count = products.size();
		// Height in pixels: with 3 products it is 240 + 3*245 = 975, and with none it is just 240.
		lp.height = 240+count*245;

		ordersitem.setLayoutParams(lp);
	}
	
	@Click(R.id.btn_pay)
	void btnpay() {
		// Opens GsetFragment with the order's total, xtitle and order number.
		GsetFragment fragment = GsetFragment_.builder().zzprice(item.getZprice())
				.content(item.getXtitle()).ordernum(item.getOrdernum()).build();
		((ActMain) act).pushFragment(fragment);
	}
	
	@Click(R.id.tv_title)
	void detail() {
		// Tapping the title before any bind does nothing; otherwise the order's detail page opens.
		if(item != null) {
			OrdersDetailFragment fragment = OrdersDetailFragment_.builder()
					.orderId(item.getId()).build();
			((ActMain) act).pushFragment(fragment);
		}
	}
	
	@Click(R.id.btn_queren)
	void shouhuo() {
		if(item==null) return;
		// Same confirm pattern as delete: OK runs shouhuoItemAsync, and cancel only dismisses the
		// dialog.
		new AlertDialog.Builder(getContext())
		.setTitle("提示")
		.setMessage("您确定收货该订单吗？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int p) {
				shouhuoItemAsync();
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
	void shouhuoItemAsync() {
		// Sends setorder with this order's id and 4. this.item is read here on the background
		// thread, so it is whichever order the row holds at that moment.
		api.setorder(this.item.getId(),4);
		showShouhuoItemResult();
	}
	
	@UiThread(delay=2000)
	void showShouhuoItemResult() {
		Toast.makeText(act, "收货成功", Toast.LENGTH_SHORT).show();
		// Only refreshes the adapter; the list itself is not changed for a received order.
		adapter.notifyDataSetChanged();
	}
	
	@Click(R.id.btn_delete)
	void delete() {
		if(item == null) return;
		new AlertDialog.Builder(getContext())
		.setTitle("提示")
		.setMessage("您确定删除该订单吗？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int p) {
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
	
	/**
	 * it is the order the user confirmed, so a rebind of this row meanwhile does not change which
	 * order is deleted.
	 */
	@Background
	void deleteItemAsync(Orders it) {
		ApiResponse<Common> r = null;
		RetrofitError e = null;
		try {
			// A RetrofitError is caught, so a network failure arrives at showDeleteItemResult as e
			// with r null.
			r = api.delorder(it.getId());
		} catch (RetrofitError e1) {
			e = e1;
		}
		showDeleteItemResult(r, e, it);
	}
	
	@UiThread(delay=2000)
	void showDeleteItemResult(ApiResponse<Common> r, RetrofitError e, Orders it) {
		// On failure showFailure returns true, and the row leaves the list untouched.
		if (UIHelper.showFailure(act, r, e, "删除失败: ")) {
			return;
		}
		// Removes the confirmed order itself; the index of the last bind may point elsewhere by now.
		this.list.remove(it);
		Toast.makeText(act, "删除成功", Toast.LENGTH_SHORT).show();
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The position indexes the nested product list's adapter, and a non-null Product opens its
		// detail page.
		Product p = (Product) adapterView.getAdapter().getItem(i);
		if(p != null) {
			ProductDetailFragment fragment = ProductDetailFragment_.builder()
					.productId(p.getId()).build();
			((ActMain) act).pushFragment(fragment);
		}
	}
	
	/**
	 * Adapter for the nested list, whose rows are HolderProduct2Item_ instances.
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
