/*
 * Hook that ShareSDK calls before sending a photo share, so the share parameters can be adjusted
 * per platform. It logs the platform name. Both the Weibo branch and the WeChat branch leave
 * paramsToShare exactly as SharePhotoClickListener built it, so every platform gets the same
 * content.
 */
package com.yy.mobile.ui.sharpgirls;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.yy.mobile.util.log.Logger2;

final class PhotoShareContentCallback implements ShareContentCustomizeCallback {

    private final SharePhotoClickListener clickListener;

    PhotoShareContentCallback(SharePhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        String platformName = platform.getName();
        Logger2.info(this, "platformName=" + platformName);
        if (SinaWeibo.NAME.equals(platformName)) {
            // default content is kept
        } else if (WechatMoments.NAME.equals(platformName)
                || Wechat.NAME.equals(platformName)) {
            // default content is kept
        }
    }
}
