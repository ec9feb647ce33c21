/*
 * Runnable posted by playGifFile to run after one GIF pass. It reads the view's gifDrawable when
 * it runs, stops it, and reports completion through the view's callback.
 */
package com.yy.mobile.ui.gift.widget;

import android.support.annotation.NonNull;

final class PlayEndTask implements Runnable {

    final GiftEffectPlayView view;

    PlayEndTask(@NonNull GiftEffectPlayView giftEffectPlayView) {
        view = giftEffectPlayView;
    }

    @Override
    public final void run() {
        view.gifDrawable.stop();
        view.callback.onPlayComplete();
    }
}
