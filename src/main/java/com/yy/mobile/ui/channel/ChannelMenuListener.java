/*
 * Handles taps on the channel's popup menu, one position per action: favourite toggle, mute
 * toggle, share, report, clarity and the sub-channel list. Most paths close the popup at the end.
 * The network-check failures and the mute toast with a dead fragment return early and leave it
 * open. The mute toggle keeps the pre-mute volume in shared prefs so a later tap can restore it.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.yy.mobile.ui.widget.PopupItemListener;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class ChannelMenuListener implements PopupItemListener {
    final ChannelVideoFragment fragment;

    ChannelMenuListener(ChannelVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(PopupWindow window, int position) {
        switch(position) {
            case 0: {
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelMenu", "Love");
                // When checkNetToast fails the method returns before window.dismiss, leaving the
                // menu open.
                if(this.fragment.checkNetToast()) {
                    if(this.fragment.isLogined()) {
                        // Favouriting flips the current state: a favoured channel is unfavoured
                        // and the other way round. A user who is not logged in gets the login
                        // dialog instead.
                        if(this.fragment.isFavor) {
                            this.fragment.channelClient.favorChannel(false);
                        }
                        else {
                            this.fragment.channelClient.favorChannel(true);
                        }
                    }
                    else {
                        this.fragment.showLoginDialog();
                    }
                }
                else {
                    return;
                }

                break;
            }
            case 1: {
                // Stream 3 is STREAM_MUSIC. When it is silent, the volume saved at mute time is
                // restored; with nothing saved, half the maximum is used, e.g. a maximum of 15
                // gives 7.
                if(this.fragment.audioManager != null && this.fragment.audioManager.getStreamVolume(3) == 0) {
                    this.fragment.currentVolume = SharedPrefs.getInstance().getInt("channel_video_current_volume", 0);
                    if(this.fragment.currentVolume <= 0) {
                        this.fragment.currentVolume = this.fragment.audioManager.getStreamMaxVolume(3) / 2;
                    }

                    this.fragment.audioManager.setStreamVolume(3, this.fragment.currentVolume, 0);
                    break;
                }

                // Otherwise the current volume is saved before muting, so the branch above can
                // bring it back.
                if(this.fragment.audioManager != null && this.fragment.audioManager.getStreamVolume(3) != 0) {
                    this.fragment.currentVolume = this.fragment.audioManager.getStreamVolume(3);
                    SharedPrefs.getInstance().putInt("channel_video_current_volume", this.fragment.currentVolume);
                    this.fragment.audioManager.setStreamVolume(3, 0, 0);
                    CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelMenu", "Mute");
                    // If the fragment is no longer alive, the toast is skipped and the return also
                    // skips dismissing the popup.
                    if(this.fragment.isFragmentAlive()) {
                        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.channel_muted), 0).show();
                        break;
                    }

                    return;
                }

                break;
            }
            case 2: {
                this.fragment.hideVideoInfoView();
                this.fragment.showShareOptions();
                break;
            }
            case 3: {
                this.fragment.toggleVideoInfoView();
                this.fragment.showReportMenu();
                break;
            }
            case 4: {
                this.fragment.showClarityMenu();
                break;
            }
            case 5: {
                if(this.fragment.checkNetToast()) {
                    if(this.fragment.isFragmentAlive()) {
                        FragmentActivity activity = this.fragment.getActivity();
                        if(activity != null) {
                            Intent intent = new Intent(activity, SubChannelListActivity.class);
                            // The sub-channel list is started for a result with request code
                            // 10001, using a custom open animation.
                            ActivityCompat.startActivityForResult(activity, intent, 10001, ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.activity_open_enter, R.anim.activity_open_exit).toBundle());
                        }

                        // The click is reported whenever the fragment is alive, even when no
                        // activity was available to start.
                        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelMoreSubClick");
                    }
                }
                else {
                    return;
                }

                break;
            }
            default:
                break;
        }

        // Reached by every position, including unknown ones, except the early returns above.
        window.dismiss();
    }
}
