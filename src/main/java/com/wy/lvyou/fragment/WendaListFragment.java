/*
 * Paged list of Wenda items fetched by cid, keyword and the app's current city. init connects the
 * adapter to the courses list, requests the first page and subscribes to the event bus. A
 * CateEvent resets page to 1 and requests again. getCourseAsync makes the API call off the main
 * thread and hands the response or error to showGetDataResult on the UI thread. onGetDataSuccess
 * replaces the rows for page 1 and appends them for later pages.
 */
package com.wy.lvyou.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.adapter.MyBaseAdapter;
import com.wy.lvyou.adapter.MyBaseAdapterHolder;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Wenda;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.holder.HolderWendaItem_;

import de.greenrobot.event.EventBus;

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

@EFragment(R.layout.frag_wendalist)
public class WendaListFragment extends RefreshListViewFragment<Wenda> implements AdapterView.OnItemClickListener {
	@FragmentArg
	String keyword;
	@ViewById(R.id.tv_title)
	TextView tvtitle;
	@FragmentArg
	int cid;
	@ViewById(R.id.btn_top_out)
	Button btntopout;
	private Adapter adapter;
	/**
	 * Passed to the adapter in init; rows change by editing this list and then calling
	 * notifyDataSetChanged.
	 */
	private List<Wenda> courses = new ArrayList<Wenda>();

	@AfterViews
	void init() {
	
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();
		// Registered after the first request and unregistered in onDestroy rather than in
		// onDestroyView.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	public void onEventMainThread(CateEvent event) {
		// With page set to 1, onGetDataSuccess clears the old rows before it adds the new ones.
		page = 1;
		getDatas();
	}
	
	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Override
	protected void onGetDataSuccess(List<Wenda> result, boolean hasNext, String[] msgs) {
		super.onGetDataSuccess(result, hasNext, msgs);
		// Page 1 replaces the rows; for example, 20 shown rows plus a page 2 of 20 gives 40 rows.
		if(page == 1) {
			courses.clear();
		}
		courses.addAll(result);
		adapter.notifyDataSetChanged();
	}

	
	/**
	 * Taps on a row do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	}
	
	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	@Background
	void getCourseAsync() {
		try {
			// A RetrofitError is passed on instead of thrown, so the UI step handles both
			// outcomes; other exceptions are not caught here.
			showGetCourseResultInUi(api.getWenda(page, pageSize, cid, 
					keyword, app.getCity()), null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<Wenda> response, RetrofitError e) {
		showGetDataResult(response, e);
	}

	private class Adapter extends MyBaseAdapter<Wenda, MyBaseAdapterHolder<Wenda>> {
		public Adapter(Context mContext, List<Wenda> data, Object context) {
			super(mContext, data, context);
		}

		@Override
		public MyBaseAdapterHolder<Wenda> getHolder() {
			return HolderWendaItem_.build(getContext());
		}

	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	@Override
	protected String getAnalyticsName() {
		return "新闻列表页";
	}
}
