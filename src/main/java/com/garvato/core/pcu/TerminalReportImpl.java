/*
 * Three named timers in StatisticsClient; each start and end pair passes its name through, and the
 * one flag isLivingLayout decides whether a background span begins at all.
 */
package com.garvato.core.pcu;

import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticsClient;

/**
 * Each span is a statistics timer ("AppTime", "ChannelTime", "BackGroundTime"), reported with
 * its duration when it ends.
 */
public class TerminalReportImpl implements ITerminalReport {
    private static final String APP = "AppTime";
    private static final String CHANNEL = "ChannelTime";
    private static final String BACKGROUND = "BackGroundTime";
    private boolean isLivingLayout;

    @Override
    public void sendStartAppStatistic() {
        stats().startTimer(false, APP);
    }

    @Override
    public void endAppStatistic() {
        stats().endTimer(APP);
    }

    @Override
    public void startChannelStatistic() {
        stats().startTimer(false, CHANNEL);
    }

    @Override
    public void endChannelStatistic() {
        stats().endTimer(CHANNEL);
    }

    @Override
    public void startBackGrouplStatistic() {
        // While the live view is shown over a channel, no background timer starts;
        // endBackGroupStatistic still calls endTimer either way.
        if (!isLivingLayout) {
            stats().startTimer(false, BACKGROUND);
        }
    }

    @Override
    public void endBackGroupStatistic() {
        stats().endTimer(BACKGROUND);
    }

    @Override
    public void setIsLivingLayout(boolean isLivingLayout) {
        this.isLivingLayout = isLivingLayout;
    }

    @Override
    public void reset() {
        // Same effect as setIsLivingLayout(false).
        isLivingLayout = false;
    }

    /**
     * Fetched from CoreManager at each call rather than kept in a field.
     */
    private static StatisticsClient stats() {
        return CoreManager.getCore(StatisticsClient.class);
    }
}
