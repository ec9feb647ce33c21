/*
 * Loads every link clicked in the payment WebView back into the same view, and closes the activity
 * when RechargeUrlHandler recognises the URL. Returning true stops the WebView's own handling of
 * the navigation.
 */
package com.yy.mobile.ui.pay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PayWebViewClient extends WebViewClient {

	final YYPayWebviewActivity activity;

	PayWebViewClient(YYPayWebviewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		if (RechargeUrlHandler.getInstance().handleUrl(url, view.getContext())) {
			activity.finish();
		}
		return true;
	}

}
