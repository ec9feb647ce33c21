/*
 * Copies every page title the WebView receives into the YYPayWebviewActivity title bar, replacing
 * the default payment title set in onCreate.
 */
package com.yy.mobile.ui.pay;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TitleChromeClient extends WebChromeClient {
	final YYPayWebviewActivity activity;
	
	TitleChromeClient(YYPayWebviewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.titleBar.setTitle(title);
	}

}
