/*
 * Shows one web page, taken from the url fragment argument, in a WebView and drives a
 * CenterLoadingView overlay from the page's load events. init sets the overlay's texts, puts it in
 * the loading state and then calls setWebView, which applies the settings, installs the clients
 * and starts the load. onPageFinished moves the overlay to success. onReceivedError and
 * onReceivedSslError move it to error unless it has already reached success. A tap on the error
 * overlay calls onCenterErrorReload, which loads the same url again, and onDestroyView stops and
 * destroys the WebView before the view is torn down.
 */
package com.wy.lvyou.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wy.lvyou.MyApplication;
import com.wy.lvyou.R;
import com.wy.lvyou.widget.CenterLoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_web)
public class WebFragment extends BaseFragment implements CenterLoadingView.CenterReloadListener {
	MyApplication app;
	/**
	 * Filled from the fragment arguments before init runs; the same value is passed to loadUrl on
	 * the first load and on every retry.
	 */
	@FragmentArg
	String url;
	@ViewById(R.id.center_loading_view)
	CenterLoadingView centerLoadingView;
	@ViewById(R.id.webview)
	WebView webView;
	@AfterViews
	void init() {		
		// Both messages are registered before loading() is called, so the overlay shows the
		// loading text at once and already holds the error text for later.
		centerLoadingView.setState(CenterLoadingView.STATE_ERROR, "读取详情失败，点击重试！", 0).setState(CenterLoadingView.STATE_LOADING, "正在读取详情...", 0).loading();
		// With this listener set, a tap on the error state reaches onCenterErrorReload below.
		centerLoadingView.setReloadListener(this);
		
		setWebView();
		app = ((MyApplication)getActivity().getApplicationContext());
	}
	
	@Override
	public void onDestroyView() {
		// webView is still set here because the subclass clears the field only after this method
		// returns; the WebView is stopped first and then destroyed.
		webView.stopLoading();
		webView.destroy();
		super.onDestroyView();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView() {	
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setLoadWithOverviewMode(true);
		
		// The screen density picks the default zoom: 240, 320 and 213 give FAR, 120 gives CLOSE,
		// and 160 or any other value gives MEDIUM, so a 480 dpi screen ends up with MEDIUM.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mDensity = dm.densityDpi;
		Log.d("maomao", "densityDpi = " + mDensity);
		if (mDensity == 240) {
			settings.setDefaultZoom(ZoomDensity.FAR);
		} else if (mDensity == 160) {
			settings.setDefaultZoom(ZoomDensity.MEDIUM);
		} else if (mDensity == 120) {
			settings.setDefaultZoom(ZoomDensity.CLOSE);
		} else if(mDensity==320){ 
			settings.setDefaultZoom(ZoomDensity.FAR);
		} else if(mDensity==213){ 
			settings.setDefaultZoom(ZoomDensity.FAR);
		} else {
			settings.setDefaultZoom(ZoomDensity.MEDIUM);
		}

		// Both overrides only call the base behaviour; progress and title are not shown anywhere.
		WebChromeClient wvcc = new WebChromeClient() {  
			@Override   
			public void onProgressChanged(WebView view, int newProgress) {   
				super.onProgressChanged(view, newProgress);  
			}
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				
			}
		};   
		
		CookieManager.getInstance().setAcceptCookie(true);
		// These repeat settings already made above on the same settings object, so the values do
		// not change.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebChromeClient(wvcc);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				try {
					// Once the overlay is in success, the two error callbacks below leave it alone
					// because of their STATE_SUCCESS check.
					centerLoadingView.success();
				} catch (Exception e) { }
			}
			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// The null check covers callbacks that arrive after the view fields are cleared in
				// onDestroyView; the state check keeps an error that comes after the page finished
				// from hiding it.
				if(centerLoadingView != null && centerLoadingView.getState() != CenterLoadingView.STATE_SUCCESS) {
					centerLoadingView.error();
				}
			}
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// The base implementation cancels the request, so the overlay then shows the error
				// unless the page already reached success.
				super.onReceivedSslError(view, handler, error);
				if(centerLoadingView != null && centerLoadingView.getState() != CenterLoadingView.STATE_SUCCESS) {
					centerLoadingView.error();
				}
			}
		});
		
		// The load starts only after both clients are installed, so its first callbacks reach
		// them.
		webView.loadUrl(url);  // 加载到webview中
		webView.requestFocus();
	}


	@Override
	public void onCenterErrorReload() {
		// Only the page is requested again; the overlay is updated by the load callbacks above.
		webView.loadUrl(url);
		webView.requestFocus();
	}


	@Override protected String getAnalyticsName() {
		return "支付宝手机支付页面";
	}


	/**
	 * Empty and custom reload events have no action in this fragment.
	 */
	@Override
	public void onCenterEmptyReload() { }

	@Override
	public void onCenterCustomReload() { }

}
