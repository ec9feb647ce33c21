/*
 * Switches the channel view to audio-only when the phone is on a mobile network and the saved
 * preference asks for that. It stops video in the media client and hides both video panes. It then
 * shows the no-network view and the audio-mode hint, and sets the switch button to its start-video
 * image.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.media.MediaState;

final class AudioModeRunnable implements Runnable {
    final ChannelVideoFragment fragment;

    AudioModeRunnable(ChannelVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Each guard returns early, so video is stopped only when all five hold: mobile network,
        // in channel, stream has video, the audio-mode preference is on, and video is currently
        // started.
        if(!this.fragment.isMobileNetwork()) {
            return;
        }

        if(this.fragment.channelClient.getChannelState() != ChannelState.In_Channel) {
            return;
        }

        if(this.fragment.mediaClient.hasVideo() != true) {
            return;
        }

        if(!SharedPrefs.getInstance().getBoolean("pref_channel_is_audio_mode_last_traffic_network", false)) {
            return;
        }

        if(this.fragment.mediaClient.getMediaState() != MediaState.Start_Video) {
            return;
        }

        this.fragment.mediaClient.stopVideo();
        this.fragment.mainVideoView.setKeepScreenOn(false);
        // Visibility 4 is INVISIBLE and 8 is GONE; the containers are GONE, so neither pane takes
        // space while audio-only.
        this.fragment.mainVideoView.setVisibility(4);
        this.fragment.mainCoverImage.setVisibility(8);
        this.fragment.mainLoadingBar.setVisibility(8);
        this.fragment.mainVideoContainer.setVisibility(8);
        this.fragment.subVideoView.setKeepScreenOn(false);
        this.fragment.subVideoView.setVisibility(4);
        this.fragment.subCoverImage.setVisibility(8);
        this.fragment.subLoadingBar.setVisibility(8);
        this.fragment.subVideoContainer.setVisibility(8);
        this.fragment.noNetworkView.setVisibility(0);
        this.fragment.audioModeHint.setVisibility(0);
        this.fragment.videoSwitchButton.setBackgroundResource(R.drawable.start_video_selector);
        this.fragment.refreshMicCardImage();
    }
}
