/*
 * Base for the chrome callbacks of these web pages. It gives empty defaults for page, error and
 * custom-view events and leaves setHeight and handleBackAction to subclasses. It also runs the
 * file chooser for uploads, keeping the page's callback so that code handling the activity result
 * can fetch it with getUploadCallback.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.yy.mobile.ui.utils.js.bridge.WebChromeCallback;
import com.yy.mobile.util.log.Logger2;

public abstract class BaseChromeClient implements WebChromeCallback {
    private ValueCallback<Uri> uploadCallback;
    private Activity activity;

    public BaseChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void openFileChooser(ValueCallback<Uri> valuecallback) {
        Logger2.info(this, (new StringBuilder("webdev, uploadFile = ")).append(valuecallback).toString());
        // Only the latest callback is kept; a second chooser request made before a result arrives
        // replaces the first.
        uploadCallback = valuecallback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        // 2001 is the request code the result must be matched against; any MIME type is offered,
        // and only openable content is listed.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.choose_file)), 	2001);
    }

    public Animation getEnterAnimation(boolean paramBoolean) {
        // Null means no custom enter animation.
        return null;  
    }

    public abstract void setHeight(int paramint);

    public void onUrlLoading(WebView paramWebView, String paramString){

    }

    public void onPageFinished(WebView paramWebView, String paramString){

    }
 
    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
         
    }

    @Override
    public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback) {

    }
 
    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {

    }

    protected abstract void handleBackAction(Object paramObject);

    @Override
    public void onHideCustomView() {

    }

    public final ValueCallback<Uri> getUploadCallback() {
        return uploadCallback;
    }
}
