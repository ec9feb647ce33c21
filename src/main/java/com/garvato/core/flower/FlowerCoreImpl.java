/*
 * Runs the flower feature. It asks the server for the user's flower quota, sends flowers, and
 * reacts to the info response, the send response and the broadcast. Responses update the shared
 * FlowerInfo and notify IFlowerClient listeners. While the quota is below its maximum, a
 * FlowerRefreshTask is posted on the main looper to count down and regrow flowers. Own successful
 * sends and qualifying broadcasts both become chat lines through appendChatFlower, and clear stops
 * the refresh cycle.
 */
package com.garvato.core.flower;

import android.os.Looper;
import android.text.TextUtils;

import com.yy.mobile.util.LooperHandler;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.micinfo.MicInfoCore;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.noble.NobleConfig;
import com.garvato.core.statistic.StatisticsClient;

public class FlowerCoreImpl extends BaseCore implements IEntClient, IFlowerCore {
    /**
     * Built on the main looper, so the refresh task runs on the UI thread.
     */
    LooperHandler mainHandler;
    /**
     * Single quota record shared with FlowerRefreshTask, which reads and recalculates it through
     * this field.
     */
    FlowerInfo flowerInfo;
    /**
     * One task instance is reused for every schedule; pending copies are removed before each post
     * so that only one countdown is queued.
     */
    Runnable refreshTask;

    @Override
    public void requestFlowerInfo() {
        // Login "1" sets this query apart from requestFlowerInfoBuLevelChannel, which sends "0";
        // the reply is handled in onReceive.
        FlowerInfoReq reqInfo = (new FlowerInfoReq());
        reqInfo.extendInfo.put("Channel", "9003");
        reqInfo.extendInfo.put("Login", "1");
        sendEntRequest(reqInfo);
        Logger2.debug("flower_dev", "requestFlowerInfo req = " + reqInfo);
    }

    @Override
    public boolean sendFlower(long uid, int num) {
        // Checks only the locally tracked count; for example, owning 2 and sending 3 returns false
        // and sends no request.
        int ownerNums = flowerInfo.getFlowerOwnedNums();
        if (num > ownerNums) {
            Logger2.debug("flower_dev", "number > ownedNums, send flower failed");
            return false;
        }
        // The local count drops before the server replies; on success the response overwrites it,
        // and on failure a fresh info request is made.
        flowerInfo.setFlowerOwnedNums(ownerNums - num);
        FlowerSendReq flwrSendReq = (new FlowerSendReq());
        flwrSendReq.toUid = new Uint32(uid);
        flwrSendReq.count = new Uint32(num);
        // The recipient nickname comes from the current top mic holder, not from uid, and falls
        // back to an empty string when the core or the mic info is missing.
        if (CoreManager.getCore(MicInfoCore.class) != null && CoreManager.getCore(MicInfoCore.class).getCurrentTopMicInfo() != null) {
            flwrSendReq.extendInfo.put("MOBSENDFLWSEQ_TO_NICKNAME", TextUtils.isEmpty(CoreManager.getCore(MicInfoCore.class).getCurrentTopMicInfo().getNickName()) ? "" : CoreManager.getCore(MicInfoCore.class).getCurrentTopMicInfo().getNickName());
        } else {
            flwrSendReq.extendInfo.put("MOBSENDFLWSEQ_TO_NICKNAME", "");
        }
        // The sender nickname is filled only when logged in with cached user info; otherwise an
        // empty string keeps the key present.
        if (CoreManager2.getAuthCore().isLogined() && CoreManager2.getUserCore().getCacheLoginUserInfo() != null) {
            flwrSendReq.extendInfo.put("MOBSENDFLWSEQ_FROM_NICKNAME", TextUtils.isEmpty(CoreManager2.getUserCore().getCacheLoginUserInfo().nickName) ? "" : CoreManager2.getUserCore().getCacheLoginUserInfo().nickName);
        } else {
            flwrSendReq.extendInfo.put("MOBSENDFLWSEQ_FROM_NICKNAME", "");
        }
        // handleBroadcast reads noble_level back from broadcasts to set the chat line's noble
        // level.
        flwrSendReq.extendInfo.put("noble_level", String.valueOf(NobleConfig.loginState));
        flwrSendReq.extendInfo.put("Channel", "9003");
        sendEntRequest(flwrSendReq);
        Logger2.debug("flower_msg", "sendFlower req = " + flwrSendReq);
        return true;
    }

    @Override
    public void onReceive(EntMessage message) {
        // Messages from other services are ignored; within the flower service the uri picks one of
        // three handlers.
        if (message.getServiceId().equals(FlowerService.serviceId)) {
            Uint32 uri = message.getUri();
            if (uri.equals(FlowerInfoRsp.uri)) {
                FlowerInfoRsp flowerInfoRsp = (FlowerInfoRsp) message;
                flowerInfo.parseFlowerInfoRsp(flowerInfoRsp);
                notifyClients(IFlowerClient.class, "onGetFlowerInfo", new Object[]{
                        flowerInfo
                });
                // Restarts the countdown only below the maximum; removing first keeps two copies
                // of the task from being queued.
                if (!flowerInfo.hasMaxOwnerNums()) {
                    mainHandler.removeCallbacks(refreshTask);
                    mainHandler.post(refreshTask);
                }
                Logger2.debug("flower_msg", "onGetFlowerInfo rsp = " + flowerInfoRsp);
            } else if (uri.equals(FlowerSendRsp.uri)) {
                FlowerSendRsp flwSendRsp = (FlowerSendRsp) message;
                // Result 0 is success: the server's counts replace the local ones, and the
                // sender's own flowers are echoed into chat using the sent count.
                if (flwSendRsp.result.intValue() == 0) {
                    flowerInfo.parseFlowerSendRsp(flwSendRsp);
                    notifyClients(IFlowerClient.class, "onFlowerSendResult", new Object[]{
                            Integer.valueOf(flwSendRsp.result.intValue()), flowerInfo
                    });
                    appendChatFlower(null, flwSendRsp.result.intValue(), flwSendRsp.sentNum.intValue(), NobleConfig.loginState);
                    CoreManager.getCore(StatisticsClient.class).report(CoreManager.getCore(IAuthCore.class).getUserId(), "SendFlowerSucceed");
                } else {
                    // A failed send refetches the full quota, which replaces the count lowered in
                    // sendFlower.
                    requestFlowerInfo();
                }
                // Runs after both branches, so a failed send also restarts the countdown from the
                // current count.
                if (!flowerInfo.hasMaxOwnerNums()) {
                    mainHandler.removeCallbacks(refreshTask);
                    mainHandler.post(refreshTask);
                }
                Logger2.debug("flower_msg", "onFlowerSendResult rsp = " + flwSendRsp);
            } else if (uri.equals(FlowerBroadcastMsg.uri)) {
                handleBroadcast(message);
            }
        }
    }

    @Override
    public void onError(EntMessage request, EntError e) {
    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState svcconnectstate) {

    }

    public  FlowerCoreImpl() {
        mainHandler = new LooperHandler(Looper.getMainLooper());
        refreshTask = new FlowerRefreshTask(this);
        CoreManager2.register(this);
        EntProtoRegistry.register(FlowerInfoReq.class, FlowerInfoRsp.class, FlowerSendReq.class, FlowerSendRsp.class, FlowerBroadcastMsg.class);
        flowerInfo = new FlowerInfo();
    }

    @Override
    public FlowerInfo getCurrentFlowerInfo() {
        return flowerInfo;
    }

    @Override
    public void clear() {
        // Returns the count and timing markers to their unset values and cancels any pending
        // refresh, so calculate only logs until a new info response arrives.
        flowerInfo.reset();
        mainHandler.removeCallbacks(refreshTask);
    }

    @Override
    public void requestFlowerInfoBuLevelChannel() {
        FlowerInfoReq reqInfo = new FlowerInfoReq();
        reqInfo.extendInfo.put("Channel", "9003");
        reqInfo.extendInfo.put("Login", "0");
        sendEntRequest(reqInfo);
        Logger2.debug("flower_dev", "requestFlowerInfoBuLevelChannel req = " + reqInfo);
    }

    private void handleBroadcast(EntMessage broadcast) {
        if (!(broadcast instanceof FlowerBroadcastMsg)) {
            return;
        }
        FlowerBroadcastMsg msg = (FlowerBroadcastMsg) broadcast;
        // Empty or missing event lists are logged and dropped.
        if (msg.events == null || msg.events.size() <= 0) {
            Logger2.debug("flower_msg", "onFlwBroadCastMsgReceive  is sSendFlwBcEvents is null or size is zero ");
            return;
        }
        // at most 15 events per broadcast are shown
        for (int i = 0; i < msg.events.size() && i < 15; i++) {
            SendFlowerBroadcastEvent event = msg.events.get(i);
            // The user's own sends are skipped here, since a successful send response already puts
            // them in chat.
            if (CoreManager2.getAuthCore().isLogined() && CoreManager2.getAuthCore().getUserId() == event.fromId.longValue()) {
                Logger2.debug("flower_msg", "onFlwBroadCastMsgReceive  is owner send flower ");
            } else if (event.num != null && event.num.intValue() > flowerInfo.getFlowerNumMax()) {
                Logger2.debug("flower_msg", "onFlwBroadCastMsgReceive  num exceeds flowerNumMax: " + event.num);
            } else {
                int nobleLevel = 0;
                try {
                    // noble_level comes from the message-level map, so every event in one
                    // broadcast gets the same level; a missing key gives 0, and an unparsable
                    // value is logged and leaves 0.
                    nobleLevel = msg.extendInfo.get("noble_level") == null ? 0 : Integer.parseInt(msg.extendInfo.get("noble_level"));
                } catch (Throwable e) {
                    Logger2.error(this, e);
                }
                // Result 0 with send count 0 selects the broadcast branch of appendChatFlower.
                appendChatFlower(event, 0, 0, nobleLevel);
            }
        }
    }

    /**
     * Builds one chat line with one placeholder flag per flower and appends it to the channel. The
     * arguments pick the case: a null event with a nonzero sendNum is the user's own send, and an
     * event with sendNum 0 is a broadcast; any other combination appends nothing.
     */
    private static void appendChatFlower(SendFlowerBroadcastEvent broadEvent, int result, int sendNum, int nobleLevel) {
        if (result == 0 && sendNum != 0 && broadEvent == null) {
            // Own sends need a logged-in user with cached info and a positive count; for example,
            // sendNum 3 yields three flags in the text.
            if (!CoreManager2.getAuthCore().isLogined() || CoreManager2.getUserCore().getCacheLoginUserInfo() == null || sendNum <= 0 ) {
                return;
            }
            FlowerChatMessage flowerChatMsg = new FlowerChatMessage();
            flowerChatMsg.uid = (int) CoreManager2.getAuthCore().getUserId();
            flowerChatMsg.nickname = TextUtils.isEmpty(CoreManager2.getUserCore().getCacheLoginUserInfo().nickName) ? "" : CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;
            for (int i = 0; i < sendNum; i++) {
                if (TextUtils.isEmpty(flowerChatMsg.text)) {
                    flowerChatMsg.text = "REPLACE_IMGE_FLAG";
                } else {
                    flowerChatMsg.text += "REPLACE_IMGE_FLAG";
                }
            }
            flowerChatMsg.nobleLevel = nobleLevel;
            CoreManager2.getChannelCore().appendChannelMessage(flowerChatMsg);
        } else if (result == 0 && sendNum == 0 && broadEvent != null && broadEvent.toId.longValue() == CoreManager2.getChannelCore().getCurrentTopMicId() && broadEvent.num.intValue() > 0) {
            FlowerChatMessage flowerChatMsg = new FlowerChatMessage();
            flowerChatMsg.uid = broadEvent.fromId.intValue();
            flowerChatMsg.nickname = broadEvent.fromName;
            for (int i = 0; i < broadEvent.num.intValue(); i++) {
                if (TextUtils.isEmpty(flowerChatMsg.text)) {
                    flowerChatMsg.text = "REPLACE_IMGE_FLAG";
                } else {
                    flowerChatMsg.text += "REPLACE_IMGE_FLAG";
                }
            }
            flowerChatMsg.nobleLevel = nobleLevel;
            CoreManager2.getChannelCore().appendChannelMessage(flowerChatMsg);
        }
    }
}
