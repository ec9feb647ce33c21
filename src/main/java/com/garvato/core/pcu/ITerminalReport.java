/*
 * Each span has a start and an end call that must be paired: app, channel and background time;
 * setIsLivingLayout and reset change only whether background time starts.
 */
package com.garvato.core.pcu;

import com.garvato.core.ICoreModule;

/**
 * Reports how long the app runs, stays in a channel and stays in the background with a channel.
 */
public interface ITerminalReport extends ICoreModule {
    void sendStartAppStatistic();

    void endAppStatistic();

    void startChannelStatistic();

    void endChannelStatistic();

    void startBackGrouplStatistic();

    void endBackGroupStatistic();

    /**
     * While the live view is shown over a channel, leaving the channel screen is not background.
     */
    void setIsLivingLayout(boolean isLivingLayout);

    /**
     * Clears the live-view flag.
     */
    void reset();
}
