/*
 * Handles the home and recent-apps keys the same way, since onRecentApps calls onHome. Only when
 * the static MainActivity.isFinish is true does it log the channel state and end the channel
 * statistic through ITerminalReport. After that it starts the background statistic if the channel
 * core still reports In_Channel.
 */
package com.yy.mobile.ui.home;

import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.pcu.HomeKeyListener;
import com.garvato.core.pcu.ITerminalReport;
import com.yy.mobile.util.log.Logger2;

final class HomeKeyStatisticsListener implements HomeKeyListener {
    final MainActivity activity;

    HomeKeyStatisticsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHome() {
        if (MainActivity.isFinish) {
            Logger2.i(this, "[onKeyDown],KEYCODE_HOME" + MainActivity.isFinish);
            Logger2.i(this, "channel state==" + CoreManager2.getChannelCore().getChannelState());
            CoreManager2.getCore(ITerminalReport.class).endChannelStatistic();
            if (CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel) {
                CoreManager2.getCore(ITerminalReport.class).startBackGrouplStatistic();
            }
        }
    }

    @Override
    public final void onRecentApps() {
        onHome();
    }
}
