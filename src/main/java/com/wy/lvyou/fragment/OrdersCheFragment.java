/*
 * init empties orders, binds the adapter and starts the first load. getCourseAsync fetches a page
 * off the main thread using the current user id and hands the response or RetrofitError to
 * showGetCourseResultInUi on the main thread. That method passes it on to the base class's
 * showGetDataResult. Rows arriving in onGetDataSuccess go into orders, the list the adapter reads.
 */
package com.wy.lvyou.fragment;

import android.content.Context;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Ordersche;
import com.wy.lvyou.holder.HolderOrdersCheItem_;
import com.wy.lvyou.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;

import retrofit.RetrofitError;

/**
 * Paged list of the current user's car insurance orders for one flag (a tab of
 * OrdersCheManagerFragment).
 */
@EFragment(R.layout.frag_ordersche)
public class OrdersCheFragment extends RefreshListViewFragment<Ordersche> {
	@FragmentArg
	int flag;
	private List<Ordersche> orders = new ArrayList<Ordersche>();
	private Adapter adapter;

	@AfterViews
	void init() {
		// Clearing first means a recreated view starts empty instead of showing the previous
		// view's rows until the reload finishes.
		orders.clear();
		adapter = new Adapter(getActivity(), orders, null);
		lv.setAdapter(adapter);
		getDatas();
	}

	@Override
	protected void onGetDataSuccess(List<Ordersche> list, boolean hasMore, String[] others) {
		super.onGetDataSuccess(list, hasMore, others);
		// Page 1 replaces the rows and later pages append, e.g. 10 rows plus a page of 10 gives
		// 20.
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
		try {
			// The user id is read at request time, so each load uses whoever is logged in at that
			// moment. Only RetrofitError is caught here.
			ApiResponse<Ordersche> response = api.getOrdersche(page, pageSize, flag, LoginProvider.getInstance().getUserId(), 1);
			showGetCourseResultInUi(response, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<Ordersche> response, RetrofitError e) {
		showGetDataResult(response, e);
	}

	private class Adapter extends MyBaseAdapter<Ordersche, MyBaseAdapterHolder<Ordersche>> {
		public Adapter(Context context, List<Ordersche> list, Object extra) {
			super(context, list, extra);
		}

		@Override
		public MyBaseAdapterHolder<Ordersche> getHolder() {
			return HolderOrdersCheItem_.build(getContext());
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "车险订单页";
	}

}
