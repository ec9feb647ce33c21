/*
 * Overrides a WeChat friend share with the mini-app link and the share content's title. Other
 * platforms, and shares without a mini-app URL, keep their parameters unchanged.
 */
package com.yy.mobile.ui.gallery;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.yy.android.ShareContent;

/** Runs last for each platform: a wechat friend gets the mini-app link when the server gave one. */
final class ShareUrlCustomizer implements ShareContentCustomizeCallback {
    private final GalleryAnchorDetailActivity activity;
    private final ShareContent content;
    private final String miniAppUrl;

    ShareUrlCustomizer(GalleryAnchorDetailActivity activity, ShareContent content, String miniAppUrl) {
        this.activity = activity;
        this.content = content;
        this.miniAppUrl = miniAppUrl;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams params) {
        // Both conditions must hold: the platform must be WeChat friends and miniAppUrl must be
        // non-empty.
        if (Wechat.NAME.equals(platform.getName()) && !TextUtils.isEmpty(miniAppUrl)) {
            params.setUrl(miniAppUrl);
            // The title is replaced together with the URL, so the link and its title come from the
            // same content.
            params.setTitle(content.title);
        }
    }
}
