/*
 * Shows three ProductFragment pages with flags 3, 4 and 5 in a ViewPager, with a tab indicator
 * that labels them from titles. init runs once the views are bound: it fills frags, sets the
 * adapter and then links the indicator. The adapter reads pages from frags and labels from titles
 * by the same index, so both lists must keep the same order and length.
 */
package com.wy.lvyou.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.lvyou.R;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.util.LightweightTimer;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_renwu_manager)
public class RenWuManagerFragment extends BaseFragment {
	
	private String[] titles={"待选任务","我的任务","历史任务"};
	/**
	 * Filled in init; getItem reads only indices below titles.length.
	 */
	private List<Fragment> frags=new ArrayList<Fragment>();
	
	@ViewById(R.id.tab_indicator)
	TabPageIndicator tabPageIndicator;
	
	@ViewById(R.id.pager)
	ViewPager pager;
	private Adapter adapter;
	private LightweightTimer timer;
	
	
	@AfterViews
	void init() {
		// Uses the child fragment manager because the pages are nested inside this fragment.
		adapter=new Adapter(getChildFragmentManager());
		LoginProvider login=LoginProvider.getInstance();
		int userId=login.getUserId();
	
		
		// Page 0 gets flag 3, page 1 flag 4 and page 2 flag 5, matching the order of titles.
		frags.add(ProductFragment_.builder().flag(3).build());
		frags.add(ProductFragment_.builder().flag(4).build());
		frags.add(ProductFragment_.builder().flag(5).build());
		
		pager.setAdapter(adapter);
		
		// The indicator is linked after setAdapter because it reads the page count and titles from
		// the pager's adapter.
		tabPageIndicator.setViewPager(pager);
	}

	@Override
	public void onDestroy() {
		// timer is stopped only when it has been set.
		if (timer != null) {
			timer.stop();
		}
		super.onDestroy();
	}
	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}
	


	/**
	 * FragmentPagerAdapter keeps the fragments it has created in the fragment manager, so getItem
	 * runs only for a position it does not already hold.
	 */
	private class Adapter extends FragmentPagerAdapter {

		public Adapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return frags.get(position);
		}
		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "订单管理选项卡页";
	}
}
