/*
 * Shows two order lists as swipeable tabs. init builds one OrdersxlFragment with flag 1 and one
 * with flag 2, and hands them to the nested Adapter. The ViewPager pulls pages from that adapter,
 * and the TabPageIndicator reads the tab titles from the same adapter through the pager.
 */
package com.wy.lvyou.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.lvyou.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Hosts two order tabs in a ViewPager. The page count comes from titles, so titles and frags must
 * keep the same length and order.
 */
@EFragment(R.layout.frag_ordersxl_manager)
public class OrdersxlManagerFragment extends BaseFragment {
	@ViewById(R.id.tab_indicator)
	TabPageIndicator tabPageIndicator;
	@ViewById(R.id.pager)
	ViewPager pager;

	@AfterViews
	void init() {
		// The adapter looks frags up only when the pager asks for a page, so it can be created
		// before the list is filled.
		adapter = new Adapter(getChildFragmentManager());
		// List order fixes tab order: index 0 (flag 1) pairs with titles[0] and index 1 (flag 2)
		// with titles[1].
		frags.add(OrdersxlFragment_.builder().flag(1).build());
		frags.add(OrdersxlFragment_.builder().flag(2).build());

		pager.setAdapter(adapter);
		// The indicator reads its titles from the pager's adapter, so this call must come after
		// setAdapter.
		tabPageIndicator.setViewPager(pager);
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	private class Adapter extends FragmentPagerAdapter {
		public Adapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt instance for that index rather than creating a new one, so both
			// tabs keep their own fragment objects.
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

	private Adapter adapter;
	private String[] titles = new String[] { "当前订单", "完结订单" };
	private List<Fragment> frags = new ArrayList<Fragment>();

	@Override
	protected String getAnalyticsName() {
		return "线路订单选项卡页";
	}

}
