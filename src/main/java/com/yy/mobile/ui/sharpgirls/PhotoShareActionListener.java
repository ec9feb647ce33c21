/*
 * Receives the outcome of a photo share from ShareSDK and only logs it: completion at info level,
 * errors with their throwable, and cancellation at verbose level. The share button and the
 * activity are not touched in any of the three cases.
 */
package com.yy.mobile.ui.sharpgirls;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.yy.mobile.util.log.Logger2;

import java.util.HashMap;

final class PhotoShareActionListener implements PlatformActionListener {

    private final SharePhotoClickListener clickListener;

    PhotoShareActionListener(SharePhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Logger2.info(this, "photo share ok,.");
    }

    @Override
    public final void onError(Platform platform, int action, Throwable throwable) {
        Logger2.error(this, "photo share error=%s", throwable);
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        Logger2.verbose(this, "photo share cancel ");
    }
}
