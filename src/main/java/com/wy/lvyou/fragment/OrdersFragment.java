/*
 * Lists the user's orders one page at a time. getDatas starts a background request for the current
 * page with this fragment's flag and the logged-in user id, and the answer goes to
 * showGetDataResult on the UI thread. onGetDataSuccess then merges the rows into the orders list
 * that the adapter shows. Tapping a row opens OrdersDetailFragment for that order.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Orders;
import com.wy.lvyou.holder.HolderOrdersItem_;
import com.wy.lvyou.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_order)
public class OrdersFragment extends
RefreshListViewFragment<Orders> implements
		AdapterView.OnItemClickListener {

	@FragmentArg
	String keyword;
	@FragmentArg
	int flag;
	private List<Orders> orders = new ArrayList<Orders>();
	private Adapter adapter;

	@AfterViews
	void init() {
		// init runs each time the view is created, so the list is emptied and a new adapter is
		// attached to the new list view.
		orders.clear();
		adapter = new Adapter(getActivity(), orders, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();
	}
	
	@Override
	protected void onGetDataSuccess(List<Orders> list, boolean hasMore,
			String[] others) {
		super.onGetDataSuccess(list, hasMore, others);
		// Page 1 replaces the rows and later pages append, for example a second page of 10 after a
		// first of 10 leaves 20 rows.
		if (page == 1) {
			orders.clear();
		}
		orders.addAll(list);

		adapter.notifyDataSetChanged();
	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	@Background
	void getCourseAsync() {
		ApiResponse<Orders> response;
		try {
			// flag comes from the fragment arguments and is passed straight through; the last
			// argument is always 1.
			response = api.getOrders(page, pageSize,flag,LoginProvider.getInstance().getUserId(),1);
			// A RetrofitError becomes a null response plus the error, so both outcomes take the
			// same UI-thread path.
			showGetCourseResultInUi(response, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<Orders> response, RetrofitError e) {
		showGetDataResult(response, e);
	}

	private class Adapter extends MyBaseAdapter<Orders, MyBaseAdapterHolder<Orders>> {

		public Adapter(Context context, List<Orders> list,
				Object extra) {
			super(context, list, extra);
		}

		@Override
		public MyBaseAdapterHolder<Orders> getHolder() {
			return HolderOrdersItem_.build(getContext());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A null row opens nothing; otherwise the order's id becomes the detail page's orderId
		// argument.
		Orders challenge = (Orders) parent.getAdapter().getItem(position);
		if (challenge != null) {
			startFragment(
					OrdersDetailFragment_.builder().orderId(challenge.getId()).build(), true);
		}
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	@Override
	protected String getAnalyticsName() {
		return "我的订单页";
	}

}
