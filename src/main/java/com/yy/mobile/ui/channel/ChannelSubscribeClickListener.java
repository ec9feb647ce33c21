/*
 * Handles a tap on the channel subscribe control. It first reports a statistics event, then checks
 * network, login and channel type in that order, stopping at the first failure with a toast or the
 * login dialog. Only the Ent_Type and Ent_1931_Type channel types go on to subscribe to the
 * current top mic id.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.view.View;

import com.yy.hiidostatis.defs.obj.Property;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.channel.ChannelInfo;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.util.log.Logger2;

final class ChannelSubscribeClickListener implements View.OnClickListener {

    final ChannelFragment fragment;

    ChannelSubscribeClickListener(final ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Property prop = new Property();
        // The property maps the top sid, as text, to the top mic id. It is reported before any
        // check, so every tap is counted, even one that then fails.
        prop.putString("" + this.fragment.channelCore.getCurrentChannelInfo().topSid, "" + this.fragment.channelCore.getCurrentTopMicId());
        CoreManager.getCore(StatisticsClient.class).reportEventWithProperty(
                CoreManager.getCore(IAuthCore.class).getUserId(), "0505", "0003", prop);

        if (!fragment.isNetworkAvailable()) {
            this.fragment.checkNetToast();
            return;
        }
        if (!this.fragment.isLogined()) {
            this.fragment.showLoginDialog();
            return;
        }
        // The type is read here from CoreManager2's channel core, while the NULL_TYPE test reads
        // the fragment's channelCore. NULL_TYPE gets the interview error text, and every other
        // non-entertainment type gets the normal one.
        if ((CoreManager2.getChannelCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.Ent_Type) && (CoreManager2.getChannelCore().getCurrentChannelInfo().channelType != ChannelInfo.ChannelType.Ent_1931_Type)) {
            if (this.fragment.channelCore.getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.NULL_TYPE) {
                Logger2.info(this, "followContainer subscribe click channelType " + CoreManager2.getChannelCore().getCurrentChannelInfo().channelType);
                this.fragment.toast(R.string.str_subscribe_error_interview);
            } else {
                Logger2.info(this, "followContainer subscribe click channelType " + CoreManager2.getChannelCore().getCurrentChannelInfo().channelType);
                this.fragment.toast(R.string.str_subscribe_error_normal);
            }
            return;
        }

        // If "channel_time_save" holds a time within 30000 ms of now, an extra
        // "ChannelHeart"/"Attention" event is reported and the stored time is reset to 0, so it
        // counts once. A time saved 10 s ago reports; one saved 40 s ago, or 0, does not.
        long time = SharedPrefs.getInstance().getLong("channel_time_save", 0L);
        if ((time > 0L) && (System.currentTimeMillis() - time <= 30000L)) {
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelHeart", "Attention");
            SharedPrefs.getInstance().putLong("channel_time_save", 0L);
        }
        this.fragment.subscribeCore.subscribe(this.fragment.channelCore.getCurrentTopMicId());
    }
}
