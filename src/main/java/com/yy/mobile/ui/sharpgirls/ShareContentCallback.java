/*
 * Adjusts what ShareSDK sends when the first fragment's page is shared. Weibo, and every platform
 * other than the two WeChat ones, keep the default parameters. For WeChat friends or Moments, a
 * music URL is attached with share type 5, and a video URL switches the share type to 6.
 */
package com.yy.mobile.ui.sharpgirls;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yy.mobile.util.log.Logger2;

final class ShareContentCallback implements ShareContentCustomizeCallback {

    private final SharpGirlsFirstFragment fragment;
    private final String musicUrl;
    private final String videoUrl;

    ShareContentCallback(SharpGirlsFirstFragment fragment, String musicUrl, String videoUrl) {
        this.fragment = fragment;
        this.musicUrl = musicUrl;
        this.videoUrl = videoUrl;
    }

    @Override
    public final void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        String platformName = platform.getName();
        Logger2.info(this, "platformName=" + platformName);
        if (SinaWeibo.NAME.equals(platformName)) {
            // Weibo keeps the default content
        } else if (WechatMoments.NAME.equals(platformName)
                || Wechat.NAME.equals(platformName)) {
            if(!TextUtils.isEmpty(musicUrl)) {
                paramsToShare.setMusicUrl(musicUrl);
                paramsToShare.setShareType(5);
            }
            // The video check runs after the music check. With both URLs set, the share type ends
            // at 6 while the music URL stays attached; with neither set, nothing changes.
            if(!TextUtils.isEmpty(videoUrl)) {
                paramsToShare.setShareType(6);
            }
        }
    }
}
