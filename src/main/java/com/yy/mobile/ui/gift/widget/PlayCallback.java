/*
 * Default play callback for GiftEffectPlayView; both methods only log, and subclasses passed to
 * setCallback can override them to react to completion or to failure messages.
 */
package com.yy.mobile.ui.gift.widget;

import android.support.annotation.NonNull;

import com.yy.mobile.util.log.Logger2;

/**
 * 动画播放回调
 *
 */
public class PlayCallback {

    /**
     * 播放完成
     */
    public void onPlayComplete() {
        Logger2.debug(this, "huiping, onDisplayComplete!");
    }

    /**
     * 播放失败
     */
    public void onPlayFailed(@NonNull String ret) {
        Logger2.debug(this,"huiping, onDisplayFailed!! " + ret);
    }
}
