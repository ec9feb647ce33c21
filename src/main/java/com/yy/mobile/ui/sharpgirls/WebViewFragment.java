/*
 * Hosts a pull-to-refresh WebView whose pages talk to the app through a JavaScript bridge. On a
 * fresh start, onCreateView inflates the layout and then runs initBridge followed by
 * configureWebView; the order matters because configureWebView installs the WebViewBridgeClient
 * that initBridge creates. After a restore, the same pair runs in onActivityCreated with the saved
 * URL instead. onResume loads the page through setUrl, which skips an unchanged URL unless forced.
 * Login, logout and activity results are pushed back to the page, and currentUrl, webCache, the
 * tag info and the pull setting survive restarts through onSaveInstanceState.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.js.bridge.ApiChannel;
import com.yy.mobile.ui.utils.js.bridge.WVJSBridgeClient;
import com.yy.mobile.ui.utils.js.listener.ApiListener;
import com.yy.mobile.ui.utils.js.module.impl.ActivityApiModule;
import com.yy.mobile.ui.utils.js.module.impl.BridgeApiModule;
import com.yy.mobile.ui.utils.js.module.impl.BridgeListener;
import com.yy.mobile.ui.utils.js.module.impl.CommonApiModule;
import com.yy.mobile.ui.utils.js.module.impl.GlobalApiModule;
import com.yy.mobile.ui.utils.js.module.impl.SharedApiModule;
import com.yy.mobile.util.Base64Util;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.async.TaskScheduler;
import com.yy.mobile.util.javascript.JavaScriptInterface;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.revenue.MobileActTagInfo;
import com.garvato.core.statistic.StatisticsClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewFragment extends BaseFragment {
    private WVJSBridgeClient.BridgeWebChromeClient bridgeChromeClient;
    private WebViewBridgeClient bridgeWebViewClient;

    /**
     * Taken from pullToRefreshWebView in onCreateView and set to null in onDestroy, so every user
     * checks it for null first.
     */
    WebView webView;
    ApiChannel apiChannel;
    private boolean viewCreated;
    /**
     * Starts as an empty Bundle so that reads in onCreateView and onResume return defaults when
     * the fragment was built without arguments; onCreate replaces it with getArguments when that
     * is present.
     */
    private Bundle arguments = new Bundle();
    /**
     * Bit flags read only by configureWebView: 1 adds the YYClient interface and enables
     * JavaScript, 16 enables caching (otherwise caching is off), 32 clears form data and 64 clears
     * history. The flags come from the webview_feature argument or from setWebViewFeature.
     */
    private FlagHolder webViewFeatures = new FlagHolder();
    View loadingView = null;
    private boolean pinkColorBg = false;
    private JavaScriptInterface jsInterface = null;
    private boolean showProgress = true;
    /**
     * Reset to false each time setUrl starts a load; exposed through getRecvError.
     */
    boolean recvError = false;
    /**
     * Read by PullRefreshListener so that repeated pulls while offline show the network error only
     * while this is false.
     */
    boolean networkErrShown = false;
    private boolean enablePullRefresh = true;
    /**
     * True only when webCache came from saved state in onActivityCreated; setClientCache sets it
     * back to false because the cache is then written anew.
     */
    boolean cacheRestored = false;
    /**
     * Holds the JSON string written by setClientCache under android_client_uris_cache, and is
     * saved as web_cache in onSaveInstanceState.
     */
    Bundle webCache = null;
    PullToRefreshWebView pullToRefreshWebView;
    /**
     * Bound to the main looper, so the posted hideLoadingTask runs on the UI thread whichever
     * thread built the fragment.
     */
    Handler handler;
    /**
     * Set through setAppearanceCallback or, when still null, replaced by a NoopChromeClient in
     * configureWebView; it supplies the enter animation and the file upload callback used in
     * onActivityResult.
     */
    BaseChromeClient appearanceCallback;
    final String clientLoadUrlPrefix = "objc://clientLoadUrl/";
    WebPageListener pageFinishListener;
    MobileActTagInfo mobileActTagInfo;
    String loadUrl;
    /**
     * The URL last passed to a load in setUrl; it is compared there to skip repeat loads, used by
     * reload and the pull listener, and saved as current_url.
     */
    String currentUrl;
    /**
     * The task handleLoadingView posts after its timeout; it is removed before each new show so
     * that at most one delayed run is pending.
     */
    Runnable hideLoadingTask;

    public void setOnPageFinishListener(WebPageListener webPageListener) {
        pageFinishListener = webPageListener;
    }

    public WebViewFragment() {
        handler = new Handler(Looper.getMainLooper());
        hideLoadingTask = new ReloadRunnable(this);
    }

    /**
     * 把图片路径转成base64缩略图数组的JSON字符串, 没有可用的图片时返回null.
     */
    static String handleThumbnailRetToWeb(String[] imgPaths) {
        // A null or empty array returns null. Paths whose thumbnail fails are skipped, so three
        // paths can yield an array of two; if every path fails, the result is null rather than an
        // empty array.
        if (imgPaths != null && imgPaths.length > 0) {
            JSONArray thumbnails = new JSONArray();
            for (int index = 0; index < imgPaths.length; index++) {
                JSONObject thumbnail = handleImgThumbnailToBase64(imgPaths[index]);
                if (thumbnail != null) {
                    thumbnails.put(thumbnail);
                }
            }
            if (thumbnails.length() > 0) {
                Logger2.info("handleThumbnailRetToWeb", "[ReturnBase64ImgToWeb].imgSizes=" + thumbnails.length());
                return thumbnails.toString();
            }
        }
        return null;
    }

    /**
     * 根据参数显示或隐藏加载视图, timeout 不小于0时到时自动隐藏.
     */
    void handleLoadingView(JSONObject params) {
        // Defaults: a missing show hides the view, the label is empty, cancelable is true and the
        // timeout is 5000 ms. A negative timeout, such as -1, posts nothing, so the view stays
        // until it is hidden explicitly.
        if (params.optBoolean("show", false)) {
            String label = params.optString("label", "");
            boolean cancelable = params.optBoolean("cancelable", true);
            int timeout = params.optInt("timeout", 5000);
            if (loadingView != null) {
                // Removing the pending run first makes a second show restart the timer: a show
                // with 5000 ms followed by another show 3000 ms later fires 5000 ms after the
                // second call, not 2000 ms.
                handler.removeCallbacks(hideLoadingTask);
                ((TextView) loadingView.findViewById(R.id.progress_label)).setText(label);
                // A new listener on each show carries the latest cancelable value.
                loadingView.setOnClickListener(new LoadingClickListener(this, cancelable));
                if (timeout >= 0) {
                    handler.postDelayed(hideLoadingTask, timeout);
                }
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        } else {
            hideLoading();
        }
    }

    void setClientCache(String[] uris, int type) {
        // Marks the cache as written by the page now rather than restored from saved state.
        cacheRestored = false;
        if (webCache == null) {
            webCache = new Bundle();
        }
        try {
            // A null or empty uris array leaves any earlier stored entry unchanged. For example,
            // uris {"a","b"} with type 2 store an object with type 2 and a uris array of
            // {"uri":"a"} and {"uri":"b"}.
            if (!StringUtils2.isArrayEmpty(uris)) {
                JSONObject cache = new JSONObject();
                cache.put("type", type);
                JSONArray uriArray = new JSONArray();
                for (int index = 0; index < uris.length; index++) {
                    JSONObject uriItem = new JSONObject();
                    uriItem.put("uri", uris[index]);
                    uriArray.put(uriItem);
                }
                cache.put("uris", uriArray);
                webCache.putString("android_client_uris_cache", cache.toString());
            }
        } catch (Throwable t) {
            Logger2.error(this, "[SetClientCache].t=" + t);
        }
    }

    public MobileActTagInfo getMobileActTagInfo() {
        return mobileActTagInfo;
    }


    public void setMobileActTagInfo(MobileActTagInfo mobileActTagInfo) {
        this.mobileActTagInfo = mobileActTagInfo;
    }

    public void setEnablePullRefresh(boolean enabled) {
        enablePullRefresh = enabled;
    }

    /**
     * Stores the URL under load_url and the transparency under is_tran; onCreateView reads both.
     */
    public static WebViewFragment newInstance(final String url, boolean isTransparent) {
        final WebViewFragment f = new WebViewFragment();

        final Bundle args = new Bundle();
        args.putString("load_url", url);
        args.putBoolean("is_tran", isTransparent);

        f.setArguments(args);

        return f;
    }

    public static WebViewFragment newInstance(final String url) {
        return newInstance(url, false);
    }

    /**
     * The Bundle is used as given, so it may also carry the webview_feature, load_sharpGirls and
     * load_position keys read later.
     */
    public static WebViewFragment newInstance(Bundle data) {
        final WebViewFragment f = new WebViewFragment();
        f.setArguments(data);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.info(this, "zhangsan, this = " + this + ", onCreate");
        super.onCreate(savedInstanceState);

        Bundle temp = getArguments();
        if (temp != null) {
            arguments = temp;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_activity_promotions, container, false);
        // A WebView left from an earlier view of this fragment is destroyed before the new
        // layout's view takes its place.
        if (webView != null) {
            webView.destroy();
        }
        pullToRefreshWebView = (PullToRefreshWebView) v.findViewById(R.id.pull_refresh_webview);
        // pullListener is a field initializer declared lower in the class, but field initializers
        // run before the constructor body, so it is already set when this runs.
        pullToRefreshWebView.setOnRefreshListener(pullListener);
        // Needed here as well as in onActivityCreated, because setEnablePullRefresh may have been
        // called before the view existed.
        if (!enablePullRefresh) {
            pullToRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        webView = pullToRefreshWebView.getRefreshableView();

        boolean isTran = arguments.getBoolean("is_tran");
        // Clearing both the background colour and the drawable's alpha lets the host show through;
        // a null background is only logged.
        if (isTran) {
            webView.setBackgroundColor(0);
            if (webView.getBackground() == null) {
                Logger2.verbose(this, "lisi getBackground=null");
            } else {
                webView.getBackground().setAlpha(0);
            }
        }

        /**
         * 取消javascript调用的端口的使用
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false); // true,会开启调试端口,所有的webview可通过chrome://inspect/#devices访问调试
        }

        boolean isChildFragment = pinkColorBg;
        // From here on getWebView returns the view instead of null.
        viewCreated = true;
        loadingView = v.findViewById(R.id.activity_loading_view_container_linear);

        final String url = arguments.getString("load_url");
        loadUrl = url;

        Logger2.info(this, "zhangsan, this = " + this + ", oncreateview ,url = " + url);

        if (arguments.containsKey("webview_feature")) {
            webViewFeatures.setFlags(arguments.getInt("webview_feature"));
        }

        // With saved state, the bridge and settings are built later in onActivityCreated from the
        // saved current_url rather than from load_url.
        if (savedInstanceState == null) {
            initBridge(url);
            configureWebView();
        }

        return v;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returning null leaves the fragment with its default transition when no callback is set.
        return appearanceCallback == null ? null : appearanceCallback.getEnterAnimation(enter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showLoading();

        // On restore, the cache, tag info and bridge come back from saved state. Below API 11 the
        // page is loaded here; on newer levels onResume loads it, using the currentUrl set just
        // above.
        if (savedInstanceState != null) {
            cacheRestored = true;
            webCache = savedInstanceState.getBundle("web_cache");
            mobileActTagInfo = new MobileActTagInfo(savedInstanceState.getString("tag_ActName"), savedInstanceState.getString("tag_ActId"));
            final String url = savedInstanceState.getString("current_url");
            currentUrl = url;
            Logger2.info(this, "zhangsan, WebViewFragment savedInstanceState not null, this = " + this + ", url = " + url + ", activity = " + getActivity());
            initBridge(url);
            configureWebView();
            if (Build.VERSION.SDK_INT < 11) {
                setUrl(url, true);
            }

            // pinkColorBg if restored
            pinkColorBg = savedInstanceState.getBoolean("PINK_COLOR_BG", false);
            enablePullRefresh = savedInstanceState.getBoolean("WEB_VIEW_PULL", true);
            if (!enablePullRefresh) {
                pullToRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_url", currentUrl);
        outState.putBoolean("PINK_COLOR_BG", pinkColorBg);
        outState.putBoolean("WEB_VIEW_PULL", enablePullRefresh);
        // When tag info is absent, nothing is saved, and the restore builds a MobileActTagInfo
        // from two null strings.
        if (mobileActTagInfo != null) {
            outState.putString("tag_ActName", mobileActTagInfo.actTag);
            outState.putString("tag_ActId", mobileActTagInfo.tagId);
        }
        if (webCache != null) {
            outState.putBundle("web_cache", webCache);
        }
        Logger2.verbose(this, "zhangsan, onSaveInstanceState = " + currentUrl + ", this = " + this);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Each call returns a new listener bound to this fragment.
        return new ReloadClickListener(this);
    }

    @Override
    public void onDestroy() {
        // The view is detached from its parent before destroy and then dropped. The channel and
        // bridge client are released after super.onDestroy.
        if (webView != null) {
            final ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.destroy();
            webView = null;
        }
        super.onDestroy();

        if (apiChannel != null) {
            apiChannel.unregsiternotification();
            apiChannel.release();
            apiChannel = null;
        }
        if (bridgeWebViewClient != null) {
            bridgeWebViewClient.release();
        }
        if (webView != null)
            WVJSBridgeClient.removeJavascriptInterface(webView, "YYClient");
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onResume() {
        // The WebView's own onResume is called only on API 11 and above, before super.onResume.
        if (Build.VERSION.SDK_INT >= 11) {
            Logger2.debug("wangwu", "WebViewFragment onResume");
            webView.onResume();
        }
        super.onResume();
        // currentUrl wins over the load_url argument, so a resume after navigation keeps the page
        // that was last loaded.
        String url = null;
        if (getCurrentUrl() != null) {
            url = getCurrentUrl();
        } else {
            url = arguments.getString("load_url");
        }

        // With load_sharpGirls set, only the fragment at load_position 0 loads on resume; the
        // others load when setUrl is called on them. Because setUrl skips an unchanged URL,
        // resuming again on the same page loads nothing.
        if (arguments.getBoolean("load_sharpGirls")) {
            if (arguments.getInt("load_position") == 0) {
                setUrl(url);
            }
        } else {
            Logger2.info("zhangsan", "WebViewFragment setUrl");
            setUrl(url);
        }

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused after super.onPause, mirroring onResume, and only on API 11 and
        // above.
        if (Build.VERSION.SDK_INT >= 11) {
            Logger2.debug("wangwu", "WebViewFragment onPause");
            webView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The JavaScript interface is released with the view so that configureWebView builds a
        // fresh one for the next view. Setting viewCreated to false makes getWebView return null
        // until then.
        if (webView != null) {
            if (jsInterface != null) {
                jsInterface.release();
                jsInterface = null;
            }
        }
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 2001, the chosen Uri goes to the upload callback; it is null when the
        // result is not OK or there is no data, and the callback receives it even then.
        if (requestCode == 2001) {
            final Uri result = data != null && resultCode == android.app.Activity.RESULT_OK ? data.getData() : null;
            Logger2.info(this, "zhangsan, requestCode = " + requestCode + ", result = " + result);
            if (appearanceCallback != null && appearanceCallback.getUploadCallback() != null) {
                appearanceCallback.getUploadCallback().onReceiveValue(result);
            }
        }

        // Every OK result that has data, including 2001, is also queued on TaskScheduler as a
        // PortraitResultRunnable.
        if (data != null && resultCode == android.app.Activity.RESULT_OK) {
            TaskScheduler.getInstance().execute(new PortraitResultRunnable(this, requestCode, data), 0);
        }
    }

    /**
     * Builds a micro-kind frame from the video and returns an object with localFileName and a
     * base64 PNG thumbnail. It returns null for an empty path, when no frame can be made, or on
     * any error; the bitmap and stream are released on both the success and error paths.
     */
    public static JSONObject handleVideoThumbnailToBase64(String videoPath) {
        JSONObject objRet = null;
        if (StringUtils2.isEmpty(videoPath)) {
            Logger2.warn("handleVideoThumbnailToBase64", "[ReturnBase64ImgToWeb].videoPath is null");
        } else {
            ByteArrayOutputStream baos = null;
            Bitmap bitmap = null;
            try {
                bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                if (bitmap == null) {
                    return objRet;
                }
                JSONObject objArray = new JSONObject();
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                String base64Img = Base64Util.encode(baos.toByteArray());
                objArray.put("localFileName", videoPath);
                objArray.put("thumbnail", base64Img);
                baos.flush();
                baos.close();
                bitmap.recycle();
                objRet = objArray;
            } catch (Throwable e) {
                Logger2.error("handleVideoThumbnailRetToWeb", "[handleVideoThumbnailRetToWeb].t=" + e + ",videoPath" + videoPath);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                if (baos != null) {
                    try {
                        baos.flush();
                        baos.close();
                    } catch (IOException ex) {
                        Logger2.error("handleVideoThumbnailRetToWeb", "[handleVideoThumbnailRetToWeb].e=" + ex);
                    }
                }
            }
        }
        return objRet;
    }

    /**
     * Decodes the image at reduced size and returns an object with a base64 PNG thumbnail and
     * localFileName. An empty path, or any error in decoding, compressing or logging, yields null.
     */
    public static JSONObject handleImgThumbnailToBase64(String imgPath) {
        JSONObject objRet = null;
        if (StringUtils2.isEmpty(imgPath)) {
            Logger2.warn("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].imgPath is null");
        } else {
            Bitmap bitmap = null;
            ByteArrayOutputStream baos = null;
            try {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // The first decode reads only the dimensions into opt.outWidth and opt.outHeight.
                opt.inJustDecodeBounds = true;
                bitmap = BitmapFactory.decodeFile(imgPath, opt);
                opt.inJustDecodeBounds = false;
                Logger2.info("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].Img origin  w=" + opt.outWidth + ",h=" + opt.outHeight);
                // The sample size is the smaller of width/96 and height/96, so the shorter side
                // stays near 96 px or more. A 4000x3000 image gives 41 and 31, so 31, which the
                // decoder may round down to a power of two such as 16. An image under 96 px on
                // either side gives 0, which is raised to 1.
                int sWidth = opt.outWidth / 96;
                int sHeight = opt.outHeight / 96;
                opt.inSampleSize = sWidth < sHeight ? sWidth : sHeight;
                if (opt.inSampleSize <= 0) {
                    opt.inSampleSize = 1;
                }

                baos = new ByteArrayOutputStream();
                // If this decode fails, the null bitmap throws on compress, and the catch below
                // returns null.
                bitmap = BitmapFactory.decodeFile(imgPath, opt);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                String base64Img = Base64Util.encode(baos.toByteArray());
                Logger2.info("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].Img now w=" + opt.outWidth + ",h=" + opt.outHeight + ",inSampleSize=" + opt.inSampleSize + ",base64Img.size=" + base64Img.length() +
                        ",base64Img=" + base64Img.substring(0, 50));

                objRet = new JSONObject();
                objRet.put("thumbnail", base64Img);
                objRet.put("localFileName", imgPath);
                baos.close();
                bitmap.recycle();
            } catch (Throwable e) {
                // Cleans up whatever was created before the failure; objRet stays null.
                try {
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }
                } catch (IOException ex) {
                    Logger2.error("handleThumbnailRetToWeb", "[handleThumbnailRetToWeb].IOException=" + ex.getMessage());
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
                Logger2.error("handleThumbnailRetToWeb", "[handleThumbnailRetToWeb].e=" + e + ",imgs=" + imgPath);
            }
        }
        return objRet;
    }

    @Override
    public void onLoginFail(CoreError loginError, IAuthCore.ThirdType type) {
        super.onLoginFail(loginError, type);
        Logger2.info(this, "lisi onLoginFail");
    }

    /**
     * Tells the page of the login by loading a javascript: URL that calls
     * window.YYApiCore.invokeWebMethod with onBridgeEvent. The try/catch in the script means a
     * page without that object only logs to the console. The %s inserts the JSON text, for example
     * {"type":"LoginEvent","isSuccess":true,"uid":42}.
     */
    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        if (webView != null) {
            try {
                JSONObject loginMessage = new JSONObject();
                loginMessage.put("type", "LoginEvent");
                loginMessage.put("isSuccess", true);
                loginMessage.put("uid", uid);

                String fmsStr = String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}", "onBridgeEvent", loginMessage);
                webView.loadUrl(fmsStr);
            } catch (Exception e) {
                Logger2.error(this, "lisi error=" + e.getMessage());
            }

        }
    }

    @Override
    public void onLogout() {
        super.onLogout();
        if (webView != null) {
            try {
                JSONObject loginMessage = new JSONObject();
                loginMessage.put("type", "LogoutEvent");
                String fmsStr = String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}", "onBridgeEvent", loginMessage);
                webView.loadUrl(fmsStr);
            } catch (Exception e) {
                Logger2.error(this, "lisi error=" + e.getMessage());
            }

        }
    }

    public void setUrl(String url) {
        setUrl(url, false);
    }

    /**
     * Does nothing before the view exists, and shows an error toast for an empty URL. Calling
     * setUrl("a") twice loads the page once, while setUrl("a", true) loads it again. Network
     * images are blocked each time a load starts.
     */
    public void setUrl(String url, boolean forceRefresh) {
        if (webView != null) {
            if (StringUtils2.isEmpty(url)) {
                Toast.makeText(getActivity(), getString(R.string.err), Toast.LENGTH_LONG).show();
                Logger2.verbose(this, "zhangsan, setUrl, url is nulll");
                return;
            }

            // This local name shadows the field loadUrl, which keeps the URL from the arguments.
            boolean loadUrl = forceRefresh || !url.equals(currentUrl);
            if (loadUrl) {
                Logger2.info(this, "zhangsan, loadUrl, url = " + url);
                currentUrl = url;
                webView.getSettings().setBlockNetworkImage(true);
                webView.loadUrl(url);
                recvError = false;
            }

        }
    }

    /**
     * If the chrome client already exists, it is updated at once; otherwise configureWebView picks
     * the callback up when it creates the client.
     */
    public void setAppearanceCallback(BaseChromeClient appearanceCallback) {
        this.appearanceCallback = appearanceCallback;
        if (bridgeChromeClient != null) {
            bridgeChromeClient.setAppearanceCallack(appearanceCallback);
        }
    }

    /**
     * Flags are applied only in configureWebView, so they take effect only if set before the view
     * is configured; a webview_feature argument replaces them in onCreateView.
     */
    public void setWebViewFeature(int features) {
        webViewFeatures.setFlags(features);
    }

    /**
     * Releases any earlier channel, then builds the bridge client for the given URL and a channel
     * that routes page calls to apiListener, and registers its notifications. It must run before
     * configureWebView, which installs bridgeWebViewClient.
     */
    private void initBridge(String url) {
        if (apiChannel != null) {
            apiChannel.unregsiternotification();
            apiChannel.release();
        }
        bridgeWebViewClient = new WebViewBridgeClient(this, webView, url);
        apiChannel = new ApiChannel(getActivity(), bridgeWebViewClient, apiListener);
        if (apiChannel != null) {
            apiChannel.regsiterNotification();
        }
    }

    /** Loads the current page again. */
    void reload() {
        setUrl(getCurrentUrl(), true);
    }

    /** The page has loaded: no status view over it. */
    void showContent() {
        hideStatus();
    }

    /** A JSON the page handed to the screen (ui.showLoading): shows or hides the loading view. */
    void handleJsResult(JSONObject json) {
        if (json != null) {
            handleLoadingView(json);
        }
    }

    final void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void configureWebView() {

        // The bridge client from initBridge becomes the WebViewClient before any feature flags are
        // applied.
        webView.setWebViewClient(bridgeWebViewClient);

        if (webView == null) {
            Logger2.warn(this, "warnning: fail apply webview feature, target webview is null.");
        } else {
            if (webViewFeatures.hasFlag(1)) {
                Logger2.verbose(this, "applyWebViewFeature: support js true");
                // The YYClient interface and JavaScript are enabled only under flag 1, whereas
                // AndroidJSInterfaceV2 below is added in every case.
                webView.addJavascriptInterface(new ActivityHolder(this, getActivity()), "YYClient");
                webView.getSettings().setJavaScriptEnabled(true);
            } else {
                Logger2.verbose(this, "applyWebViewFeature: support false");
                webView.getSettings().setJavaScriptEnabled(false);
            }

            if (webViewFeatures.hasFlag(8)) {
                Logger2.verbose(this, "applyWebViewFeature: clear cache");
            }

            if (webViewFeatures.hasFlag(16)) {
                Logger2.verbose(this, "applyWebViewFeature: enable cache");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                } else {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
                }
            } else {
                Logger2.verbose(this, "applyWebViewFeature: disable cache");
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            }

            if (webViewFeatures.hasFlag(32)) {
                Logger2.verbose(this, "applyWebViewFeature: clear from data");
                webView.clearFormData();
            }

            if (webViewFeatures.hasFlag(64)) {
                Logger2.verbose(this, "applyWebViewFeature: clear history");
                webView.clearHistory();
            }

            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        }

        webView.getSettings().setBuiltInZoomControls(false);

        // Built once per view lifetime with the five API modules; the bridge and activity modules
        // share this fragment's listeners. onDestroyView clears it so the next view gets a new
        // one.
        if (jsInterface == null) {
            jsInterface = new JavaScriptInterface(webView);
            jsInterface.addApiModule(new BridgeApiModule(bridgeListener));
            jsInterface.addApiModule(SharedApiModule.getInstance());
            jsInterface.addApiModule(GlobalApiModule.getInstance());
            jsInterface.addApiModule(new ActivityApiModule(getActivity(), apiListener));
            jsInterface.addApiModule(CommonApiModule.getInstance());
        }

        webView.addJavascriptInterface(jsInterface, "AndroidJSInterfaceV2");
        webView.getSettings().setUseWideViewPort(true);

        // The bridge's suffix is appended to the WebView's default user agent; this runs once per
        // configured WebView.
        final String newUA = webView.getSettings().getUserAgentString() + WVJSBridgeClient.getUserAgentSuffix();
        Logger2.verbose(this, "newUA: " + newUA);
        webView.getSettings().setUserAgentString(newUA);
        webView.getSettings().setDomStorageEnabled(true);

        bridgeChromeClient = new WVJSBridgeClient.BridgeWebChromeClient();
        // A NoopChromeClient is the fallback when setAppearanceCallback was not called first.
        if (appearanceCallback == null) {
            appearanceCallback = new NoopChromeClient(this, getActivity());
        }
        bridgeChromeClient.setAppearanceCallack(appearanceCallback);
        webView.setWebChromeClient(bridgeChromeClient);
    }

    public ApiChannel getApiChanel() {
        return apiChannel;
    }

    /**
     * Starts a timed statistic labelled News, Forums or Members when the URL begins with one of
     * three fixed prefixes; null, empty or other URLs report nothing.
     */
    public void sendHiidoStatisticBegin(String hiido_url) {
        if (hiido_url == null || hiido_url.length() == 0) {
            return;
        }

        if (hiido_url.startsWith("http://www.portal.example/mobile/index.html")) {
            CoreManager.getCore(StatisticsClient.class).reportTimeBegin("1931", "News");
        } else if (hiido_url.startsWith("http://bbs.portal.example/forum.php")) {
            CoreManager.getCore(StatisticsClient.class).reportTimeBegin("1931", "Forums");
        } else if (hiido_url.startsWith("http://www.portal.example/dream/member.html")) {
            CoreManager.getCore(StatisticsClient.class).reportTimeBegin("1931", "Members");
        }
    }

    /**
     * Uses the same prefix-to-label mapping as the begin call and adds the current user id from
     * the auth core.
     */
    public void sendHiidoStatisticEnd(String hiido_url) {
        if (hiido_url == null || hiido_url.length() == 0) {
            return;
        }

        if (hiido_url.startsWith("http://www.portal.example/mobile/index.html")) {
            CoreManager.getCore(StatisticsClient.class).reportTimeEnd(CoreManager2.getAuthCore().getUserId(), "1931", "News");
        } else if (hiido_url.startsWith("http://bbs.portal.example/forum.php")) {
            CoreManager.getCore(StatisticsClient.class).reportTimeEnd(CoreManager2.getAuthCore().getUserId(), "1931", "Forums");
        } else if (hiido_url.startsWith("http://www.portal.example/dream/member.html")) {
            CoreManager.getCore(StatisticsClient.class).reportTimeEnd(CoreManager2.getAuthCore().getUserId(), "1931", "Members");
        }
    }

    /**
     * Returns null between onDestroyView and the next onCreateView, even while the field still
     * holds a view.
     */
    public WebView getWebView() {
        return viewCreated ? webView : null;
    }

    /** Whether the web view is made and not yet destroyed. */
    public boolean isWebViewAvailable() {
        return getWebView() != null;
    }

    /** Whether a host's back key may go to this page's web history; a page that keeps it off says false. */
    protected boolean shouldHandleBackPress() {
        return true;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setPinkColorBg(boolean active) {
        this.pinkColorBg = active;
    }

    public boolean getInserJs() {
        // Reports false until initBridge has created the bridge client.
        return bridgeWebViewClient == null ? false : bridgeWebViewClient.isJsInserted();
    }

    public boolean getRecvError() {
        return recvError;
    }

    /**
     * These are created with the fragment and given this instance, so onCreateView and
     * configureWebView can rely on them being non-null.
     */
    private PullToRefreshBase.OnRefreshListener2<WebView> pullListener = new PullRefreshListener(this);
    private ApiListener apiListener = new JsCallbackHandler(this);
    private BridgeListener bridgeListener = new WebCacheBridge(this);

    /**
     * handle back action from webview.
     * @param installer
     */
    public void handleBackAction(BaseChromeClient installer) {
        // Does nothing before initBridge. Otherwise it asks the page through the channel whether
        // it handles the back action, with a JsBridgeHandler that holds this fragment and the
        // installer.
        if (apiChannel != null) {
            apiChannel.dispatchAskForHandlePopActionEvent(null, new JsBridgeHandler(this, installer));
        }
    }
}
