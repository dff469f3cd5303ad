/*
 * Lists the signed-in user's saved addresses, lets the user pick one, and opens the form to add
 * one. getDatas fetches off the UI thread, and showGetAddressResultInUi copies the results into
 * the list the adapter is built on. Tapping a row stores that address in user preferences, posts a
 * CateEvent and closes the screen. While this fragment is registered on EventBus, any CateEvent
 * triggers a reload.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wy.lvyou.ActMain;
import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Address;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.holder.HolderAddressItem_;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.provider.UserPrefsProvider_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_address)
public class AddressFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	@ViewById(R.id.lsv_content)  ListView lv;
	private Adapter adapter;
	/**
	 * Shared with the adapter and changed in place, so notifyDataSetChanged shows the new rows.
	 */
	private List<Address> courses = new ArrayList<>();

	@Pref UserPrefsProvider_ userPrefsProvider;

	/**
	 * The adapter must exist before getDatas, since the result handler notifies it. Registration
	 * here is undone in onDestroy, not onDestroyView.
	 */
	@AfterViews void init() {
		EventBus.getDefault().register(this);
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();
	}
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	/**
	 * Ignores the event's fields and reloads on every CateEvent, including the one onItemClick
	 * posts.
	 */
	public void onEventMainThread(CateEvent event) {
		getDatas();
	}

	/**
	 * Does nothing when the host activity is not ActMain.
	 */
	@Click(R.id.btn_top_out) void back() {
		if (getActivity() instanceof ActMain) {
			((ActMain) getActivity()).popFragment();
		}
	}
	@Click(R.id.btn_order) void doorder() {  //添加地址
		// Built without an addressob argument, so the form opens in add mode.
		startFragment(AddressEditFragment_.builder().build(), true);
	}

	@Background protected void getDatas(){
		try {
			ApiResponse<Address> ar = api.getAddress(LoginProvider.getInstance().getUserId());
			showGetAddressResultInUi(ar, null);
		} catch (RetrofitError e) {
			showGetAddressResultInUi(null, e);
		}
	}
	@UiThread void showGetAddressResultInUi(ApiResponse<Address> ar, RetrofitError e){
		// Only a successful, non-empty result replaces the rows. A failure or an empty result
		// leaves the current rows and shows no error.
		if (e == null && ar.isSuccess() && ar.getResults().size()>0) {
			courses.clear();
			courses.addAll(ar.getResults());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		Address it = (Address) adapterView.getAdapter().getItem(i);
		if (it!=null){
			// Saves the choice before posting, so a handler that reads the preferences sees the
			// new values.
			setconfig(it);
			EventBus.getDefault().post(new CateEvent("","","5",""));
			finish();
		}
		Log.d("删除开始", "mmmm" + i);
	}
	public void setconfig(Address item){
		// Writes five fields in one edit: address1 gets getAddress and rid gets the address id.
		userPrefsProvider.edit().uname().put(item.getUname()).mobile().put(item.getMobile()).address2().put(item.getAddress2()).address1().put(item.getAddress()).rid().put(item.getId()).apply();
	}

	private class Adapter extends MyBaseAdapter<Address, MyBaseAdapterHolder<Address>>{

		public Adapter(Context context, List<Address> datas, Object tag) {
			super(context, datas, tag);
		}

		/**
		 * Each row holder is a HolderAddressItem_ built from the adapter's context.
		 */
		@Override public MyBaseAdapterHolder<Address> getHolder() {
			return HolderAddressItem_.build(getContext());
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "地址页";
	}
}
