/*
 * Error callback for the config download; it only logs the RequestError as a warning and changes
 * nothing in the config.
 */
package com.garvato.core.noble.emotion;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

class ConfigErrorListener implements ErrorListener {
    final NobleChatEmotionConfig config;

    ConfigErrorListener(NobleChatEmotionConfig nobleChatEmotionConfig) {
        this.config = nobleChatEmotionConfig;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        Logger2.warn(this, "[checkNobleChatEmotionConfig], onErrorResponse: " + error.toString());
    }
}
