/*
 * Links WebView events to a SharpGirlsActivity: the title in owner.titleFragment is reset when a
 * page starts, cleared on an error and given a logo for one title. Custom views that hold video go
 * to the owner to show and hide. A false back reply closes the activity.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;

final class ActivityChromeClient extends BaseChromeClient
{

    @Override
    public void setHeight(int i)
    {
    }

    @Override
    public void onReceivedError(WebView webview, int i, String s, String s1)
    {
        super.onReceivedError(webview, i, s, s1);
        // The base handling in BaseChromeClient is empty, so in practice this clears the title,
        // and a failed page shows no stale title.
        owner.titleFragment.clearTitle();
    }

    @Override
    public void onReceivedTitle(WebView webview, String s)
    {
        Logger2.info(this, (new StringBuilder("webdev, webview = ")).append(webview).append(", title = ").append(s).toString());
        // The logo is set only for the owner's own web view and only for a title that is exactly
        // "1931" after trimming; any other title sets nothing.
        if (!StringUtils2.isNullOrEmpty(s) && owner.webFragment.getWebView() == webview && "1931".equals(s.trim()))
            owner.titleFragment.setTitleImage(R.drawable.title_1931_logo);
    }

    @Override
    public void onPageFinished(WebView webview, String s)
    {
        Logger2.debug(this, (new StringBuilder("webdev, onPageFinished url = ")).append(s).toString());
        super.onPageFinished(webview, s);
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        // Each new page resets the title image with -1 and hides the title text, so a logo set by
        // onReceivedTitle for an earlier page does not carry over.
        owner.titleFragment.setTitleImage(-1);
        owner.titleFragment.hideTitleText();
    }

    // Only custom views that hold a SurfaceView (video) are shown full screen.
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customviewcallback)
    {
        boolean flag = false;
        super.onShowCustomView(view, customviewcallback);
        Logger2.debug(this, "webdev, onShowCustomView");
        // Only direct children are checked; a SurfaceView nested deeper, or a view that is not a
        // ViewGroup, leaves flag false and nothing is stored.
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
            {
                if (((ViewGroup)view).getChildAt(i) instanceof SurfaceView)
                {
                    flag = true;
                    break;
                }
            }
        }
        if (flag)
        {
            owner.customView = view;
            owner.customViewCallback = customviewcallback;
            owner.showCustomView();
        }
    }

    @Override
    public void onHideCustomView()
    {
        super.onHideCustomView();
        Logger2.debug(this, "webdev, onHideCustomView");
        owner.hideCustomView();
    }

    @Override
    protected void handleBackAction(Object obj)
    {
        Logger2.debug(this, (new StringBuilder("webdev, handleBackAction data = ")).append(obj).toString());
        // A Boolean false closes the activity and true does nothing; any other type, including
        // null, is only logged.
        if (obj instanceof Boolean)
        {
            if (!((Boolean)obj).booleanValue())
            {
                owner.finish();
                return;
            }
        } else
        {
            Logger2.warn(this, "webdev, handleBackAction data is not boolean");
            return;
        }
    }

    final SharpGirlsActivity owner;

    ActivityChromeClient(SharpGirlsActivity sharpgirlsactivity, Activity activity)
    {
        super(activity);
        owner = sharpgirlsactivity;
    }
}
