/*
 * Progress callback passed with the config download request; it keeps the owning config but
 * ignores every progress report.
 */
package com.garvato.core.noble.emotion;

import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;

class ConfigCompleteListener implements ProgressListener {
    final NobleChatEmotionConfig config;

    ConfigCompleteListener(NobleChatEmotionConfig nobleChatEmotionConfig) {
        this.config = nobleChatEmotionConfig;
    }

    @Override
    public void onProgress(ProgressInfo progressInfo) {

    }
}
