/*
 * Carries named calls both ways between a WebView page and native code. The constructor turns on
 * JavaScript and adds NativeEnd. Each page start resets jsInserted, and onPageFinished injects the
 * script only for pages of the constructor url's origin. Page messages are posted to the main
 * thread and reach onPageMessage, which either completes a pending native call or runs a
 * registered handler; native calls go out through toPage.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The web view client of the page bridge. Once a page of the given url's origin has finished
 * loading it gets a small script, window.WVJSBridge: the page registers handlers with registerHandler(name, fn(data, respond)) and
 * calls native ones with callHandler(name, data, fn(answer)); messages go to native through the
 * "WVJSBridgeNative" interface (send(json)) and come back through _handleMessageFromNative(json).
 * A message is {handlerName, data, callbackId} one way and {responseId, responseData} the other.
 */
public class WVJSBridgeClient extends WebViewClient {
    public static final String NATIVE_NAME = "WVJSBridgeNative";
    /**
     * Injected as a javascript: url. It returns early if WVJSBridge already exists and numbers its
     * own callbacks js_1, js_2 and so on. It answers a native call to an unknown handler with a
     * missing field, and fires WVJSBridgeReady once it is set up.
     */
    private static final String BRIDGE_JS = "javascript:(function(){if(window.WVJSBridge)return;"
            + "var h={},c={},n=0;window.WVJSBridge={"
            + "registerHandler:function(a,f){h[a]=f;},"
            + "callHandler:function(a,d,f){var id=f?'js_'+(++n):null;if(f)c[id]=f;"
            + NATIVE_NAME + ".send(JSON.stringify({handlerName:a,data:d,callbackId:id}));},"
            + "_handleMessageFromNative:function(m){if(m.responseId){var f=c[m.responseId];delete c[m.responseId];"
            + "if(f)f(m.responseData);return;}var f=h[m.handlerName];var id=m.callbackId;"
            + "if(!f){if(id)" + NATIVE_NAME + ".send(JSON.stringify({responseId:id,missing:m.handlerName}));return;}"
            + "f(m.data,function(r){if(id)" + NATIVE_NAME
            + ".send(JSON.stringify({responseId:id,responseData:r}));});}};"
            + "var e=document.createEvent('Events');e.initEvent('WVJSBridgeReady');document.dispatchEvent(e);})()";

    private WebView webView;
    private final Map<String, JsApiHandler> handlers = new HashMap<String, JsApiHandler>();
    /**
     * Native calls awaiting the page's answer, keyed by the callbackId that was sent; an entry
     * leaves the map when its answer comes.
     */
    private final Map<String, JsApiCallback> callbacks = new HashMap<String, JsApiCallback>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * False from each page start until onPageFinished inserts the script for a matching origin.
     */
    private boolean jsInserted;
    private int nextId;
    /**
     * Fixed at construction; it is null when the url lacks a scheme or a host, and then no page
     * ever gets the script.
     */
    private final String origin;

    public WVJSBridgeClient(WebView webView, String url) {
        this.webView = webView;
        this.origin = originOf(url);
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new NativeEnd(), NATIVE_NAME);
        }
    }

    public static String getUserAgentSuffix() {
        return " WVJSBridge/1";
    }

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return null;
        }
        // Uri.getPort gives -1 when the url names no port, so the origin then ends in :-1.
        return scheme.toLowerCase(Locale.US) + "://" + host.toLowerCase(Locale.US) + ":" + uri.getPort();
    }

    private boolean isTrusted(String url) {
        // An exact string match of both origins; a null origin never matches.
        return origin != null && origin.equals(originOf(url));
    }

    public static void removeJavascriptInterface(WebView webView, String name) {
        if (webView != null) {
            webView.removeJavascriptInterface(name);
        }
    }

    public void registerHandler(String name, JsApiHandler handler) {
        // A second handler with the same name replaces the first.
        handlers.put(name, handler);
    }

    public void clearHandlers() {
        handlers.clear();
    }

    /** Calls the page's handler name; callback gets its answer, or onError("missing", name) if none. */
    public void callHandler(String name, Object data, JsApiCallback callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", name);
            message.put("data", data == null ? JSONObject.NULL : data);
            if (callback != null) {
                // An id is made only when a callback waits, so the page answers only those calls.
                String id = "native_" + (++nextId);
                callbacks.put(id, callback);
                message.put("callbackId", id);
            }
        } catch (Exception e) {
            Logger2.exception(this, e);
        }
        // Before the script is in, nothing is sent: the callback is taken back out of callbacks
        // and at once gets onError("missing", name), the same as for a page that lacks the
        // handler.
        if (!jsInserted) {
            if (callback != null) {
                callbacks.values().remove(callback);
                callback.onError("missing", name);
            }
            return;
        }
        toPage(message);
    }

    public boolean isJsInserted() {
        return jsInserted;
    }

    public void release() {
        handlers.clear();
        // Pending callbacks are dropped without being called.
        callbacks.clear();
        webView = null;
    }

    private void toPage(JSONObject message) {
        if (webView != null) {
            // The message's JSON text is spliced into the script as an object literal.
            webView.loadUrl("javascript:WVJSBridge._handleMessageFromNative(" + message + ")");
        }
    }

    /** A message from the page, on the main thread. */
    void onPageMessage(String json) {
        try {
            JSONObject m = new JSONObject(json);
            // An answer to a native call. The callback is removed so it fires at most once, and a
            // missing field means the page had no such handler.
            if (m.has("responseId")) {
                JsApiCallback callback = callbacks.remove(m.getString("responseId"));
                if (callback != null) {
                    if (m.has("missing")) {
                        callback.onError("missing", m.getString("missing"));
                    } else {
                        callback.onResult(m.opt("responseData"));
                    }
                }
                return;
            }
            // A JSON null callbackId means the page passed no answer function, so the handler gets
            // a null callback.
            final String callbackId = m.isNull("callbackId") ? null : m.getString("callbackId");
            JsApiHandler handler = handlers.get(m.optString("handlerName"));
            // With no native handler there is only a warning, and a page callback waiting on this
            // call is never called.
            if (handler == null) {
                Logger2.warn(this, "no native handler " + m.optString("handlerName"));
                return;
            }
            handler.handleRequest(m.opt("data"), callbackId == null ? null : new JsApiCallback() {
                @Override
                public void onResult(Object result) {
                    JSONObject answer = new JSONObject();
                    try {
                        answer.put("responseId", callbackId);
                        answer.put("responseData", result == null ? JSONObject.NULL : result);
                    } catch (Exception e) {
                        Logger2.exception(this, e);
                    }
                    toPage(answer);
                }

                @Override
                public void onError(String errorMessage, String errorMessageDetail) {
                    // An error still answers the page, with null data, so the page's callback
                    // fires.
                    onResult(null);
                }
            });
        } catch (Exception e) {
            Logger2.exception(this, e);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Reset so that calls made while the next page loads fail at once as missing, instead of
        // going to a page without the script.
        jsInserted = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Pages of another origin finish without the script, so native calls to them fail as
        // missing.
        if (!isTrusted(url)) {
            return;
        }
        view.loadUrl(BRIDGE_JS);
        jsInserted = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /** The page's end of the bridge; calls come on a binder thread and are handed to the main one. */
    final class NativeEnd {
        /**
         * Needed for the method to be reachable from page script on current Android.
         */
        @JavascriptInterface
        public void send(final String json) {
            // Posting keeps handlers and callbacks in use only on the main thread, in the order
            // the messages arrive.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onPageMessage(json);
                }
            });
        }
    }

    /** Hands the chrome client's events to the screen's WebChromeCallback. */
    public static class BridgeWebChromeClient extends WebChromeClient {
        private WebChromeCallback appearance;

        public void setAppearanceCallack(WebChromeCallback appearance) {
            this.appearance = appearance;
        }

        public void openFileChooser(ValueCallback<Uri> callback) {
            if (appearance != null) {
                appearance.openFileChooser(callback);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (appearance != null) {
                appearance.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (appearance != null) {
                appearance.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (appearance != null) {
                appearance.onHideCustomView();
            }
        }
    }
}
