/*
 * Toggles the microphone from the audience screen. With no network it only shows the network
 * toast. In the speaking state a click closes the mic. In clickSpeaking it opens the mic unless
 * voice is disabled for a non-admin or audio recording is not allowed. Other states are ignored.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.ui.utils.ActivityUtils;
import com.yy.mobile.ui.widget.PopupTips;
import com.yy.mobile.util.DimensUtils;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;

final class MicClickListener implements View.OnClickListener {
    final AudienceFragment fragment;

    MicClickListener(AudienceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if(!this.fragment.isNetworkAvailable()) {
            this.fragment.checkNetToast();
            return;
        }

        switch(this.fragment.speakUIState) {
            case speaking: {
                CoreManager2.getChannelCore().closeMic();
                break;
            }
            case clickSpeaking: {
                // Voice disabled by an admin blocks only users who are not admins of the current
                // top channel and sub-channel; they get a toast.
                if((CoreManager2.getChannelCore().getCurrentChannelLoginUserPowerInfo().disableVoice) && !ChannelLoginUserPowerInfo.isChannelAdmin(CoreManager2.getChannelCore().getCurrentChannelInfo().topSid, CoreManager2.getChannelCore().getCurrentChannelInfo().subSid)) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.mic_disabled_by_admin), 0).show();
                    return;
                }

                if(!ActivityUtils.canRecordAudio(this.fragment.getActivity())) {
                    // Without record-audio permission a tip pops up and the mic stays closed.
                    PopupTips.show(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.mic_permission_tip), DimensUtils.dipToPx(this.fragment.getActivity(), 50f));
                    return;
                }

                CoreManager2.getChannelCore().openMic();
                break;
            }
            default:
                break;
        }
    }
}
