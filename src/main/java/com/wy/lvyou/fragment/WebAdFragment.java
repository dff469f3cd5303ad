/*
 * Shows the web page named by the url argument under an optional title, with JavaScript on and the
 * page scaled to fit the screen width; the title-bar back button walks the page history before
 * leaving.
 */
package com.wy.lvyou.fragment;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * A web page under a title bar. Back steps back in the page history first, then closes.
 */
@EFragment(R.layout.frag_webad)
public class WebAdFragment extends BaseFragment {
	@FragmentArg
	String url;
	@FragmentArg
	String title;

	@ViewById(R.id.tv_title)
	TextView tvtitle;
	@ViewById(R.id.webview)
	WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@AfterViews
	void init() {
		if (title != null) {
			tvtitle.setText(title);
		}
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// A plain WebViewClient keeps link navigation inside this view instead of handing it to
		// another app, which is also what gives back() a history to walk.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}

	@Click(R.id.btn_top_out)
	void back() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "网页";
	}
}
