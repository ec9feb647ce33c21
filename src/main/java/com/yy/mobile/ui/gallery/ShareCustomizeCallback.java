/*
 * Fills the share parameters just before each platform shares, using one of three ShareModel
 * fields on the detail activity. Each field that is empty in the chosen model leaves the parameter
 * as it was already set.
 */
package com.yy.mobile.ui.gallery;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.garvato.core.gallery.module.ShareModel;

/** Gives each platform the title and text of its own share content (findShareContent's answer). */
final class ShareCustomizeCallback implements ShareContentCustomizeCallback {
    private final GalleryAnchorDetailActivity activity;

    ShareCustomizeCallback(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams params) {
        ShareModel model;
        // Sina Weibo uses weiboShare and WeChat Moments uses weixinZoneShare. Every other
        // platform, WeChat friends included, falls through to weixinFriendShare.
        if (SinaWeibo.NAME.equals(platform.getName())) {
            model = activity.weiboShare;
        } else if (WechatMoments.NAME.equals(platform.getName())) {
            model = activity.weixinZoneShare;
        } else {
            model = activity.weixinFriendShare;
        }
        // An empty title, text or URL in the model is skipped rather than written, so it cannot
        // blank out a value set earlier.
        if (!TextUtils.isEmpty(model.shareTitle)) {
            params.setTitle(model.shareTitle);
        }
        if (!TextUtils.isEmpty(model.shareContent)) {
            params.setText(model.shareContent);
        }
        if (!TextUtils.isEmpty(model.shareUrl)) {
            params.setUrl(model.shareUrl);
        }
    }
}
