/*
 * Holds the native side of a page bridge. After construction, regsiterNotification installs
 * handlers on the WVJSBridgeClient, and the title-bar ones pass page requests to ISharpTabsClient;
 * the other public methods call handlers on the page. The client is held weakly, so every method
 * first fetches it and quietly returns when it is gone. Answers from the page arrive through
 * JsApiCallback objects that forward them to the screen's callbacks.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.garvato.core.CoreManager2;
import com.garvato.core.live.gson.RightBtnInfo;
import com.garvato.core.sharpgirl.ISharpTabsClient;
import com.yy.mobile.ui.sharpgirls.SharpGirlsInfo;
import com.yy.mobile.ui.utils.js.listener.ApiListener;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The named calls between a page and the app over the page bridge (WVJSBridgeClient).
 * Page to app (registerHandler names): openUrl {url}, releaseWebClient, setPhoneNumber "number", and
 * the title-bar requests setTitle "text", setRightButtons [RightBtnInfo...], setNavigationBarInfo
 * {title, titleImage, rightItems}, updateMsgStatus {itemId, badge}, share {...}, fileSelector
 * {count, url, uid, hash}, each handed to ISharpTabsClient.onSharpInfos as a SharpGirlsInfo.
 * App to page (callHandler names): getNavigationBarInformation {url} (its answer is a NAV_TITLE_INFO),
 * onRightButtonClicked RightBtnInfo, onSubmitFormData "server answer", askForHandlePopAction.
 */
public class ApiChannel {
    /**
     * Weak, so the channel never keeps the bridge client, and through it the web view, alive;
     * client() returns null once the reference is cleared or collected.
     */
    final WeakReference<Object> webClientRef;
    final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    /**
     * Cleared by release, after which getListener returns null to anyone who reads it.
     */
    private ApiListener listener;

    public ApiChannel(Activity activity, WVJSBridgeClient webClient, ApiListener listener) {
        this.activity = activity;
        this.webClientRef = new WeakReference<Object>(webClient);
        this.listener = listener;
    }

    private WVJSBridgeClient client() {
        Object client = webClientRef.get();
        return client instanceof WVJSBridgeClient ? (WVJSBridgeClient) client : null;
    }

    /**
     * Must run before the page calls in, because the client only logs a page request for a name
     * that has no handler yet and never answers it.
     */
    public void regsiterNotification() {
        WVJSBridgeClient client = client();
        if (client == null) {
            return;
        }
        client.registerHandler("openUrl", new OpenUrlHandler(this, activity));
        client.registerHandler("releaseWebClient", new ReleaseWebClientHandler(this));
        client.registerHandler("setPhoneNumber", new SetPhoneNumberHandler(this));
        // Each title-bar name gets its own TitleBarHandler, which holds the SharpGirlsInfo type
        // the request is tagged with.
        client.registerHandler("setTitle", new TitleBarHandler(SharpGirlsInfo.Type.SET_TITLE));
        client.registerHandler("setRightButtons", new TitleBarHandler(SharpGirlsInfo.Type.SET_RIGHT_BTN));
        client.registerHandler("setNavigationBarInfo", new TitleBarHandler(SharpGirlsInfo.Type.NAV_TITLE_INFO));
        client.registerHandler("updateMsgStatus", new TitleBarHandler(SharpGirlsInfo.Type.UPDATE_MSG_STATUS));
        client.registerHandler("share", new TitleBarHandler(SharpGirlsInfo.Type.SHARE));
        client.registerHandler("fileSelector", new TitleBarHandler(SharpGirlsInfo.Type.FILE_SELECTOR));
    }

    public void unregsiternotification() {
        WVJSBridgeClient client = client();
        if (client != null) {
            // Drops every handler on the client, including any that other code registered, so the
            // page's later calls go unanswered.
            client.clearHandlers();
        }
    }

    public void release() {
        // After this, client() returns null and each call here does nothing.
        webClientRef.clear();
        listener = null;
    }

    /** Asks the page for its title-bar settings once it has loaded. */
    public void getNavigationBarInformation(String url) {
        WVJSBridgeClient client = client();
        if (client == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            // A failing put is only logged; the call goes on with whatever the object already
            // holds.
            data.put("url", url);
        } catch (Exception e) {
            Logger2.exception(this, e);
        }
        client.callHandler("getNavigationBarInformation", data, new JsApiCallback() {
            @Override
            public void onResult(Object result) {
                // Only a JSONObject answer reaches the title bar; any other type is dropped. A
                // page without the bridge script gives onError, which only writes a log line.
                if (result instanceof JSONObject) {
                    notifyTitleBar(new SharpGirlsInfo(SharpGirlsInfo.Type.NAV_TITLE_INFO, result));
                }
            }

            @Override
            public void onError(String errorMessage, String errorMessageDetail) {
                Logger2.debug(this, "page gives no navigation bar information: " + errorMessage);
            }
        });
    }

    public void onRightBtnClicked(RightBtnInfo info) {
        WVJSBridgeClient client = client();
        if (client == null || info == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("icon", info.icon);
            data.put("identifier", info.identifier);
            data.put("title", info.title);
            data.put("badge", info.badge);
            data.put("selectable", info.selectable);
            data.put("selected", info.selected);
        } catch (Exception e) {
            Logger2.exception(this, e);
        }
        // No callback is passed, so no id is sent and any answer from the page is ignored.
        client.callHandler("onRightButtonClicked", data, null);
    }

    public void sendSubmitFormData(String backData) {
        WVJSBridgeClient client = client();
        if (client != null) {
            // backData goes to the page as the raw string; it is not parsed.
            client.callHandler("onSubmitFormData", backData, null);
        }
    }

    /**
     * Asks the page whether it handles the back key: its answer goes to onResult; a page without that
     * handler (or not loaded yet) gives onHandlerCall(null, "askForHandlePopAction").
     */
    public void dispatchAskForHandlePopActionEvent(Object data, final BridgeResultCallback callback) {
        WVJSBridgeClient client = client();
        if (client == null) {
            // With no client there is no page to ask, so the caller gets the same answer as for a
            // page without the handler.
            if (callback != null) {
                callback.onHandlerCall(null, "askForHandlePopAction");
            }
            return;
        }
        client.callHandler("askForHandlePopAction", data, new JsApiCallback() {
            @Override
            public void onResult(Object result) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onError(String errorMessage, String errorMessageDetail) {
                // Any error, including the client's "missing" when the script isn't inserted,
                // falls back to the native default.
                if (callback != null) {
                    callback.onHandlerCall(null, "askForHandlePopAction");
                }
            }
        });
    }

    ApiListener getListener() {
        return listener;
    }

    void notifyTitleBar(SharpGirlsInfo info) {
        // The info goes to CoreManager2 by interface and method name (onSharpInfos), which hands
        // it to those clients.
        CoreManager2.notifyClients(ISharpTabsClient.class, "onSharpInfos", info);
    }

    /** A title-bar request of the page, handed to the title bar's screens. */
    final class TitleBarHandler implements JsApiHandler {
        /**
         * The type the request is tagged with; the page's data goes along unchanged.
         */
        final SharpGirlsInfo.Type type;

        TitleBarHandler(SharpGirlsInfo.Type type) {
            this.type = type;
        }

        @Override
        public void handleRequest(Object data, JsApiCallback callback) {
            // The title bar is told first and the page then gets 0 as its answer, so that answer
            // says nothing about what the title bar did.
            notifyTitleBar(new SharpGirlsInfo(type, data));
            if (callback != null) {
                callback.onResult(Integer.valueOf(0));
            }
        }
    }
}
