/*
 * Merges three statistics interfaces into one client, and their many alias methods into a few
 * calls. Every event alias ends in reportEventWithProperty, the single report an implementation
 * must supply. Timing aliases all end in startTimer and stopTimer. An implementation therefore
 * writes only the abstract methods, and the defaults stay consistent with them.
 */
package com.garvato.core.statistic;

import android.app.Activity;
import android.content.Context;

import com.yy.hiidostatis.defs.obj.Property;

/**
 * Reports user actions to the statistics SDK: an event id and a label for a user id, optionally
 * with properties, and the durations of timed spans. The names callers use for one report are
 * all that report.
 */
public interface StatisticsClient extends IMyInfoCoreClient, IStatisticsCore, StatisticCore {

    void init(Context context);

    void reportEventWithProperty(long uid, String event, String label, Property property);

    /**
     * Resolves both IMyInfoCoreClient's and StatisticsClient's own reportEvent; the property is
     * always null here.
     */
    @Override
    default void reportEvent(long uid, String event, String label) {
        reportEventWithProperty(uid, event, label, null);
    }

    @Override
    default void reportEvent(long uid, String event) {
        // A missing label becomes the empty string, so the call ends in
        // reportEventWithProperty(uid, event, "", null).
        reportEvent(uid, event, "");
    }

    @Override
    default void reportClick(long uid, String event, String label) {
        reportEvent(uid, event, label);
    }

    default void reportEventWithLabel(long uid, String event, String label) {
        reportEvent(uid, event, label);
    }

    default void report(long uid, String event, String label) {
        reportEvent(uid, event, label);
    }

    default void report(long uid, String event) {
        reportEvent(uid, event);
    }

    default void sendEvent(long uid, String event, String label) {
        reportEvent(uid, event, label);
    }

    default void sendEvent(long uid, String event) {
        reportEvent(uid, event);
    }

    default void sendEventStatistic(long uid, String event, String label) {
        reportEvent(uid, event, label);
    }

    default void sendEventWithLabel(long uid, String event, String label) {
        reportEvent(uid, event, label);
    }

    /**
     * The from value is reported as the label of event.
     */
    default void AccessChannel(long uid, String event, String from) {
        reportEvent(uid, event, from);
    }

    void onLogin(long uid);

    void reportAmigoLogin(long uid);

    void reportLoginStatistic(long uid, int type, String ip, int port);

    void reportChannelFrom(String from);

    void onPageResume(long uid, Activity page);

    void onPagePause(Activity page);

    void recordState(int state);

    void recordUserState(long uid, int state);

    void sendVideoStatistic(long uid, int type, long topMicId, long streamId);

    /**
     * Starts timing key; a running timer is restarted only when restart is true.
     */
    void startTimer(boolean restart, String key);

    /**
     * Reports the time since startTimer(key) as event key, if it was started.
     */
    void stopTimer(long uid, String key);

    default void startUserTimer(long uid, boolean restart, String key) {
        startTimer(restart, key);
    }

    void endTimer(String key);

    /**
     * Always passes restart = true, so an already running timer for key starts over.
     */
    default void startTiming(String key) {
        startTimer(true, key);
    }

    /**
     * Ends the timer started by startTiming or startTimer under the same key.
     */
    default void reportTiming(long uid, String key) {
        stopTimer(uid, key);
    }

    /**
     * Pairs with reportTimeEnd on the same event and label; both are needed to match a span.
     */
    void reportTimeBegin(String event, String label);

    void reportTimeEnd(long uid, String event, String label);
}
