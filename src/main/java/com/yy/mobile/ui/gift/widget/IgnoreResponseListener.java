/*
 * Progress listener passed with each GIF download started by
 * GiftEffectPlayView.playGifFromNetwork; its onProgress does nothing, so download progress is not
 * reported anywhere.
 */
package com.yy.mobile.ui.gift.widget;

import android.support.annotation.NonNull;

import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;

final class IgnoreResponseListener implements ProgressListener {

    final GiftEffectPlayView view;

    IgnoreResponseListener(@NonNull GiftEffectPlayView giftEffectPlayView) {
        this.view = giftEffectPlayView;
    }

    @Override
    public final void onProgress(@NonNull ProgressInfo progressInfo) {
    }
}
