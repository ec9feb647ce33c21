/*
 * Runnable that calls downloadGifToNative on the config held by the ConfigSuccessListener that
 * scheduled it.
 */
package com.garvato.core.noble.emotion;

class DownloadGifTask implements Runnable {
    final ConfigSuccessListener listener;

    DownloadGifTask(ConfigSuccessListener configSuccessListener) {
        this.listener = configSuccessListener;
    }

    @Override
    public void run() {
        listener.config.downloadGifToNative();
    }
}
