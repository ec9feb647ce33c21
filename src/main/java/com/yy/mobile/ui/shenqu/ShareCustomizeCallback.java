/*
 * Hook the share SDK calls before sharing to each platform; it only logs the platform name and
 * leaves the share parameters unchanged.
 */
package com.yy.mobile.ui.shenqu;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.yy.mobile.util.log.Logger2;

final class ShareCustomizeCallback implements ShareContentCustomizeCallback {
    final ShenquShareManager manager;

    ShareCustomizeCallback(ShenquShareManager manager) {
        this.manager = manager;
    }

    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        Logger2.debug(this, "platformName=" + platform.getName());

    }
}
