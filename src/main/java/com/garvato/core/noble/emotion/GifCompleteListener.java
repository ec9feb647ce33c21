/*
 * Progress callback attached to each gif download request; it holds the config and ignores
 * progress reports.
 */
package com.garvato.core.noble.emotion;

import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;

class GifCompleteListener implements ProgressListener {
    final NobleChatEmotionConfig config;

    GifCompleteListener(NobleChatEmotionConfig nobleChatEmotionConfig) {
        this.config = nobleChatEmotionConfig;
    }

    @Override
    public void onProgress(ProgressInfo progress) {
    }
}
