/*
 * Shows a web page with a title bar, taking the title and URL from intent extras that createIntent
 * sets. Once the page reports its own title, the bar shows it, falling back to the extra title
 * when the page title is empty. Links load inside the same view, except tel: links. Both the
 * title-bar back action and the back key step back through the web history first, and close the
 * screen only when there is no history left. Page scripts are given an ITraceableProduct object.
 */
package com.talrolio.shipper.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrolio.shipper.AppManager;
import com.talrolio.shipper.R;
import com.talrolio.shipper.common.base.BaseTitleActivity;
import com.talrolio.shipper.common.interf.ITraceableProduct;
import com.talrolio.shipper.common.widget.ProgressWebView;

public class BrowserActivity extends BaseTitleActivity {
	public static final String WEB_TITLE = "web_title";
	public static final String WEB_URL = "web_url";

	protected ProgressWebView mWebView;
	protected int articleId;
	protected int position;

	protected String strTitle;
	protected String strUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent mIntent = getIntent();
		AppManager.getAppManager().addActivity(this);
		if (mIntent != null) {
			strTitle = mIntent.getStringExtra(WEB_TITLE);
			strUrl = mIntent.getStringExtra(WEB_URL);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		mWebView = (ProgressWebView) findViewById(R.id.common_browser_webview);
		mWebView.setWebViewClient(new MyWebViewClient());
		// Page JavaScript reaches this object under the name YncTrace.
		mWebView.addJavascriptInterface(new ITraceableProduct(this), "YncTrace");
		mWebView.setOnReceivedTitleListener(new ProgressWebView.onReceivedTitleListener() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (TextUtils.isEmpty(title)) {
					setTitleText(strTitle);
				} else {
					setTitleText(title);
				}

			}
		});
	}

	@Override
	public void initData() {
		// The extra title is shown until the page reports its own title.
		if (!TextUtils.isEmpty(strTitle)) {
			setTitleText(strTitle);
		}
		mWebView.loadUrl(strUrl);
	}

	class MyWebViewClient extends WebViewClient {
		/**
		 * Always returns true, so the WebView never handles a navigation itself. tel: URLs go to
		 * the system as ACTION_VIEW intents, and every other URL is loaded in this same view.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("tel:")) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} else {
				view.loadUrl(url);
			}
			return true;
		}

	}

	@Override
	protected int getContentResId() {
		return R.layout.common_browser;
	}

	/**
	 * The title-bar back action, which walks the web history before closing.
	 */
	@Override
	protected void baseGoBack() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only consumed while there is history. Otherwise the default handling runs and the screen
		// closes.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {// 返回键回到上一网页
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static Intent createIntent(Context context, String strTitle, String strUrl) {
		Intent intent = new Intent(context, BrowserActivity.class);
		intent.putExtra(BrowserActivity.WEB_TITLE, strTitle);
		intent.putExtra(BrowserActivity.WEB_URL, strUrl);
		return intent;
	}
}
