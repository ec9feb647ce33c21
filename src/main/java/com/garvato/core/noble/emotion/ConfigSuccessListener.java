/*
 * Success callback for the config download. It parses the saved XML into config.chatEmotions,
 * which also refills chatEmotionSend and the shortcut map. It then schedules DownloadGifTask so
 * the gifs are fetched after parsing.
 */
package com.garvato.core.noble.emotion;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.async.TaskScheduler;

class ConfigSuccessListener implements ResponseListener {
    final NobleChatEmotionConfig config;
    /**
     * The local file path is derived again from this URL, not from the response object.
     */
    final String configUrl;

    ConfigSuccessListener(NobleChatEmotionConfig nobleChatEmotionConfig, String configUrl) {
        this.config = nobleChatEmotionConfig;
        this.configUrl = configUrl;
    }

    @Override
    public void onResponse(Object response) {
        config.chatEmotions = config.parseChatEmotionConfig(this.configUrl);
        Logger2.debug(this, "[downloadNobleEmotion],chatEmotions.size==" + config.chatEmotions.size() + config.chatEmotions.toString());
        Logger2.debug(this, "[downloadNobleEmotion],chatEmotionSend.size==" + config.chatEmotionSend.size() + config.chatEmotionSend.toString());
        // DownloadGifTask reaches the config through this listener's config field.
        TaskScheduler.getInstance().schedule(new DownloadGifTask(this), 1L);
    }
}
