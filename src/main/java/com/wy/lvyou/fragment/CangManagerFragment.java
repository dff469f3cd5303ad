/*
 * Shows two tabs of products for the signed-in user, travel products and ticket products, in a
 * ViewPager driven by a TabPageIndicator. init builds both child fragments with flag 1 and the
 * user id, stores them in frags, and hands the pager an adapter that reads pages from that list
 * and titles from titles. The top back button closes the page.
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

@EFragment(R.layout.frag_cang_manager)
public class CangManagerFragment extends BaseFragment {
    @ViewById(R.id.tab_indicator)
    TabPageIndicator tabPageIndicator;
    @ViewById(R.id.pager)
    ViewPager pager;
    private Adapter adapter;
    /**
     * Also fixes the page count, so frags must hold one fragment for each title, in the same
     * order.
     */
    private String[] titles = {"旅游产品", "门票产品"};

    private LightweightTimer timer;

    private List<Fragment> frags = new ArrayList<>();

    @AfterViews
    void init() {
        // The child fragment manager ties the pages' lifecycles to this fragment rather than to
        // the activity.
        adapter = new Adapter(getChildFragmentManager());
        int uid = LoginProvider.getInstance().getUserId();
        frags.add(XianluFragment_.builder().flag(1).uid(uid).keyword("商品").build());
        frags.add(ProductFragment_.builder().flag(1).uid(uid).build());
        pager.setAdapter(adapter);
        // Must follow setAdapter, since the indicator reads its titles and count from the pager's
        // adapter.
        tabPageIndicator.setViewPager(pager);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.stop();
        }
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsName() {
        return "订单管理选项卡页";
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

}
