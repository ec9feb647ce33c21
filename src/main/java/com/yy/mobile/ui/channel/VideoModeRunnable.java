package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.media.MediaState;

/**
 * Restarts video when Wi-Fi is connected, the user is in the channel, video is not already started
 * and the stream has video. It then hides the no-network view and the audio-mode hint, and sets
 * the button to stop-video.
 */
final class VideoModeRunnable implements Runnable {
    final ChannelVideoFragment fragment;

    VideoModeRunnable(ChannelVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if(!this.fragment.isWifiConnected()) {
            return;
        }

        if(this.fragment.channelClient.getChannelState() != ChannelState.In_Channel) {
            return;
        }

        if(this.fragment.mediaClient.getMediaState() == MediaState.Start_Video) {
            return;
        }

        if(!this.fragment.mediaClient.hasVideo()) {
            return;
        }

        this.fragment.mediaClient.startVideo();
        // Only these three views are reset here.
        this.fragment.noNetworkView.setVisibility(8);
        this.fragment.audioModeHint.setVisibility(8);
        this.fragment.videoSwitchButton.setBackgroundResource(R.drawable.stop_video_selector);
    }
}
