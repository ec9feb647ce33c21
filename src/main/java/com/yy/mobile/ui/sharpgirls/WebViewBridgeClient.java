/*
 * Drives page loading for a WebViewFragment on top of the JS bridge client. It keeps the
 * fragment's currentUrl, its loading, content and error views and its pull-to-refresh in step with
 * page events, forwards each event to appearanceCallback, and marks statistic begin and end for
 * each page. When loadUrl starts with ApiUrls.thirdPhoneBind, a navigation to the bind result host
 * is not loaded; its rcode decides between joining a channel and showing an error, and the
 * activity closes either way. Errors set fragment.recvError, which onPageFinished uses to choose
 * the error view over content.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.yy.mobile.ui.utils.js.bridge.WVJSBridgeClient;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager2;
import com.garvato.core.utils.StringChecker;

final class WebViewBridgeClient extends WVJSBridgeClient {

    // Reads the rcode query parameter of the bind result page and acts on it.
    private void handleResultCode(String paramString) {
        // Only the part between the first and second "?" is read; with no "?", nothing happens.
        String[] arrayOfString1 = paramString.split("\\?");
        if (arrayOfString1 == null || arrayOfString1.length <= 1) {
            return;
        }
        String[] arrayOfString2 = arrayOfString1[1].split("&");
        String rcode = null;
        if (arrayOfString2 != null) {
            for (int i = 0; i < arrayOfString2.length; i++) {
                String param = arrayOfString2[i].trim();
                // The first parameter starting with "rcode" that has a value wins: "?a=1&rcode=0"
                // gives "0".
                if (param.startsWith("rcode")) {
                    String[] pair = param.split("=");
                    if (pair != null && pair.length > 1) {
                        rcode = pair[1];
                        break;
                    }
                }
            }
        }
        int j;
        try {
            // A missing rcode leaves null, which Integer.valueOf also rejects with
            // NumberFormatException, so both cases just log and return.
            j = Integer.valueOf(rcode);
        } catch (NumberFormatException e) {
            Logger2.info(this, "webdev, bind result without a numeric rcode, url = " + paramString);
            return;
        }
        switch (j) {
            default:
                // Any non-zero code shows an unknown-error message with the code and closes the
                // activity.
                this.fragment.toast("出错了：未知错误；错误码：" + j, 1);
                this.fragment.getActivity().finish();
                break;
            case 0:
                Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.bind_success), 0).show();
                Intent localIntent = this.fragment.getActivity().getIntent();
                if (localIntent != null) {
                    // Channel ids come from the launching intent, -1 when absent, and the channel
                    // is joined before the activity closes.
                    long l1 = localIntent.getLongExtra("channel_sid", -1L);
                    long l2 = localIntent.getLongExtra("channel_ssid", -1L);
                    CoreManager2.getChannelCore().foceJoinChannel(l1, l2, "");
                }
                this.fragment.getActivity().finish();
                break;
        }
    }

    private boolean loaded = false;
    final WebViewFragment fragment;

    WebViewBridgeClient(WebViewFragment fragment, WebView webView, String url) {
        super(webView, url);
        this.fragment = fragment;
    }

    @Override
    @TargetApi(14)
    public void onPageFinished(WebView webView, String url) {
        Logger2.info(this, "webdev, WebViewClient onPageFinished url = " + url + ", channel = " + fragment.apiChannel + ",----WebView=" + webView);
        // Network images are allowed again once the page finishes.
        webView.getSettings().setBlockNetworkImage(false);
        super.onPageFinished(webView, url);
        this.fragment.hideStatus();
        // An error reported earlier in this load wins over the content view.
        if (this.fragment.recvError) {
            this.fragment.showNetworkErr();
        } else {
            this.fragment.showContent();
        }
        if (this.fragment.pullToRefreshWebView != null) {
            this.fragment.pullToRefreshWebView.onRefreshComplete();
        }
        if (this.fragment.apiChannel != null) {
            this.fragment.apiChannel.getNavigationBarInformation(url);
        }
        if (this.fragment.appearanceCallback != null) {
            this.fragment.appearanceCallback.onPageFinished(webView, url);
        }
        if (this.fragment.pageFinishListener != null) {
            WebPageListener listener = this.fragment.pageFinishListener;
        }
        if(loaded){
            loaded = false;
        }
        this.fragment.sendHiidoStatisticEnd(url);

        // Cookies for four hosts are only logged for debugging; nothing else reads them here.
        CookieManager localCookieManager = CookieManager.getInstance();
        String str1 = localCookieManager.getCookie("plugin.m.example");
        Logger2.debug(this, "plugin.m.example cookies:" + str1);
        String str2 = localCookieManager.getCookie("m.example");
        Logger2.debug(this, "m.example cookies:" + str2);
        String str3 = localCookieManager.getCookie("http://plugin.m.example");
        Logger2.debug(this, "http://plugin.m.example cookies:" + str3);
        String str4 = localCookieManager.getCookie("oauth.10155.com");
        Logger2.debug(this, "oauth.10155.com cookies:" + str4);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger2.debug(this, "webdev, WebViewClient shouldOverrideUrlLoading webView =" + webView + ",---url = " + url);
        // The client-load prefix is stripped so the remaining URL is treated like a normal link.
        if (url.startsWith("objc://clientLoadUrl/")) {
            url = url.substring("objc://clientLoadUrl/".length());
        }
        // Only http and https targets become currentUrl; other schemes are still forwarded but not
        // recorded.
        if ((!StringChecker.isEmpty(url)) && (url.startsWith("http"))) {
            this.fragment.currentUrl = url;
        }
        if (this.fragment.appearanceCallback != null) {
            this.fragment.appearanceCallback.onUrlLoading(webView, url);
        }
        // Outside the bind flow, or for other hosts, the bridge decides; only the bind result is
        // consumed here and never loaded.
        if ((this.fragment.loadUrl == null) || (!this.fragment.loadUrl.startsWith(ApiUrls.thirdPhoneBind))) {
            return super.shouldOverrideUrlLoading(webView, url);
        }
        if ((url == null) || (!url.startsWith("http://m.example"))) {
            return super.shouldOverrideUrlLoading(webView, url);
        }
        handleResultCode(url);
        return  true;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        Logger2.info(this.fragment, "webdev, WebViewClient onPageStarted url = " + url + ",----WebView=" + webView);
        // The bind result URL is skipped entirely, including the base call, which matches its
        // interception in shouldOverrideUrlLoading.
        if ((this.fragment.loadUrl == null) || (!this.fragment.loadUrl.startsWith(ApiUrls.thirdPhoneBind)) || (url == null) || (!url.startsWith("http://m.example"))) {
            super.onPageStarted(webView, url, bitmap);
            // Local file pages are not recorded as currentUrl.
            if ((url != null) && (!url.contains("file://"))) {
                this.fragment.currentUrl = url;
            }
            if (this.fragment.appearanceCallback != null) {
                this.fragment.appearanceCallback.onPageStarted(webView, url, bitmap);
            }
            this.fragment.sendHiidoStatisticBegin(url);
        }
    }

    @Override
    public void onLoadResource(WebView paramWebView, String paramString) {
        Logger2.info(this, "webdev, WebViewClient onLoadResource url = " + paramString);
        super.onLoadResource(paramWebView, paramString);
        // Marks that a resource loaded; onPageFinished resets it.
        loaded = true;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String err) {
        Logger2.info(this.fragment, "webdev, WebViewClient onReceivedError failingUrl = " + err + " errorCode = " + errorCode + " description = " + description);
        // The flag makes the following onPageFinished show the error view instead of content.
        this.fragment.recvError = true;
        this.fragment.showNetworkErr();
        if (this.fragment.appearanceCallback != null) {
            this.fragment.appearanceCallback.onReceivedError(webView, errorCode, description, err);
        }
    }
}
