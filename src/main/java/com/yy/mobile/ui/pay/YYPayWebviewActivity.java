/*
 * Shows a payment web page, passed in the "page_url" intent extra, in a WebView with JavaScript
 * enabled. The title bar starts with the payment title and then follows page titles through
 * TitleChromeClient, and the back button finishes the activity. PayWebViewClient keeps links
 * inside the view and closes the activity on a bridge link. Without the extra, no page is loaded.
 */
package com.yy.mobile.ui.pay;

import com.duowan.mobile.jlmusic.R;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

public class YYPayWebviewActivity extends BaseActivity{

    SimpleTitleBar titleBar;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yy_pay_webview_layout);
        titleBar = (SimpleTitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle(getString(R.string.yy_pay_payment));
        titleBar.setLeftButton(R.drawable.icon_back, new WebviewCloseListener(this));

        webView = (WebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new TitleChromeClient(this));
        webView.setWebViewClient(new PayWebViewClient(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus(View.FOCUS_DOWN);
        // Style 0 is View.SCROLLBARS_INSIDE_OVERLAY.
        webView.setScrollBarStyle(0);
        String pageUrl = getIntent().getStringExtra("page_url");
        if (null != pageUrl){
            webView.loadUrl(pageUrl);
        }
    }

}
