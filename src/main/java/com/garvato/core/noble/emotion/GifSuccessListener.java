/*
 * Success callback for one gif download; onResponse is empty, so the config is never told that a
 * gif file has arrived.
 */
package com.garvato.core.noble.emotion;

import com.yy.mobile.http.ResponseListener;

class GifSuccessListener implements ResponseListener {
    final NobleChatEmotionConfig config;

    GifSuccessListener(NobleChatEmotionConfig nobleChatEmotionConfig) {
        this.config = nobleChatEmotionConfig;
    }

    @Override
    public void onResponse(Object data) {
    }
}
