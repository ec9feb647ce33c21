/*
 * Saves the tapped clarity to shared preferences first, then shows the clarity text itself as a
 * toast, but only while the fragment is alive.
 */
package com.yy.mobile.ui.channel;

import android.widget.Toast;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;
import com.yy.mobile.util.pref.SharedPrefs;

/**
 * One picture clarity in the video menu's clarity list: keeps the choice and tells the user.
 */
final class ClarityItemListener implements DialogItemListener {
    final ChannelVideoFragment fragment;
    final String clarity;

    ClarityItemListener(ChannelVideoFragment fragment, String clarity) {
        this.fragment = fragment;
        this.clarity = clarity;
    }

    @Override
    public void onClick() {
        SharedPrefs.getInstance().putString("pref_channel_video_clarity", clarity);
        // The saved choice stands either way; a detached fragment only skips the toast, which
        // needs its activity as context.
        if (fragment.isFragmentAlive()) {
            Toast.makeText(fragment.getActivity(), clarity, Toast.LENGTH_SHORT).show();
        }
    }
}
