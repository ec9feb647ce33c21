/*
 * Handles the audio and video choices of the mode-select dialog in the same steps as
 * ChannelVideoModeSelectCallback. Each choice clears the show-dialog flag, stores audio as true or
 * video as false only on a mobile network, sets the switch button and no-network view, then calls
 * updateVideoState.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.view.View;

import com.yy.mobile.ui.widget.dialog.ModeSelectDialogListener;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.util.log.Logger2;

final class ChannelVideoModeSelectListener implements ModeSelectDialogListener {
    final ChannelVideoFragment fragment;

    ChannelVideoModeSelectListener(ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void chooseAudioMode() {
        SharedPrefs.getInstance().putBoolean("pref_channel_show_mode_select_dialog", false);
        if (fragment.isMobileNetwork()) {
            SharedPrefs.getInstance().putBoolean("pref_channel_is_audio_mode_last_traffic_network", true);
        }
        fragment.videoSwitchButton.setBackgroundResource(R.drawable.video_audio);
        fragment.noNetworkView.setVisibility(View.VISIBLE);
        Logger2.info(this, "showModeSelectDialog choose audio mode");
        fragment.updateVideoState();
    }

    @Override
    public void chooseVideoMode() {
        SharedPrefs.getInstance().putBoolean("pref_channel_show_mode_select_dialog", false);
        if (fragment.isMobileNetwork()) {
            SharedPrefs.getInstance().putBoolean("pref_channel_is_audio_mode_last_traffic_network", false);
        }
        // startVideo is requested before the UI changes and before updateVideoState, so the state
        // update follows the start request.
        fragment.mediaClient.startVideo();
        fragment.videoSwitchButton.setBackgroundResource(R.drawable.video_video);
        fragment.noNetworkView.setVisibility(View.GONE);
        Logger2.info(this, "showModeSelectDialog choose video mode");
        fragment.updateVideoState();
    }
}
