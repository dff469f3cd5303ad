/*
 * Takes three fragment arguments and shows them as the order number, the content and the price
 * rounded to two places. On pay it builds an Alipay order JSON from the same values and passes it,
 * with the activity, to ApayClient.
 */
package com.wy.lvyou.fragment;

import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.alipay.ApayClient;
import com.wy.lvyou.util.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Payment page of an order: its number, subject and amount, paid through Alipay.
 */
@EFragment(R.layout.frag_gset)
public class GsetFragment extends BaseFragment {

	@FragmentArg
	double zzprice;
	@FragmentArg
	String content;
	@FragmentArg
	String ordernum;

	@ViewById(R.id.tv_ordernum)
	TextView tvordernum;
	@ViewById(R.id.tv_content)
	TextView tvcontent;
	@ViewById(R.id.tv_price)
	TextView tvprice;

	@AfterViews
	void init() {
		tvordernum.setText("订单号：" + ordernum);
		tvcontent.setText("订单内容：" + content);
		tvprice.setText("支付金额：￥" + StringUtils.round(zzprice, 2));
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Click(R.id.btn_pay)
	void pay() {
		// zzprice enters through string concatenation without rounding, so 12.5 becomes "12.5".
		// content fills both subject and body, and ordernum becomes out_trade_no.
		String contents = "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
				+ zzprice + "\",\"subject\":\""
				+ content + "\",\"body\":\""
				+ content + "\",\"out_trade_no\":\""
				+ ordernum + "\"}";
		ApayClient.getInstance().StartPay(getActivity(), contents);
	}

	@Override
	protected String getAnalyticsName() {
		return "订单支付页";
	}
}
