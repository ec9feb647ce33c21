/*
 * Queues noble purchase broadcasts and lets a NobleQueueRunnable on the main looper show them one
 * at a time as NobleAnimationView overlays on the activity's decor view. The manager registers
 * itself with CoreManager2 in its constructor and unregisters in destroy, so destroy must be
 * called for broadcasts to stop arriving. Of the listener callbacks, only onBuyNobleBc acts; the
 * rest are empty. The queue, the handler and the current view are package fields that the runnable
 * reads and writes.
 */
package com.yy.mobile.ui.channel.noble;

import android.app.Activity;
import android.os.Looper;

import com.yy.mobile.util.LooperHandler;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.noble.IEntIdentityClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NobleAnimationManager implements IEntIdentityClient {
    Activity activity;
    NobleAnimationView animationView;
    /**
     * Bound to the main looper, so the queue runnable runs on the UI thread, where views may be
     * added and removed.
     */
    LooperHandler handler = new LooperHandler(Looper.getMainLooper());
    /**
     * First-in, first-out: broadcasts are appended here and the runnable takes them from index 0.
     */
    List<Map<Uint32, String>> pendingNobles = new ArrayList();
    Runnable queueRunnable = new NobleQueueRunnable(this);

    public NobleAnimationManager(Activity activity) {
        this.activity = activity;
        CoreManager2.register(this);
    }

    /**
     * Stops the visible animation, drops any scheduled queue pass and every pending broadcast,
     * then unregisters, in that order.
     */
    public void destroy() {
        if (this.animationView != null) {
            this.animationView.stop();
            this.animationView = null;
        }
        this.handler.removeCallbacks(this.queueRunnable);
        this.pendingNobles.clear();
        CoreManager2.unregister(this);
    }

    @Override
    public void onNobleInfoRsp(int resCode, List<Map<Uint32, String>> nobleInfos) {
    }

    @Override
    public void nobleChatSendResult(int resCode, int msgId, Map<Uint32, String> chatMessage) {
    }

    @Override
    public void onNobleChatRemainRsp(int result, long uid, int minNoble, int maxNoble, int ccnMode, int otherMode, Map<String, String> rel) {
    }

    @Override
    public void onNobleChatMsgBcForCommonChat(List<Map<Uint32, String>> msgs) {
    }

    @Override
    public void onNobleChatMsgBcForVideo(List<Map<Uint32, String>> msgs) {
    }

    @Override
    public void onBuyNobleBc(Map<Uint32, String> nobleInfo) {
        if (nobleInfo != null) {
            // Once 10000 entries are waiting, further broadcasts are dropped without a log line.
            if (this.pendingNobles.size() < 10000) {
                this.pendingNobles.add(nobleInfo);
                Logger2.info("noble_log", "onBuyNobleBc from mobile nobleInfo=" + nobleInfo.toString());
                // Removing before posting restarts the 3000 ms wait. A burst of broadcasts
                // therefore starts playback 3 s after the last one arrives, and a running 5000 ms
                // poll is replaced by this shorter delay.
                this.handler.removeCallbacks(this.queueRunnable);
                this.handler.postDelayed(this.queueRunnable, 3000);
            }
        }
    }

    @Override
    @ClientEvent(clazz = IEntIdentityClient.class)
    public void onNobleOverDue(int daysToBeDue, long uid, int nobleLevel, String nobleName, String nobleUrl, int noticeNo) {
    }

    @Override
    @ClientEvent(clazz = IEntIdentityClient.class)
    public void dismissNobleNoticeRedDot() {
    }
}
