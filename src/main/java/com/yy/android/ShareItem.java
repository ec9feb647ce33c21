/*
 * Carries every input of one share as public fields. ShareSDKModel.shareTo reads them once per
 * chosen target and copies them into that target's params, so changes made after the dialog is
 * tapped are not seen.
 */
package com.yy.android;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * What the app asks ShareSDKModel to share. ShareRequest, ShareContent and ShareDialogData are the
 * same request under the names their callers use.
 */
public class ShareItem {
    public String title;
    /** Used as the share text when text is not set. */
    public String description;
    /**
     * Preferred over description; when both are null, the share text is null.
     */
    public String text;
    /** Read back by the callers' own customize callbacks. */
    public String content;
    public String url;
    /** Used as the link when url is not set. */
    public String linkUrl;
    /** The link for the two WeChat targets, in place of url. */
    public String wechatUrl;
    /**
     * Defaults to the link that shareTo settles on, which is wechatUrl on the two WeChat targets
     * when that is set.
     */
    public String titleUrl;
    public String siteUrl;
    public String imageUrl;
    /**
     * Passed to setImageData alongside imageUrl; both go to the params even when null.
     */
    public Bitmap imageBitmap;
    /** Icon of the share sheet. */
    public int iconRes;
    public Context context;
    public boolean silent;
    public boolean directShare;
    public boolean dialogMode;
    public boolean enabled;
    /** When set, gives the title in place of title. */
    public ShareTitleProvider listener;
    /** Runs after the callback passed to share. */
    public ShareContentCustomizeCallback callback;
}
