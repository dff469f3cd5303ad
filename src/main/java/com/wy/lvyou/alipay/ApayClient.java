package com.wy.lvyou.alipay;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the Alipay client, whose SDK and payment service are not available here. It never
 * takes a payment: every order stays unpaid and flag stays 0.
 */
public class ApayClient {

    private static final ApayClient instance = new ApayClient();

    /** 0 = unpaid. */
    public int flag = 0;

    public static ApayClient getInstance() {
        return instance;
    }

    public void StartPay(Activity activity, String bizContent) {
        Toast.makeText(activity, "暂不支持在线支付", Toast.LENGTH_SHORT).show();
    }
}
