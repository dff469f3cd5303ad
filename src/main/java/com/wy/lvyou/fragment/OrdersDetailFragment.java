/*
 * Shows one order fetched by orderId. init attaches the item listener and calls getDatas, whose
 * background request hands the response to showGetDataResult on the UI thread; onGetDataSuccess
 * then fills the product list and the order's text fields. The loaded order, its order number,
 * price and user name are kept in fields that the pay, confirm-receipt and return handlers read
 * later. Confirm and return each ask in a dialog, call the server on a background thread and
 * report the outcome on the UI thread two seconds after the call returns; tapping a product opens
 * its detail page.
 */
package com.wy.lvyou.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Orders;
import com.wy.lvyou.bean.Product;
import com.wy.lvyou.holder.HolderProduct2Item_;
import com.wy.lvyou.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_orderview)
public class OrdersDetailFragment extends
		RefreshFragment<Orders> implements AdapterView.OnItemClickListener {
	protected Activity act;
	private List<Product> products = new ArrayList<Product>();
	private double totalPrice = 0;
	private double zzprice = 0;
	private Adapter adapter2;

	/**
	 * Filled from the arguments during onCreate, before init and the first request use it.
	 */
	@FragmentArg
	int orderId;
	private Orders orders;
	@ViewById(R.id.tv_pay)
	TextView tvpay;
	@ViewById(R.id.ordernums)
	TextView ordernums;
	public String ordernum;
	@ViewById(R.id.orderprice)
	TextView orderprice;
	@ViewById(R.id.tv_youhui)
	TextView tvyouhui;
	@ViewById(R.id.all)
	ListView all;
	@ViewById(R.id.ordertime)
	TextView ordertime;
	@ViewById(R.id.orderstate)
	TextView orderstate;
	@ViewById(R.id.zhifutate)
	TextView zhifutate;

	@AfterViews
	void init() {
		all.setOnItemClickListener(this);
		getDatas();
		
	}

	@Override
	protected void getDatas() {
		getDataAsync();
	}

	@Background
	void getDataAsync() {
		try {
			// A RetrofitError becomes a null response plus the error, so both outcomes reach
			// showGetDataResult through the same UI-thread method.
			ApiResponse<Orders> response = api.getOrders(orderId);
			showGetDataInUiThread(response, null);
		} catch (RetrofitError e) {
			showGetDataInUiThread(null, e);
		}
	}
	
	@UiThread
	void showGetDataInUiThread(ApiResponse<Orders> response, RetrofitError e){
		showGetDataResult(response, e);
	}

	@Override
	protected void onGetDataSuccess(List<Orders> list, boolean hasMore,
			String[] others) {
		// Only the first entry is used; an empty list would throw here, so a successful response
		// must carry at least one order.
		orders = list.get(0);

		// Clearing before adding keeps the rows from piling up when the order is loaded again.
		products.clear();
		products.addAll(orders.getProducts());

		adapter2 = new Adapter(getContext(), products, null);
		all.setAdapter(adapter2);
		adapter2.notifyDataSetChanged();

		ordernums.setText(orders.getOrdernum());
		ordernum= orders.getOrdernum();
		
		// For example a price of 120 shows as ￥120, and a cprice of 10 shows as -￥10 in the
		// discount field.
		orderprice.setText("￥" + orders.getPrice());
		ordertime.setText(orders.getAddtime());
		tvyouhui.setText("-￥" + orders.getCprice());
		orderstate.setText(orders.getOrderstate());
		zhifutate.setText(orders.getZhifustate());

		// A flag above 0 hides the pay button. Otherwise it is made visible only when the order
		// state is exactly 待付款; for any other state its visibility is left as it was.
		if (orders.getFlag() > 0) {
			tvpay.setVisibility(View.GONE);
		} else {
			if (orders.getOrderstate().equals("待付款")) {
				tvpay.setVisibility(View.VISIBLE);
			}
		}

		// zzprice and content are only set here, so pay always sends the most recently loaded
		// order's values.
		zzprice = orders.getZprice();
		content=orders.getUname();

	}

	@Click(R.id.tv_pay)
	void pay() {
		// If pay runs before the first successful load, these are 0, null and null.
		startFragment(
				GsetFragment_.builder().zzprice(zzprice).content(content).ordernum(ordernum).build(),
				false);
	}

	public String content;
	public  String contents;
	@Click(R.id.tv_queren)
	void queren() {
		// orders is null until the first successful load, so taps before that are ignored.
		if (orders == null) {
			return;
		}
		// The server call starts only from the positive button; the negative button just closes
		// the dialog.
		AlertDialog dialog = new AlertDialog.Builder(getContext())
				.setTitle("提示").setMessage("您确定收货吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						querenItemAsync();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}

	@Background
	void querenItemAsync() {
		// Sets the order to state 4 on the server. The answer is shown two seconds later.
		ApiResponse<Common> r = null;
		RetrofitError e = null;
		try {
			// orders is read on the background thread; queren opens the dialog only once it is
			// non-null.
			r = api.setorder(orders.getId(), 4);
		} catch (RetrofitError e1) {
			e = e1;
		}
		// On a RetrofitError r stays null and e holds the error; otherwise e is null.
		showItemResult(r, e);
	}
	
	@UiThread(delay=2000)
	void showItemResult(ApiResponse<Common> r, RetrofitError e){
		// After the two-second delay the fragment may be detached; without an activity there is no
		// context for a toast, so nothing is shown.
		if (getActivity() == null) {
			return;
		}
		// A true result from UIHelper.showFailure ends the method, so the success toast follows
		// only a false one.
		if (UIHelper.showFailure(getContext(), r, e, "失败: ")) {
			return;
		}
		Toast.makeText(getContext(), "已确认收货", Toast.LENGTH_SHORT).show();
	}
	
	@Click(R.id.tv_tuihuo)
	void tuihuo() {

		// Return requests are ignored before the order has loaded and when tflag is 1 or more.
		if (orders == null || orders.getTflag() >= 1) {
			return;
		}
		AlertDialog dialog = new AlertDialog.Builder(getContext())
				.setTitle("提示").setMessage("您确定退货吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						tuiItemAsync();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}

	@Background
	void tuiItemAsync() {
		// The answer is shown two seconds later.
		ApiResponse<Common> r = null;
		RetrofitError e = null;
		try {
			// Only the order id is sent, with no state value as in querenItemAsync.
			r = api.tuiorder(orders.getId());
		} catch (RetrofitError e1) {
			e = e1;
		}
		showDeleteItemResult(r, e);
	}
	
	@UiThread(delay=2000)
	void showDeleteItemResult(ApiResponse<Common> r, RetrofitError e){
		// Same detached check as showItemResult, needed for the same two-second delay.
		if (getActivity() == null) {
			return;
		}
		if (UIHelper.showFailure(getContext(), r, e, "失败: ")) {
			return;
		}
		Toast.makeText(getContext(), "申请退货,等待客服确认", Toast.LENGTH_SHORT).show();
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row comes from the list's own adapter; a null entry opens nothing.
		Product product = (Product) parent.getAdapter().getItem(position);
		if (product != null) {
			startFragment(
					ProductDetailFragment_.builder().productId(product.getId())
							.build(), true);
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "扩展详情页";
	}

	/**
	 * Rows use HolderProduct2Item_ views built with the adapter's context.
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
	private DisplayImageOptions displayImageOptions;
	private int[] imgWH;

}
