/*
 * Keeps a map of open timed spans keyed by event and label, guarded by this object's lock. Begin
 * writes a start time and end removes it and reports the elapsed time. Reports made without a uid
 * use the logged-in user's id from the auth core.
 */
package com.garvato.core.statistics;

import android.app.Activity;
import android.content.Context;

import com.garvato.core.CoreManager2;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.defs.obj.Property;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics core, over the statistics SDK: every report is one SDK event. Timed spans are
 * kept here by key and reported, when they end, as an event with a "duration" (milliseconds).
 */
public class CoreComponentImpl implements StatisticsClient {
    /**
     * Keys are event + "/" + label; values are System.currentTimeMillis() at the start.
     */
    private final Map<String, Long> startTimes = new HashMap<String, Long>();

    @Override
    public void init(Context context) {
        HiidoSDK.instance().init(context);
    }

    @Override
    public void reportEventWithProperty(long uid, String event, String label, Property property) {
        HiidoSDK.instance().reportEvent(uid, event, label, property);
    }

    @Override
    public void onLogin(long uid) {
        reportEvent(uid, "Login");
    }

    @Override
    public void reportAmigoLogin(long uid) {
        reportEvent(uid, "AmigoLogin");
    }

    @Override
    public void reportLoginStatistic(long uid, int type, String ip, int port) {
        // The login type travels as the label, and ip and port as string properties.
        Property property = new Property();
        property.putString("ip", ip);
        property.putString("port", String.valueOf(port));
        reportEventWithProperty(uid, "LoginStatistic", String.valueOf(type), property);
    }

    @Override
    public void reportChannelFrom(String from) {
        reportEvent(currentUid(), "ChannelFrom", from);
    }

    @Override
    public void onPageResume(long uid, Activity page) {
        // The label is the Activity's simple class name.
        reportEvent(uid, "PageResume", page.getClass().getSimpleName());
    }

    @Override
    public void onPagePause(Activity page) {
        reportEvent(currentUid(), "PagePause", page.getClass().getSimpleName());
    }

    @Override
    public void recordState(int state) {
        recordUserState(currentUid(), state);
    }

    @Override
    public void recordUserState(long uid, int state) {
        reportEvent(uid, "State", String.valueOf(state));
    }

    @Override
    public void sendVideoStatistic(long uid, int type, long topMicId, long streamId) {
        Property property = new Property();
        property.putString("topMicId", String.valueOf(topMicId));
        property.putString("streamId", String.valueOf(streamId));
        reportEventWithProperty(uid, "Video", String.valueOf(type), property);
    }

    @Override
    public void startTimer(boolean restart, String key) {
        // Timers from startTimer use the empty label, so stopTimer and endTimer must also use ""
        // to find them.
        begin(key, "", restart);
    }

    @Override
    public void stopTimer(long uid, String key) {
        end(uid, key, "");
    }

    @Override
    public void endTimer(String key) {
        end(currentUid(), key, "");
    }

    @Override
    public void reportTimeBegin(String event, String label) {
        begin(event, label, true);
    }

    @Override
    public void reportTimeEnd(long uid, String event, String label) {
        end(uid, event, label);
    }

    private synchronized void begin(String event, String label, boolean restart) {
        // Without restart, an existing start time is kept, so repeated begins measure from the
        // first one.
        if (restart || !startTimes.containsKey(event + "/" + label)) {
            startTimes.put(event + "/" + label, System.currentTimeMillis());
        }
    }

    /**
     * Removing the entry means a second end for the same span reports nothing. The report is sent
     * outside the lock. Example: a begin at 1000 ms and an end at 3500 ms report duration "2500".
     */
    private void end(long uid, String event, String label) {
        Long start;
        synchronized (this) {
            start = startTimes.remove(event + "/" + label);
        }
        // An end with no matching begin reports no event.
        if (start != null) {
            Property property = new Property();
            property.putString("duration", String.valueOf(System.currentTimeMillis() - start));
            reportEventWithProperty(uid, event, label, property);
        }
    }

    /**
     * Read fresh on every call, so it reflects whoever is logged in at that moment.
     */
    private static long currentUid() {
        return CoreManager2.getAuthCore().getUserId();
    }
}
