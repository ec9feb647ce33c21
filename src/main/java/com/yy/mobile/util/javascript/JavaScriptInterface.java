/*
 * Modules are registered with addApiModule before the page calls in, and are looked up by name on
 * every call. The WebView is kept only to deliver callback scripts. release ends both: modules are
 * released and dropped, so later calls answer NOT_SUPPORTED, and queued callbacks find no view.
 */
package com.yy.mobile.util.javascript;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.yy.mobile.util.log.Logger2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The object a page sees as window.AndroidJSInterfaceV2. A call is
 * invoke(module, method, paramsJson[, callbackName]): the module of that name answers on the main
 * thread with a JSON text; the answer is returned, and also handed to the page function named by
 * callbackName, if one is given. An unknown module or method answers {"code":-1}.
 */
public class JavaScriptInterface {
    /**
     * Also returned when a module call fails or times out, so the page cannot tell an unknown
     * module from a failed one.
     */
    static final String NOT_SUPPORTED = "{\"code\":-1}";

    private WebView webView;
    private final Map<String, ApiModule> modules = new HashMap<String, ApiModule>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JavaScriptInterface(WebView webView) {
        this.webView = webView;
    }

    public void addApiModule(ApiModule module) {
        // A second module with the same name replaces the first without releasing it.
        modules.put(module.moduleName(), module);
    }

    @JavascriptInterface
    public String invoke(String module, String method, String params) {
        return invoke(module, method, params, null);
    }

    @JavascriptInterface
    public String invoke(final String module, final String method, final String params, final String callback) {
        final ApiModule apiModule = modules.get(module);
        if (apiModule == null) {
            Logger2.warn(this, "no js api module " + module);
            return NOT_SUPPORTED;
        }
        String result;
        // Already on the main thread, the module runs inline. Posting and then waiting here would
        // block the main thread on its own queue until the timeout.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            result = apiModule.invoke(method, params);
        } else {
            FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
                @Override
                public String call() {
                    return apiModule.invoke(method, params);
                }
            });
            // Bridge calls normally arrive on a WebView background thread, so the module call is
            // posted to the main looper and this thread waits for it.
            mainHandler.post(task);
            try {
                // A module exception (wrapped in ExecutionException), an interrupt or a wait
                // longer than 5 seconds all end in NOT_SUPPORTED. The posted task is not removed,
                // so the module may still run after the page has its answer.
                result = task.get(5, TimeUnit.SECONDS);
            } catch (Exception e) {
                Logger2.error(this, "js api " + module + "." + method + " failed: " + e);
                return NOT_SUPPORTED;
            }
        }
        // A null or empty callback name means the page only uses the return value.
        if (callback != null && callback.length() > 0) {
            // The result is inserted as script source, so it must be a JSON text, and null becomes
            // JS null. For callback "onDone" and result {"code":0}, the URL runs
            // try{onDone({"code":0})} and logs any script error to console.
            final String script = "javascript:try{" + callback + "(" + (result == null ? "null" : result)
                    + ")}catch(e){if(console)console.log(e)}";
            // loadUrl is always posted, even from the main thread, because WebView must be driven
            // on the main thread. The callback therefore runs after invoke has returned.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // release may have cleared webView between the post and the run.
                    if (webView != null) {
                        webView.loadUrl(script);
                    }
                }
            });
        }
        return result;
    }

    public void release() {
        for (ApiModule module : modules.values()) {
            module.release();
        }
        modules.clear();
        webView = null;
    }
}
