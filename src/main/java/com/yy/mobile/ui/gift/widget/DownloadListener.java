/*
 * Plays a gift effect once its download succeeds: when the request has saved the GIF to the given
 * local path, it plays that file on the owning GiftEffectPlayView. Any exception from playback is
 * logged and sent to the view's callback as a failure message naming the path.
 */
package com.yy.mobile.ui.gift.widget;

import android.support.annotation.NonNull;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class DownloadListener implements ResponseListener {

    final GiftEffectPlayView view;
    final String path;

    DownloadListener(@NonNull GiftEffectPlayView giftEffectPlayView, @NonNull String localPath) {
        this.view = giftEffectPlayView;
        this.path = localPath;
    }

    @Override
    public final void onResponse(Object response) {
        try {
            view.playGifFile(path);
        } catch (Exception e) {
            String ret = "download file " + path + " but play fialed!!";
            Logger2.error(this, "huiping, " + ret);
            view.callback.onPlayFailed(ret);
        }
    }
}
