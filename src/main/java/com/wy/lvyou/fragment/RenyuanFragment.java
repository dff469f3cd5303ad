/*
 * Lists the logged-in user's person records and reloads them whenever a CateEvent arrives. init
 * registers on the EventBus, attaches the adapter and click listener, then calls getDatas.
 * getDatas fetches on a background thread and hands the result to showGetRenyuanResultInUi, which
 * replaces the shared courses list and refreshes the adapter. Tapping a row posts a CateEvent and
 * closes the screen; the add button opens the edit form.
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
import com.wy.lvyou.bean.Renyuan;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.holder.HolderRenyuanItem_;
import com.wy.lvyou.provider.CityProvider_;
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

@EFragment(R.layout.frag_renyuan)
public class RenyuanFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	@Pref
	CityProvider_ CityProvider;
	/**
	 * Shared with the adapter: the list is changed in place so that notifyDataSetChanged shows the
	 * new rows.
	 */
	private List<Renyuan> courses = new ArrayList<Renyuan>();
	private Adapter adapter;
	@ViewById(R.id.lsv_content)
	ListView lv;

	@Pref
	UserPrefsProvider_ userPrefsProvider;

	@AfterViews
	void init() {
		// Registration lets onEventMainThread run on the main thread; it is undone in onDestroy.
		EventBus.getDefault().register(this);
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();
	}

	public void onEventMainThread(CateEvent ev) {
		getDatas();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Click(R.id.btn_top_out)
	void back() {
		if (getActivity() instanceof ActMain) {
			// back posts a CateEvent before popping so subscribers refresh; back2 pops without
			// posting.
			EventBus.getDefault().post(new CateEvent("","","","")); 
			((ActMain) getActivity()).popFragment();
		}
	}

	@Click(R.id.btn_top_out2)
	void back2() {
		if (getActivity() instanceof ActMain) {
			((ActMain) getActivity()).popFragment();
		}
	}

	@Click(R.id.add_newad)
	void doorder() {
		((ActMain) getActivity()).pushFragment(RenyuanEditFragment_.builder()
				.build());
		finish();
		startFragment(RenyuanEditFragment_.builder().build(), true);
	}

	@Background
	protected void getDatas() {
		int userid = LoginProvider.getInstance().getUserId();

		try {

			// Uses the id from LoginProvider; only RetrofitError is caught and passed on.
			ApiResponse<Renyuan> response = api.getRenyuan(userid);

			showGetRenyuanResultInUi(response, null);
		} catch (RetrofitError e) {

			showGetRenyuanResultInUi(null, e);
		}

	}

	@UiThread
	void showGetRenyuanResultInUi(ApiResponse<Renyuan> ar, RetrofitError e) {
		// A failed, errored or empty response leaves the current list as it is and shows no
		// message.
		if (e == null && ar.isSuccess() && ar.getResults().size() > 0) {
			courses.clear();
			courses.addAll(ar.getResults());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads the row through the parent's adapter, which returns entries from courses.
		Renyuan course = (Renyuan) parent.getAdapter().getItem(position);
		if (course != null) {
			
			setconfig(course);

			// This fragment is itself registered, so the post also makes onEventMainThread call
			// getDatas here before finish runs.
			EventBus.getDefault().post(new CateEvent("","","","")); 
			finish();
		
		}

		Log.d("删除开始", "mmmm" + position);
	}

	public void setconfig(Renyuan ren){
		
	}
	
	private class Adapter extends
			MyBaseAdapter<Renyuan, MyBaseAdapterHolder<Renyuan>> {

		public Adapter(Context context, List<Renyuan> datas, Object object) {
			super(context, datas, object);
		}

		@Override
		public MyBaseAdapterHolder<Renyuan> getHolder() {
			// Each row's view is built by HolderRenyuanItem_ from the adapter's context.
			return HolderRenyuanItem_.build(getContext());
		}
	}

	@Override
	protected String getAnalyticsName() {

		return "地址页";
	}
}
