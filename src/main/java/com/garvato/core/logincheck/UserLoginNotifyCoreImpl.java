/*
 * Reports the logged-in user's id to the ent service as soon as the connection is ready, then
 * about once a day. onSvcConnectChange marks the connection ready and calls requestUid, which
 * starts the schedule only for a logged-in user. requestTimeRunnable posts a fresh UidUpdateTask
 * on a main-looper handler. Each run reposts uidTask with the delay from getTime, then sends the
 * uid through reqUpdateCurrentUid.
 */
package com.garvato.core.logincheck;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.util.HourUtils;
import com.yy.mobile.util.MinuteUtils;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;

import java.util.Calendar;

public class UserLoginNotifyCoreImpl extends BaseCore implements IEntClient, UidUpdateCore {
    /**
     * Set when the connection reports ready; no method here clears it, so later requestUid calls
     * depend only on the login check.
     */
    private boolean stateReady = false;
    Handler handler;
    /**
     * The pending task; UidUpdateTask reads this field to reschedule, so it must point at the task
     * currently posted.
     */
    Runnable uidTask;

    public UserLoginNotifyCoreImpl() {
        CoreManager2.register(this);
        EntProtoRegistry.registerProtos((Class<?>[]) new Class[]{UpdateUidRequest.class});
        // Bound to the main looper, so the task runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public void reqUpdateCurrentUid(Context context) {

        long userId = CoreManager2.getAuthCore().getUserId();
        Logger2.info(this, "zs---reqUpdateCurrentUid-- " + userId);
        UpdateUidRequest request = new UpdateUidRequest();
        request.uid = new Uint32(userId);
        sendEntRequest(request);
    }

    @Override
    public void requestUid() {
        Logger2.info(this, "zs---requestUid-- " + CoreManager2.getAuthCore().isLogined() + "isState " + stateReady);
        if (stateReady && CoreManager2.getAuthCore().isLogined()) {
            requestTimeRunnable();
        }
    }

    @Override
    public void onSvcConnectChange(SvcConnectState state) {
        Logger2.info(this, "zs---onSvcConnectChange-- " + state);
        if (state == SvcConnectState.STATE_READY) {
            stateReady = true;
            requestUid();
        }
    }

    @Override
    public void onReceive(EntMessage rspEntMsg) {
    }

    @Override
    public void onError(EntMessage reqEntMsg, EntError error) {
    }


    /**
     * Removing the pending callback before posting a new task keeps a single schedule when the
     * connection becomes ready again. The new task is posted without delay, so a report goes out
     * at once.
     */
    public void requestTimeRunnable() {
        if (uidTask != null) {
            if (handler != null) {
                handler.removeCallbacks(uidTask);
            }
            uidTask = null;
        }

        if (uidTask == null) {
            uidTask = new UidUpdateTask(this);
        }
        if (handler != null && uidTask != null) {
            handler.post(uidTask);
        }
    }

    public long getTime() {
        long now = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        int h = cal.get(Calendar.HOUR_OF_DAY);
        cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        int m = cal.get(Calendar.MINUTE);
        cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        int s = cal.get(Calendar.SECOND);
        // Gives the milliseconds from now until the next 01:00. At 14:30:15 it is 25h − 14h − 30m
        // − 15s = 10h29m45s. At 00:30:00 it is 24h30m, so that same day's 01:00 is skipped. The
        // current milliseconds are not subtracted, so the run lands just after 01:00:00.
        long lastLong = HourUtils.toMillis(25L) - HourUtils.toMillis(h) - MinuteUtils.toMillis(m) - TimeUtils.secondsToMillis(s);
        Logger2.info(this, "zs------getTime()" + lastLong);
        return lastLong;
    }
}
