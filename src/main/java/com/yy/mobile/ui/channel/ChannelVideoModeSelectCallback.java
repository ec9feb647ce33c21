/*
 * Answers the video fragment's play-mode dialog. Either choice stops the dialog from showing
 * again, records the choice on mobile networks, sets the switch button image and the no-network
 * view, then calls updateVideoState. Choosing video also starts video through mediaClient first.
 * openTrafficPage opens a web page at the host given by OperatorCustomizationService.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.widget.dialog.ModeSelectDialogListener;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.operatorcus.OperatorCustomizationService;

final class ChannelVideoModeSelectCallback implements ModeSelectDialogListener {

    final ChannelVideoFragment fragment;

    ChannelVideoModeSelectCallback(final ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void chooseAudioMode() {
        SharedPrefs.getInstance().putBoolean("pref_channel_show_mode_select_dialog", false);
        if (fragment.isMobileNetwork()) {
            // Audio is saved as true and video as false under this key, and only on a mobile
            // network. On other networks the previous value stays.
            SharedPrefs.getInstance().putBoolean("pref_channel_is_audio_mode_last_traffic_network", true);
        }
        this.fragment.videoSwitchButton.setBackgroundResource(R.drawable.video_audio);
        // In audio mode the no-network view is shown; choosing video hides it again.
        this.fragment.noNetworkView.setVisibility(View.VISIBLE);
        Logger2.info(this, "showModeSelectDialog choose audio mode");
        fragment.updateVideoState();
    }

    @Override
    public final void chooseVideoMode() {
        SharedPrefs.getInstance().putBoolean("pref_channel_show_mode_select_dialog", false);
        if (this.fragment.isMobileNetwork()) {
            SharedPrefs.getInstance().putBoolean("pref_channel_is_audio_mode_last_traffic_network", false);
        }
        fragment.mediaClient.startVideo();
        this.fragment.videoSwitchButton.setBackgroundResource(R.drawable.video_video);
        this.fragment.noNetworkView.setVisibility(View.GONE);
        Logger2.info(this, "showModeSelectDialog choose video mode");
        fragment.updateVideoState();
    }

    @Override
    public final void openTrafficPage() {
        ActivityNavigator.openWebPage(this.fragment.getActivity(), CoreManager2.getCore(OperatorCustomizationService.class).getShenquHost());
    }
}
