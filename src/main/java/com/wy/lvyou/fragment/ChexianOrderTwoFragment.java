package com.wy.lvyou.fragment;

/**
 * Car insurance order page. Only named as a field type by HolderXianzhongItem; it has no screen.
 */
public class ChexianOrderTwoFragment extends BaseFragment {

    @Override
    protected String getAnalyticsName() {
        return "车险订单页";
    }
}
