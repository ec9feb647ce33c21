package com.yy.mobile.ui.sharpgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.Env;
import com.garvato.core.live.gson.NavTabs;
import com.garvato.core.sharpgirl.ISharpTabsClient;
import com.yy.mobile.ui.UiStandIns;
import com.yy.mobile.ui.common.JsSupportWebAcitivity;
import com.yy.mobile.util.javascript.JavaScriptInterface;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The web screen (JsSupportWebAcitivity -> WebViewFragment) loads a page of the HTTP stand-in, and
 * the page's calls reach the app through the JavaScript bridge. Robolectric's WebView runs no
 * script, so the test makes the page's calls (the ones its served HTML makes) on the objects the
 * fragment gave the WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    /**
     * Every object passed to onSharpInfos, in arrival order; the first test expects the page's
     * setTitle at index 0 and the navigation answer at index 1.
     */
    private final List<Object> titleBar = new ArrayList<Object>();
    private String url;
    private WebViewFragment fragment;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        UiStandIns.start();
        CoreManager2.addClient(ISharpTabsClient.class, new ISharpTabsClient() {
            @Override
            public void onQueryUnReadMessageCount(int count) {
            }

            @Override
            public void onSharpInfos(Object infos) {
                titleBar.add(infos);
            }

            @Override
            public void onSharpTabs(int code, List<NavTabs> tabs) {
            }
        });
        // Computed once and kept, because the shadow's last loaded URL must equal this exact
        // string.
        url = Env.toLoopback("http://www.site.example/web/bridge.html");
        // What ActivityNavigator.openWebPage sends.
        Intent intent = new Intent().putExtra("yyweburl", url).putExtra("webviewFeature", 17);
        JsSupportWebAcitivity activity = Robolectric.buildActivity(JsSupportWebAcitivity.class, intent).setup().get();
        // Runs the activity's posted work so the fragment sits in its container and has a WebView
        // before it is looked up.
        UiStandIns.idle();
        fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.web_page_container);
        webView = fragment.getWebView();
    }

    @Test
    public void pageLoadsAndItsBridgeCallsReachTheModules() throws Exception {
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());
        // The served page really contains the call the test imitates next, so the imitation stays
        // tied to what the page does.
        assertTrue(fetch(url).contains("AndroidJSInterfaceV2.invoke('bridge','updateWebCache'"));

        // The page's data calls: the bridge module keeps the value in the fragment's web cache.
        JavaScriptInterface js = (JavaScriptInterface) shadow.getJavascriptInterface("AndroidJSInterfaceV2");
        js.invoke("bridge", "updateWebCache", "{\"key\":\"lastTab\",\"value\":\"news\"}");
        assertEquals("news", fragment.webCache.getString("lastTab"));
        assertEquals("news", new JSONObject(js.invoke("bridge", "getWebCache", "{\"key\":\"lastTab\"}")).getString("value"));

        // The page finished: the bridge script goes in and the app asks the page for its title bar.
        shadow.getWebViewClient().onPageFinished(webView, url);
        // After onPageFinished the last loaded URL is a javascript: URL carrying the app's
        // message; its JSON lies between the first '(' and the last ')', so
        // _handleMessageFromNative({...}) yields {...}.
        String ask = shadow.getLastLoadedUrl();
        assertTrue(ask, ask.startsWith("javascript:WVJSBridge._handleMessageFromNative("));
        JSONObject message = new JSONObject(ask.substring(ask.indexOf('(') + 1, ask.lastIndexOf(')')));
        assertEquals("getNavigationBarInformation", message.getString("handlerName"));

        // The page's setTitle, then its answer to the app's question, reach the title bar's screens.
        Object nativeEnd = shadow.getJavascriptInterface("WVJSBridgeNative");
        send(nativeEnd, "{\"handlerName\":\"setTitle\",\"data\":\"Girls news\",\"callbackId\":null}");
        // The answer's responseId is the callbackId of the app's question, which is how the
        // bridge's message format pairs an answer with its request.
        send(nativeEnd, "{\"responseId\":\"" + message.getString("callbackId")
                + "\",\"responseData\":{\"title\":\"Girls\",\"titleImage\":0,\"rightItems\":[]}}");
        assertEquals(2, titleBar.size());
        SharpGirlsInfo title = (SharpGirlsInfo) titleBar.get(0);
        assertEquals(SharpGirlsInfo.Type.SET_TITLE, title.type);
        assertEquals("Girls news", title.data);
        SharpGirlsInfo nav = (SharpGirlsInfo) titleBar.get(1);
        assertEquals(SharpGirlsInfo.Type.NAV_TITLE_INFO, nav.type);
        assertEquals("Girls", ((JSONObject) nav.data).getString("title"));
    }

    @Test
    public void backLeavesTheScreenWhenThePageHasNoBackHandler() {
        // Before the page has finished loading there is no bridge in it: the app goes back itself.
        fragment.handleBackAction(new NoopChromeClient(fragment, fragment.getActivity()));
        UiStandIns.idle();
        assertTrue(fragment.getActivity().isFinishing());
    }

    @Test
    public void aRecreatedViewsPageStillReachesTheModules() throws Exception {
        // The fragment's view is destroyed and made again, as on a return from the back stack.
        android.support.v4.app.FragmentManager manager = fragment.getFragmentManager();
        // Detaching and then attaching, each committed and executed at once, destroys and
        // recreates the fragment's view while the fragment itself and its webCache stay.
        manager.beginTransaction().detach(fragment).commit();
        manager.executePendingTransactions();
        manager.beginTransaction().attach(fragment).commit();
        manager.executePendingTransactions();
        UiStandIns.idle();
        // The recreated view has a new WebView, and its interface must be registered again for
        // this call to reach the same fragment's cache.
        WebView recreated = fragment.getWebView();
        JavaScriptInterface js = (JavaScriptInterface) shadowOf(recreated).getJavascriptInterface("AndroidJSInterfaceV2");
        js.invoke("bridge", "updateWebCache", "{\"key\":\"lastTab\",\"value\":\"forum\"}");
        assertEquals("forum", fragment.webCache.getString("lastTab"));
    }

    private static void send(Object nativeEnd, String json) throws Exception {
        // The native end's send is looked up by reflection and made accessible, because it is
        // called from outside its class; idling afterwards delivers whatever it posts to the main
        // looper.
        java.lang.reflect.Method send = nativeEnd.getClass().getDeclaredMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(nativeEnd, json);
        UiStandIns.idle();
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
