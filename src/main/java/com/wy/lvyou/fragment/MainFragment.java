/*
 * Hosts three tab pages in a child frame, switched by the buttons inside tab_container, where each
 * button's tag is its index. showTab and the click listeners update selection and backgrounds, set
 * currentTab and call showCurrentFragment. That method creates the page for an index on first use,
 * adds it under the tag "tab"+index, and then shows it while hiding every other created page.
 * frags is refilled from the child fragment manager by those tags, so restored pages are reused.
 * Visibility changes and activity results are forwarded to the page at currentTab.
 */
package com.wy.lvyou.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.wy.lvyou.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 主界面
 *
 */
@EFragment(R.layout.frag_main)
public class MainFragment extends BaseFragment {

	@ViewById(R.id.tab_container)
	ViewGroup tabContainer;
	@ViewById(R.id.frame)
	FrameLayout frameLayout;

	private int currentTab = 0;

	private Button[] tabs;
	private Fragment[] frags;

	@AfterViews
	void init() {
		initTabs();
		initFrags();
		// currentTab starts at 0 and showTab returns early for the current index, so switching to
		// 1 and back to 0 creates the first two pages and applies the tab backgrounds.
		showTab(1);
		showTab(0);

	}

	private void initFrags() {
		// One slot per tab button; a slot stays null until its page is found here or first shown.
		frags = new Fragment[tabs.length];
		// After a recreation the child fragment manager has restored the tab pages already
		for (int i = 0; i < frags.length; ++i) {
			frags[i] = getChildFragmentManager().findFragmentByTag("tab" + i);
		}
		showCurrentFragment();
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public void showTab(final int index) {
		if (index == currentTab) {
			return;
		}

		for (int i = 0; i < tabs.length; ++i) {
			tabs[i].setSelected(i == index);
			Log.d("kkkkkkkkkk", "showTab: "+i);
		}
		// Requires at least three tab buttons: each is reset to its normal background, then the
		// selected one gets its highlighted image.
		tabs[0].setBackgroundResource(R.mipmap.tutu_88);
		tabs[1].setBackgroundResource(R.mipmap.wmh_n92);
		tabs[2].setBackgroundResource(R.mipmap.wmh_n94);
		if (index == 0) tabs[index].setBackgroundResource(R.mipmap.tutu_89);
		if (index == 1) tabs[index].setBackgroundResource(R.mipmap.wmh_n93);
		if (index == 2) tabs[index].setBackgroundResource(R.mipmap.wmh_n95);
		currentTab = index;
		showCurrentFragment();
	}

	private void initTabs() {
		// Every child of tab_container is cast to Button, so the container must hold only buttons.
		tabs = new Button[tabContainer.getChildCount()];
		for (int i = 0; i < tabs.length; ++i) {
			Button btn = (Button) tabContainer.getChildAt(i);
			tabs[i] = btn;
			btn.setTag(i);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This listener mirrors showTab, so any change to selection or backgrounds has
					// to be made in both places.
					int index = (Integer) v.getTag();
					if (index == currentTab) {
						return;
					}

					for (int i = 0; i < tabs.length; ++i) {
						tabs[i].setSelected(i == index);

					}
					currentTab = index;
					tabs[0].setBackgroundResource(R.mipmap.tutu_88);
					tabs[1].setBackgroundResource(R.mipmap.wmh_n92);
					tabs[2].setBackgroundResource(R.mipmap.wmh_n94);
					if (index == 0) tabs[index].setBackgroundResource(R.mipmap.tutu_89);
					if (index == 1) tabs[index].setBackgroundResource(R.mipmap.wmh_n93);
					if (index == 2) tabs[index].setBackgroundResource(R.mipmap.wmh_n95);
					showCurrentFragment();
				}
			});
		}

		// Marks the initial tab as selected before any page exists.
		tabs[currentTab].setSelected(true);

	}

	private void showCurrentFragment() {
		Fragment frag = frags[currentTab];
		if (frag == null) {
			switch (currentTab) {
				case 0:
					frag = MainTwoFragment_.builder().build();
					break;
				case 1:
					// Tab 1 is the shopping cart page, built with flagger set to 1.
					frag = ShopCartFragment_.builder().flagger(1).build();
					break;
				case 2:
					frag = MemberFragment_.builder().build();
					break;
			}

			// The new page is added in its own transaction, then shown or hidden by the second
			// transaction below.
			getChildFragmentManager().beginTransaction().add(R.id.frame, frag, "tab" + currentTab).commit();
			frags[currentTab] = frag;
		}

		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		for (int i = 0; i < frags.length; ++i) {
			if (frags[i] != null) {
				if (currentTab == i) {
					ft.show(frags[i]);
				} else {
					ft.hide(frags[i]);
				}
			}
		}
		ft.commit();

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Shown again when a screen pushed over it closes: the shown tab page gets no call of its own
		if (!hidden && frags[currentTab] != null) {
			frags[currentTab].onHiddenChanged(false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// pass the request code without the fragment index bits to the current tab
		frags[currentTab].onActivityResult(requestCode & 0xffff, resultCode,
				data);
		// After the current page receives the low 16 bits (a code of 0x10005 arrives as 5), the
		// parent handling still gets the unmasked code.
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected String getAnalyticsName() {
		return "主页面(多选项卡)";
	}
}
