/*
 * Implements the noble-status feature on top of the Ent protocol. It sends requests for noble
 * levels, upgrades, growup cards, flash-light state and per-uid queries, and onReceive routes each
 * incoming message by service id and then by URI. Responses update static state in NobleConfig and
 * EntIdentity, a bounded uid-to-level cache, and a notice record persisted as JSON under
 * KEY_NOBLE_TIP, then notify IEntIdentityClient listeners. A successful login or channel join
 * triggers the growup card and flash light queries, and logout resets that state. A handler runs
 * the countdown, reload and query-timeout tasks.
 */
package com.garvato.core.noble;

import android.os.Handler;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.yy.mobile.util.DateUtils;
import com.yy.mobile.util.SafeHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.channel.revenue.ChannelRevenueCore;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.noble.emotion.NobleChatEmotionConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NobleManager extends BaseCore implements NobleService {
    /**
     * SharedPrefs key of the persisted NobleNoticeObj, which holds a save time in seconds and
     * per-uid "clicked" flags for the me and head entry points. The announce branch of onReceive
     * reads the same key through an identical string literal.
     */
    private static final String KEY_NOBLE_TIP = "nobledue_notice";
    /**
     * Maps a uid to its noble level, filled only from NobleBatchRsp. LongSparseArray keeps keys in
     * ascending order, so removeAt(0) evicts the smallest uid rather than the oldest entry.
     */
    private LongSparseArray<Integer> nobleLevels = new LongSparseArray<>();
    /**
     * Hosts the card and flash-light countdowns, the flash-light reload and the query timeout
     * task. onLogout removes every callback posted here.
     */
    Handler handler = new SafeHandler();
    /**
     * Seconds left on the growup card countdown. It is set only when nobleEndTime lies in (0,
     * 86400], and each tick subtracts 30.
     */
    long cardCountdown = 0;
    /**
     * Seconds left on the flash-light countdown, taken from the "endTime" of the active
     * flash-light entry when that value lies in (0, 86400].
     */
    long flashLightCountdown = 0;
    private boolean pendingQuery = false;
    /**
     * flash light code
     */
    int mode = 1;

    public NobleManager() {
        CoreManager2.register(this);

        // Lists the request and response classes with the protocol registry. Every class that
        // onReceive casts an incoming message to appears in this list.
        EntProtoRegistry.registerProtos(
                NobleBatchReq.class,
                NobleBatchRsp.class,

                NobleOpenReq.class,
                NobleDetailRsp.class,
                NobleGrowthListRsp.class,
                NobleExtraInfoReq.class,
                NobleStatusRsp.class,
                NobleEntryNotice.class,

                NobleUserInfoReq.class,
                NobleAnnounceRsp.class,

                NobleQueryReq.class,
                AddChannelNotifyRsp.class,

                NobleGrowupCardReq.class,
                NobleGrowupCardRsp.class,

                NobleActLightReq.class,
                NobleFlashLightRsp.class,
                NobleSetFlashLightReq.class,
                NobleSetFlashLightRsp.class,

                NobleCardHonourRsp.class,
                NobleSysHonourUpdateReq.class,

                NobleQueryInfoByUidsReq.class,
                NobleQueryInfoByUidsRsp.class
        );
    }

    @Override
    public final void requestNobleUsers(final Vector<Uint32> uidList) {
        // Batch query for the levels of the given uids, with the request's own uid and flag left
        // at zero. The answer comes back as NobleBatchRsp, which fills nobleLevels.
        NobleBatchReq req = new NobleBatchReq();
        req.uid = Uint32.toUInt(0L);
        req.flag = Uint32.toUInt(0L);
        req.uidList = uidList;

        sendEntRequest(req);
        Logger2.debug("hsj", "queryNobleInfo");
    }

    @Override
    public final void requestNobleInfo() {
    }

    @Override
    public final void sendNobleUpgrade(String content, String queryKey, long lastUid, long uid, long topcid, Map<String, String> currentInfo) {
        NobleOpenReq req = new NobleOpenReq();
        req.note = content;
        req.channelKey = queryKey;
        req.roomId = Uint32.toUInt(lastUid);
        req.topCid = Uint32.toUInt(uid);
        req.subCid = Uint32.toUInt(topcid);

        // These four fixed entries are written before the medal info. A medal entry with the same
        // key therefore replaces the fixed value.
        currentInfo.put("from", "android");
        currentInfo.put("priv", "1");
        currentInfo.put("ow", "1");
        currentInfo.put("vp", "1");

        currentInfo.putAll(CoreManager.getCore(ChannelRevenueCore.class).getMedalInfo());

        req.openParams = currentInfo;
        sendEntRequest(req);
        Logger2.debug("hsj", "nobleChatSend");
    }

    @Override
    public final void onNobleInfoUpdate(Map<String, String> extraInfo) {
        // Sends the caller's map unchanged as the extra parameters of a NobleExtraInfoReq.
        NobleExtraInfoReq extraInfoReq = new NobleExtraInfoReq();
        extraInfoReq.extraParams = extraInfo;
        sendEntRequest(extraInfoReq);
    }

    @ClientEvent(value = IEntClient.class)
    public void onReceive(final EntMessage message) {
        if (message.getServiceId().equals(NobleServiceUris.nobleInfoService)) {
            if (message.getUri().equals(NobleBatchRsp.commandUri)) {
                NobleBatchRsp rsp = (NobleBatchRsp) message;
                Logger2.info("hsj", "NobleInfoRsp result=" + rsp.statusCode + ";nobleinfo=" + rsp.batchList.toString());
                // Each batch entry is a string map: the flagBatch value is the uid, flagDetail is
                // the level and flagPage is the pending key. Entries whose parsed uid is zero or
                // negative are skipped.
                for (int i = 0; i < rsp.batchList.size(); ++i) {
                    long uid = StringUtils.parseLong(rsp.batchList.get(i).get(NobleBatchRsp.flagBatch));
                    if (uid <= 0) {
                        continue;
                    }
                    int level = StringUtils.parseInt(rsp.batchList.get(i).get(NobleBatchRsp.flagDetail));

                    // Only the signed-in user's own entry is also copied into NobleConfig.
                    if (uid == CoreManager2.getAuthCore().getUserId()) {
                        NobleConfig.lastUserId = uid;
                        NobleConfig.loginState = level;
                        NobleConfig.pendingKey = rsp.batchList.get(i).get(NobleBatchRsp.flagPage);
                    }
                    // Caps the cache at 40 entries. Eviction happens before put even when uid is
                    // already cached, so the size can drop to 39. A new uid smaller than every
                    // cached key becomes index 0 and is the next one evicted.
                    if (nobleLevels.size() >= 40) {
                        nobleLevels.removeAt(0);
                    }
                    nobleLevels.put(uid, level);
                }

                Logger2.debug("hsj", "NobleInfoRsp result=" + rsp.statusCode + ";nobleLevel=" + NobleConfig.loginState);
                // Listeners get the raw batch list, including entries that were skipped above.
                notifyClients(IEntIdentityClient.class, "onNobleInfoRsp", rsp.statusCode.intValue(), rsp.batchList);
            } else if (message.getUri().equals(AddChannelNotifyRsp.commandId)) {
                // This response is only logged.
                Logger2.info(this, "[nobleJoinChannel] [PMobUserAddChannelNotifyRsp]---rsp=" + (AddChannelNotifyRsp) message);
            }

        } else if (message.getServiceId().equals(NobleServiceUris.nobleGrowthService)) {
            if (message.getUri().equals(NobleDetailRsp.commandUri)) {
                NobleDetailRsp rsp = (NobleDetailRsp) message;
                Logger2.info("hsj", "nobleChatRsp result=" + rsp.resultCode + ";error=" + rsp.resultCount + ";extendInfo=" + rsp.extraParams.toString() + ";extraData=" + rsp.detailMap.toString());
                notifyClients(IEntIdentityClient.class, "nobleChatSendResult", rsp.resultCode.intValue(), rsp.resultCount.intValue(), rsp.detailMap);
            } else if (message.getUri().equals(NobleStatusRsp.commandUri)) {
                NobleStatusRsp rsp = (NobleStatusRsp) message;
                Logger2.info("hsj", "nobleChatRemainRsp result=" + rsp.resultCode + ";remainTimes=" + rsp.resultIndex + ";extendInfo=" + rsp.resultExtra.toString());

                // Both limits default to 0 when the key is absent or empty. Any other non-numeric
                // value makes Integer.parseInt throw NumberFormatException.
                int changeNickTimes = 0;
                int acceptTextTimes = 0;
                if (rsp.resultExtra.get("nick_limit") != null && !"".equals(rsp.resultExtra.get("nick_limit"))) {
                    changeNickTimes = Integer.parseInt(rsp.resultExtra.get("nick_limit"));
                }
                if (rsp.resultExtra.get("chat_limit") != null && !"".equals(rsp.resultExtra.get("chat_limit"))) {
                    acceptTextTimes = Integer.parseInt(rsp.resultExtra.get("chat_limit"));
                }

                notifyClients(IEntIdentityClient.class, "onNobleChatRemainRsp", rsp.resultCode.intValue(), rsp.resultCount.longValue(), rsp.resultStatus.intValue(), rsp.resultIndex.intValue(), changeNickTimes, acceptTextTimes, rsp.resultExtra);
            } else if (message.getUri().equals(NobleGrowthListRsp.commandUri)) {
                NobleGrowthListRsp rsp = (NobleGrowthListRsp) message;
                Logger2.info(this, "[hanhua] [onNobleChatMsgBc] msgList=" + rsp.growthList.toString());

                if(rsp.growthList!=null){

                    List<Map<Uint32,String>> growthListVideo = new ArrayList<>();
                    List<Map<Uint32,String>> growthListCommonChat = new ArrayList<>();

                    // Splits the broadcast list: entries whose typeTitle value is exactly "1" go
                    // to the common chat list, and all others go to the video list. Each entry
                    // must carry typeTitle, because equals is called on that value.
                    for(int i=0;i<rsp.growthList.size();i++){
                        if(!rsp.growthList.get(i).get(NobleGrowthListRsp.typeTitle).equals("1")){
                            growthListVideo.add(rsp.growthList.get(i));
                        }else{
                            growthListCommonChat.add(rsp.growthList.get(i));
                        }
                    }

                    // Both notifications fire on every broadcast, even when one of the lists is
                    // empty.
                    notifyClients(IEntIdentityClient.class, "onNobleChatMsgBcForVideo", growthListVideo);
                    notifyClients(IEntIdentityClient.class, "onNobleChatMsgBcForCommonChat", growthListCommonChat);
                }
            }
        } else if (message.getServiceId().equals(NobleServiceUris.nobleAnnounceService)) {
            if (message.getUri().equals(NobleEntryNotice.commandUri)) {
                NobleEntryNotice rsp = (NobleEntryNotice) message;
                Logger2.info("hsj", "buyNobleBc nobleinfo=" + rsp.nameByUri.toString());

                // The listUri value carries a uid string. It is parsed with Long.parseLong, which
                // throws on non-numeric text.
                String uid = rsp.nameByUri.get(NobleEntryNotice.listUri);
                if (uid != null && !uid.equals("")) {
                    if (Long.parseLong(uid) == CoreManager2.getAuthCore().getUserId()) {
                        // NobleConfig is updated only when the notice is about the current user
                        // and carries a legacyUri level. Listeners are notified in every case.
                        if (rsp.nameByUri.get(NobleEntryNotice.legacyUri) != null) {
                            NobleConfig.lastUserId = CoreManager2.getAuthCore().getUserId();
                            NobleConfig.loginState = Integer.parseInt(rsp.nameByUri.get(NobleEntryNotice.legacyUri));
                            NobleConfig.pendingKey = rsp.nameByUri.get(NobleEntryNotice.queryUri);
                            Logger2.info("hsj", "update EntIdentity.UserNobleInfo level=" + NobleConfig.loginState);
                        }
                    }
                }
                notifyClients(IEntIdentityClient.class, "onBuyNobleBc", rsp.nameByUri);
            }
        } else if (message.getServiceId().equals(NobleServiceUris.nobleLightService)) {
            if (message.getUri().equals(NobleAnnounceRsp.commandUri)) {
                NobleAnnounceRsp rsp = (NobleAnnounceRsp) message;
                // Here roomId is compared with the user id. On a match, the four NobleConfig
                // fields take the level state, the expiry-time string, the current-time string and
                // expireFlag. The growup card branch fills the same fields from its own data.
                if (rsp.roomId.longValue() == CoreManager2.getAuthCore().getUserId()) {
                    NobleConfig.overdueState = rsp.level.intValue();
                    NobleConfig.currentUid = rsp.title;
                    NobleConfig.currentSid = rsp.content;
                    NobleConfig.pollIntervalSec = rsp.expireFlag.intValue();
                }

                // title and content are second counts held as strings. Multiplying by 1000 turns
                // them into milliseconds, and non-numeric text makes parseLong throw.
                Logger2.info("hsj", "NobleOverDueNoticeRsp overTime=" + DateUtils.formatTime(Long.parseLong(rsp.title) * 1000) + ",nowTime=" + DateUtils.formatTime(Long.parseLong(rsp.content) * 1000));
                Logger2.info("hsj", "NobleOverDueNoticeRsp result=" + rsp.uid.intValue() + ",uid=" + rsp.roomId.intValue() + ",isOverdue=" + rsp.level.intValue() + ",overTime=" + rsp.title + ",nowTime=" + rsp.content + ",renewNum=" + rsp.expireFlag);
                NobleNoticeObj obj = JsonUtils.fromJson(SharedPrefs.getInstance().getString("nobledue_notice"), NobleNoticeObj.class);
                if (obj != null) {
                    Logger2.debug("hsj", "NobleOverDueNoticeRsp NobleNoticeObj=" + obj.toString());
                    //判断保存的和现在是否是同一天
                    if (Long.parseLong(rsp.content) * 1000 > Long.parseLong(obj.saveTime) * 1000 && DateUtils.isSameDay(Long.parseLong(rsp.content) * 1000, Long.parseLong(obj.saveTime) * 1000)) {
                        Logger2.info("hsj", "NobleOverDueNoticeRsp isSameDay");
                        if (obj.hasClickMeMap.get(rsp.roomId.longValue()) == null || obj.hasClickMeMap.get(rsp.roomId.longValue()) == false) {
                            notifyClients(IEntIdentityClient.class, "onNobleOverDue", rsp.uid.intValue(), rsp.roomId.longValue(), rsp.level.intValue(), rsp.title, rsp.content, rsp.expireFlag.intValue());
                        }
                        if (obj.hasClickHeadMap.get(rsp.roomId.longValue()) == null || obj.hasClickHeadMap.get(rsp.roomId.longValue()) == false) {
                            notifyClients(IEntIdentityClient.class, "onNobleOverDue", rsp.uid.intValue(), rsp.roomId.longValue(), rsp.level.intValue(), rsp.title, rsp.content, rsp.expireFlag.intValue());
                        }
                    } else {
                        // On a new day, or when content is not later than saveTime, any level
                        // other than 1 replaces the record with today's time and both flags false
                        // before notifying. For level 1, the record is left as it is.
                        if (rsp.level.intValue() != 1) {
                            obj = new NobleNoticeObj();
                            obj.saveTime = rsp.content;
                            obj.hasClickMeMap.put(rsp.roomId.longValue(), false);
                            obj.hasClickHeadMap.put(rsp.roomId.longValue(), false);
                            SharedPrefs.getInstance().putString(KEY_NOBLE_TIP, JsonUtils.toJson(obj));
                        } else if (rsp.level.intValue() == 1 && (obj.hasClickHeadMap.get(rsp.roomId.longValue()) != null && obj.hasClickHeadMap.get(rsp.roomId.longValue()) == true)) {
                            // Level 1 with the head flag already true suppresses the notice by
                            // returning from onReceive. No other work follows in this branch.
                            return;
                        }
                        notifyClients(IEntIdentityClient.class, "onNobleOverDue", rsp.uid.intValue(), rsp.roomId.longValue(), rsp.level.intValue(), rsp.title, rsp.content, rsp.expireFlag.intValue());
                    }
                } else {
                    // With no stored record, one is created with both flags false and listeners
                    // are always notified.
                    obj = new NobleNoticeObj();
                    obj.saveTime = rsp.content;
                    obj.hasClickMeMap.put(rsp.roomId.longValue(), false);
                    obj.hasClickHeadMap.put(rsp.roomId.longValue(), false);
                    SharedPrefs.getInstance().putString(KEY_NOBLE_TIP, JsonUtils.toJson(obj));
                    notifyClients(IEntIdentityClient.class, "onNobleOverDue", rsp.uid.intValue(), rsp.roomId.longValue(), rsp.level.intValue(), rsp.title, rsp.content, rsp.expireFlag.intValue());
                }
            } else if (message.getUri().equals(NobleGrowupCardRsp.commandId)) {
                NobleGrowupCardRsp rsp = (NobleGrowupCardRsp) message;
                Logger2.debug(this, "PMobNobelGrowupCardRsp rsp=" + rsp);
                if (rsp.uid.longValue() == CoreManager2.getAuthCore().getUserId()) {

                    // The current user's card replaces myNobleInfo outright. That object is read
                    // further down for the countdown and the NobleConfig timing.
                    EntIdentity.myNobleInfo = new NobleGrowthInfo(rsp);
                    // For a level change, the card joins activeNobleInfos only when the current
                    // channel's subSid, as a string, equals the "subcid" extra. It always joins
                    // expiredNobleInfos. Without a level change, it is queued only when an
                    // "isFengDingUp" key is present, whatever its value.
                    if (rsp.levelUpgradeType.intValue() != 0) {
                        if (CoreManager2.getChannelCore().getCurrentChannelInfo() == null || !String.valueOf(CoreManager2.getChannelCore().getCurrentChannelInfo().subSid).equals(rsp.extendInfo.get("subcid"))) {
                        } else {
                            EntIdentity.activeNobleInfos.add(new NobleGrowthInfo(rsp));
                        }
                        EntIdentity.expiredNobleInfos.add(new NobleGrowthInfo(rsp));
                    } else {
                        if (rsp.extendInfo.containsKey("isFengDingUp")) {
                            EntIdentity.expiredNobleInfos.add(new NobleGrowthInfo(rsp));
                        }
                    }


                    // The card countdown starts only when nobleEndTime lies in (0, 86400] and
                    // nobleUnvalidTime is positive. The first tick comes 30 s later. Removing
                    // first keeps a repeated response from running two countdown chains.
                    if (EntIdentity.myNobleInfo.nobleEndTime <= 24 * 3600 && EntIdentity.myNobleInfo.nobleEndTime > 0 && EntIdentity.myNobleInfo.nobleUnvalidTime > 0) {
                        cardCountdown = EntIdentity.myNobleInfo.nobleEndTime;
                        handler.removeCallbacks(cardCountdownTask);
                        handler.postDelayed(cardCountdownTask, 30000);
                    } else if (EntIdentity.isNobleActive()) {
                        EntIdentity.webUrl = null;
                    }

                } else {
                    // Cards for other users go to pendingNobleInfos when "showGif" is "1" or
                    // "isFengDingUp" is present, and to nobleInfos only when they belong to the
                    // current sub-channel.
                    if (rsp.levelUpgradeType.intValue() != 0) {
                        if ("1".equals(rsp.extendInfo.get("showGif"))) {
                            EntIdentity.pendingNobleInfos.add(new NobleGrowthInfo(rsp));
                        }
                        if (CoreManager2.getChannelCore().getCurrentChannelInfo() == null || !String.valueOf(CoreManager2.getChannelCore().getCurrentChannelInfo().subSid).equals(rsp.extendInfo.get("subcid"))) {
                        } else {
                            EntIdentity.nobleInfos.add(new NobleGrowthInfo(rsp));
                        }
                    } else {
                        if (rsp.extendInfo.containsKey("isFengDingUp")) {
                            EntIdentity.pendingNobleInfos.add(new NobleGrowthInfo(rsp));
                        }
                    }
                }
                // Runs on every growup card response, so queued channel messages are flushed even
                // when this response added nothing.
                pushNobleChatMessages();   // Push messages to Chat Channel

                notifyClients(IEntIdentityClient.class, "onNobelGrowupCardRsp", rsp);

                if (rsp.uid.longValue() == CoreManager2.getAuthCore().getUserId()) {
                    // State is 2 when nobleLevel is 0, 1 while the noble is active, and 0
                    // otherwise. For state 1 the expiry is now plus nobleUnvalidTime, for 0 it is
                    // now plus nobleEndTime, and for 2 it stays 0. Example: now 5000 and
                    // nobleEndTime 3600 in state 0 give 8600.
                    NobleConfig.overdueState = rsp.nobleLevel.intValue() == 0 ? 2 : EntIdentity.isNobleActive() ? 1 : 0;

                    long nobleSetTimeSec = System.currentTimeMillis() / 1000;
                    long nobelExpiredTimeSec = 0;
                    if (NobleConfig.overdueState == 1) {
                        nobelExpiredTimeSec = EntIdentity.myNobleInfo.nobleUnvalidTime + nobleSetTimeSec;
                    } else if (NobleConfig.overdueState == 0) {
                        nobelExpiredTimeSec = EntIdentity.myNobleInfo.nobleEndTime + nobleSetTimeSec;
                    }

                    NobleConfig.currentUid = String.valueOf(nobelExpiredTimeSec);
                    NobleConfig.currentSid = String.valueOf(nobleSetTimeSec);
                    NobleConfig.pollIntervalSec = (int) EntIdentity.myNobleInfo.voucherNum;
                }

                // Repeats the expiry calculation for the response's own uid, which may be any
                // user, using isValidNoble and the response times. voucherNum defaults to 0 when
                // the extra is absent.
                NobleNoticeObj obj = JsonUtils.fromJson(SharedPrefs.getInstance().getString(KEY_NOBLE_TIP), NobleNoticeObj.class);
                int voucherNum = rsp.extendInfo.get("voucherNum") == null ? 0 : StringUtils.parseInt(rsp.extendInfo.get("voucherNum"));
                int nobleLevel = rsp.nobleLevel.intValue() == 0 ? 2 : EntIdentity.isValidNoble(rsp.nobleLevel.intValue(), rsp.nobleUnvalidTime.longValue(), rsp.nobleEndTime.longValue()) ? 1 : 0;
                long nobelExpiredTimeSec = 0;
                long nobleSetTimeSec = System.currentTimeMillis() / 1000;
                if (nobleLevel == 1) {
                    nobelExpiredTimeSec = rsp.nobleUnvalidTime.longValue() + nobleSetTimeSec;
                } else if (nobleLevel == 0) {
                    nobelExpiredTimeSec = rsp.nobleEndTime.longValue() + nobleSetTimeSec;
                }

                if (obj != null) {
                    Logger2.debug("hsj", "NobleOverDueNoticeRsp NobleNoticeObj=" + obj.toString());

                    //判断保存的和现在是否是同一天
                    if (nobleSetTimeSec * 1000 > Long.parseLong(obj.saveTime) * 1000 && DateUtils.isSameDay(nobleSetTimeSec * 1000, Long.parseLong(obj.saveTime) * 1000)) {
                        Logger2.info("hsj", "NobleOverDueNoticeRsp isSameDay");
                        if (obj.hasClickMeMap.get(rsp.uid.longValue()) == null || obj.hasClickMeMap.get(rsp.uid.longValue()) == false) {
                            notifyClients(IEntIdentityClient.class, "onNobleOverDue", rsp.result.intValue(), rsp.uid.longValue(), nobleLevel, String.valueOf(nobelExpiredTimeSec), String.valueOf(nobleSetTimeSec), voucherNum);
                        }
                        if (obj.hasClickHeadMap.get(rsp.uid.longValue()) == null || obj.hasClickHeadMap.get(rsp.uid.longValue()) == false) {
                            notifyClients(IEntIdentityClient.class, "onNobleOverDue", rsp.result.intValue(), rsp.uid.longValue(), nobleLevel, String.valueOf(nobelExpiredTimeSec), String.valueOf(nobleSetTimeSec), voucherNum);
                        }
                    } else {
                        boolean showNotice = true;
                        if (nobleLevel != 1) {
                            obj = new NobleNoticeObj();
                            obj.saveTime = String.valueOf(nobleSetTimeSec);
                            obj.hasClickMeMap.put(rsp.uid.longValue(), false);
                            obj.hasClickHeadMap.put(rsp.uid.longValue(), false);
                            SharedPrefs.getInstance().putString(KEY_NOBLE_TIP, JsonUtils.toJson(obj));
                        } else if (nobleLevel == 1 && (obj.hasClickHeadMap.get(rsp.uid.longValue()) != null && obj.hasClickHeadMap.get(rsp.uid.longValue()) == true)) {
                            // A flag is used here instead of return, so the emotion config update
                            // below still runs when the notice is suppressed.
                            showNotice = false;
                        }
                        if (showNotice) {
                            notifyClients(IEntIdentityClient.class, "onNobleOverDue", rsp.result.intValue(), rsp.uid.longValue(), nobleLevel, String.valueOf(nobelExpiredTimeSec), String.valueOf(nobleSetTimeSec), voucherNum);
                        }
                    }
                } else {
                    obj = new NobleNoticeObj();
                    obj.saveTime = String.valueOf(nobleSetTimeSec);
                    obj.hasClickMeMap.put(rsp.uid.longValue(), false);
                    obj.hasClickHeadMap.put(rsp.uid.longValue(), false);
                    SharedPrefs.getInstance().putString(KEY_NOBLE_TIP, JsonUtils.toJson(obj));
                    notifyClients(IEntIdentityClient.class, "onNobleOverDue", rsp.result.intValue(), rsp.uid.longValue(), nobleLevel, String.valueOf(nobelExpiredTimeSec), String.valueOf(nobleSetTimeSec), voucherNum);
                }

                // init and update ChatFaceConfig
                NobleChatEmotionConfig emotionConfig = NobleChatEmotionConfig.getInstance();
                // Reads the current user's myNobleInfo whatever uid this response carried.
                String nobleChatFaceUrl = EntIdentity.myNobleInfo.chatFaceUrl;
                Logger2.info(this, "nobleChatFaceUrl---" + nobleChatFaceUrl);
                emotionConfig.checkChatEmotionConfig(nobleChatFaceUrl);

            } else if (message.getUri().equals(NobleFlashLightRsp.commandId)) {
                NobleFlashLightRsp rsp = (NobleFlashLightRsp) message;
                Logger2.debug(this, "PMobNobelActFlastLightRsp rsp=" + rsp);

                // The response cancels the timeout posted by queryFlashLight. removeCallbacks
                // drops every pending copy of that task.
                handler.removeCallbacks(flashLightQueryTask);
                EntIdentity.flashLightRsp = rsp;

                // Only the first entry whose "state" is "2" is acted on; the break ends the loop
                // after it. When no entry matches, webUrl keeps its earlier value and listeners
                // are still notified.
                for (Map<String, String> flashLightInfo : rsp.flashLightInfos) {
                    if (!"2".equals(flashLightInfo.get("state"))) {
                        continue;
                    }
                    EntIdentity.webUrl = flashLightInfo.get("uri");

                    String type = flashLightInfo.get("type");
                    // A type of "0" selects mode 0. Any other value, including a missing type,
                    // selects mode 1.
                    int lightMode = ("0".equals(type) ? 0 : 1);
                    if (lightMode == 1) {
                        // endTime is read as seconds. Outside (0, 86400], which includes 0 and a
                        // missing value, the URL is cleared and ReloadTask is posted after 1 s.
                        flashLightCountdown = flashLightInfo.get("endTime") == null ? 0 : Long.parseLong(flashLightInfo.get("endTime"));
                        if (flashLightCountdown <= 86400 && flashLightCountdown > 0) {
                            handler.removeCallbacks(flashLightCountdownTask);
                            handler.postDelayed(flashLightCountdownTask, 30000);
                        } else {
                            EntIdentity.webUrl = null;
                            handler.postDelayed(new ReloadTask(this), 1000);
                        }
                    } else {
                        if (rsp.isOn.intValue() == 1) {
                            // auto cancel webUrl
                            EntIdentity.webUrl = null;
                        }
                    }
                    break;
                }
                notifyClients(IEntIdentityClient.class, "onNobelActFlastLightRsp", rsp);
            } else if (message.getUri().equals(NobleSetFlashLightRsp.commandId)) {
                NobleSetFlashLightRsp rsp = (NobleSetFlashLightRsp) message;
                Logger2.debug(this, "onSetNobelActFlastLightRsp rsp=" + rsp);
                notifyClients(IEntIdentityClient.class, "onSetNobelActFlastLightRsp", rsp);
            } else if (message.getUri().equals(NobleCardHonourRsp.commandId)) {
                NobleCardHonourRsp rsp = (NobleCardHonourRsp) message;
                Logger2.debug(this, "PMobNobelCardHonour rsp=" + rsp);

                // Honour values and the honour card list change only for the current user, and
                // myNobleInfo is patched only if it already exists. Listeners hear about every
                // uid.
                if (rsp.myUid.longValue() == CoreManager2.getAuthCore().getUserId()) {
                    if (EntIdentity.myNobleInfo != null) {
                        EntIdentity.myNobleInfo.curHonour = rsp.curHonour.longValue();
                        EntIdentity.myNobleInfo.goalHonour = rsp.goalHonour.longValue();
                    }
                    EntIdentity.honourCards.add(new NobleCardHonour(rsp));
                }
                notifyClients(IEntIdentityClient.class, "onNobleHonourChanged", rsp);
            } else if (message.getUri().equals(NobleQueryInfoByUidsRsp.commandId)) {
                NobleQueryInfoByUidsRsp rsp = (NobleQueryInfoByUidsRsp) message;
                Logger2.debug(this, "PNobleMobQueryInfoByUidsRsp rsp=" + rsp);

                notifyClients(IEntIdentityClient.class, "onQueryNobleInfoByUids", rsp.result.longValue(), rsp.optType.intValue(), rsp.infos);
            }
        }
    }

    @Override
    public final boolean hasNobleTitle(String clickType) {
        NobleNoticeObj obj = JsonUtils.fromJson(SharedPrefs.getInstance().getString(KEY_NOBLE_TIP), NobleNoticeObj.class);
        if (obj == null) {
            return false;
        } else {
            if (clickType.equals("click_type_me")) {
                return obj.hasClickMeMap.get(CoreManager2.getAuthCore().getUserId()) == null ? false : obj.hasClickMeMap.get(CoreManager2.getAuthCore().getUserId());
            } else {
                if (clickType.equals("click_type_head")) {
                    return obj.hasClickHeadMap.get(CoreManager2.getAuthCore().getUserId()) == null ? false : obj.hasClickHeadMap.get(CoreManager2.getAuthCore().getUserId());
                } else if (clickType.equals("title_red_dot")) {
                    return obj.hasClickMeMap.get(CoreManager2.getAuthCore().getUserId()) == null ? false : obj.hasClickMeMap.get(CoreManager2.getAuthCore().getUserId());
                }
            }
        }
        return false;
    }

    @Override
    public final void showNobleTip(String clickType) {
        // Marks the given click type as seen for the current user and always writes the record
        // back. A new record takes NobleConfig.currentSid as its saveTime and sets the other flag
        // to false. An existing record only has the matching flag set to true; its saveTime and
        // other flags stay as they were.
        NobleNoticeObj obj = JsonUtils.fromJson(SharedPrefs.getInstance().getString(KEY_NOBLE_TIP), NobleNoticeObj.class);
        if (obj == null) {
            obj = new NobleNoticeObj();
            obj.saveTime = NobleConfig.currentSid;

            if (clickType.equals("click_type_me")) {
                obj.hasClickMeMap.put(CoreManager2.getAuthCore().getUserId(), true);
                obj.hasClickHeadMap.put(CoreManager2.getAuthCore().getUserId(), false);
            } else if (clickType.equals("click_type_head")) {
                obj.hasClickMeMap.put(CoreManager2.getAuthCore().getUserId(), false);
                obj.hasClickHeadMap.put(CoreManager2.getAuthCore().getUserId(), true);
            } else if (clickType.equals("title_red_dot")) {
                obj.hasClickMeMap.put(CoreManager2.getAuthCore().getUserId(), true);
                obj.hasClickHeadMap.put(CoreManager2.getAuthCore().getUserId(), false);
            } else {
                obj.hasClickMeMap.put(CoreManager2.getAuthCore().getUserId(), false);
                obj.hasClickHeadMap.put(CoreManager2.getAuthCore().getUserId(), false);
            }
        } else {
            if (clickType.equals("click_type_me")) {
                obj.hasClickMeMap.put(CoreManager2.getAuthCore().getUserId(), true);
            } else if (clickType.equals("click_type_head")) {
                obj.hasClickHeadMap.put(CoreManager2.getAuthCore().getUserId(), true);
            } else if (clickType.equals("title_red_dot")) {
                obj.hasClickMeMap.put(CoreManager2.getAuthCore().getUserId(), true);
            }
        }
        SharedPrefs.getInstance().putString(KEY_NOBLE_TIP, JsonUtils.toJson(obj));
    }

    @Override
    public final int getNobleLevel(long uid) {
        return nobleLevels.get(uid, 0);
    }

    @Override
    public final void onNobleLevelChanged(int op) {
        Logger2.info("ly", "joinChannelNotifyReq");
        // Sends nothing when no user is signed in. The op value is passed as optType, and
        // sourceType is fixed at 4.
        if (CoreManager2.getAuthCore().isLogined()) {
            Logger2.info("ly", "joinChannelNotifyReq noble");
            long userId = CoreManager2.getAuthCore().getUserId();
            NobleQueryReq req = new NobleQueryReq();
            req.uid = Uint32.toUInt(userId);
            req.optType = new Uint32(op);
            req.sourceType = Uint32.toUInt(4);
            Logger2.debug("ly", "[nobleJoinChannel] [joinChannelNotifyReq] userId is " + userId + ",sourceType=" + op);
            sendEntRequest(req);
        } else {
            Logger2.debug("ly", "[nobleJoinChannel] [joinChannelNotifyReq] userId is on login");
        }

    }

    public final void queryNobleGrowupCard(long uid) {
        // Asks for one uid's growup card with the "rule" extra set to "1". Results are handled by
        // the NobleGrowupCardRsp branch of onReceive.
        NobleGrowupCardReq req = new NobleGrowupCardReq();
        req.uid = new Uint32(uid);
        req.extendInfo.put("rule", "1");
        Logger2.debug(this, "[queryNobelGrowupCard] req=" + req);
        sendEntRequest(req);
    }

    public final void queryFlashLight(long uid) {
        // send request to query flash light data
        NobleActLightReq req = new NobleActLightReq();
        req.uid = new Uint32(uid);
        Logger2.debug(this, "[queryNobelActFlastLight] req=" + req);
        sendEntRequest(req);
        // Posts the timeout task 3 s after sending without removing earlier copies. Two calls
        // before a response therefore queue the task twice.
        handler.postDelayed(flashLightQueryTask, 3000);
    }

    @Override
    public final void requestGrowthInfo(long uid, List<Uint32> uids) {
        // optType is fixed at 2. The reply is passed on unchanged as onQueryNobleInfoByUids.
        NobleQueryInfoByUidsReq req = new NobleQueryInfoByUidsReq();
        req.uid = new Uint32(uid);
        req.optType = new Uint32(2);
        req.uids = uids;
        Logger2.debug(this, "[queryNobleInfoByUids] req=" + req);
        sendEntRequest(req);
    }

    @ClientEvent(value = IAuthClient.class)
    public void onLoginSucceed(long userId) {
        queryNobleGrowupCard(userId);
        queryFlashLight(userId);
    }

    private static void pushNobleChatMessages() {
        // Merges activeNobleInfos into nobleInfos, then polls until the queue is empty. Each
        // queued card is therefore sent to the channel exactly once.
        EntIdentity.mergeAfterSelf(EntIdentity.nobleInfos, EntIdentity.activeNobleInfos);
        while (true) {
            NobleGrowthInfo growthInfo = EntIdentity.nobleInfos.poll();
            if (growthInfo == null) {
                return;
            }
            // push messages
            NobleChannelMessage msg = new NobleChannelMessage();
            // msg.type carries the uid cast to int. Values above Integer.MAX_VALUE wrap around to
            // negative numbers.
            msg.type = (int) growthInfo.uid;
            msg.text = "REPLACE_IMGE_FLAG";
            if (!StringUtils2.isEmpty(growthInfo.nick)) {
                // Nicks are cut to their first 15 chars, and the cut is stored back into
                // growthInfo.nick.
                if (growthInfo.nick.length() > 15) {
                    growthInfo.nick = growthInfo.nick.substring(0, 15);
                }
                msg.text += (TextUtils.isEmpty(growthInfo.nick) ? "" : growthInfo.nick);
            }
            // upgradeTime is in seconds. "hh" formats a 12-hour clock without an AM/PM marker, so
            // 09:30 and 21:30 both print as 09:30.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 hh:mm");
            msg.text += " 于" + sdf.format(new Date(StringUtils.parseLong(growthInfo.upgradeTime) * 1000));

            // Only upgrade types 1 and 2 add a phrase. Any other type goes straight to the title
            // and level.
            if (growthInfo.levelUpgradeType == 1) {
                msg.text += "荣升";
            } else if (growthInfo.levelUpgradeType == 2) {
                msg.text += "连升等级至";
            }

            msg.text += EntIdentity.getNobleTitle(growthInfo.nobleLevel) + "LV" + growthInfo.honourLevel;
            msg.nobleLevel = growthInfo.nobleLevel;
            msg.imageUri = growthInfo.upgradeHalfUri;
            // A sex of "1" maps to 1, and every other value, including null, maps to 2.
            msg.sex = "1".equals(growthInfo.sex) ? 1 : 2;
            CoreManager2.getChannelCore().appendChannelMessage(msg);
        }
    }

    @ClientEvent(value = IAuthClient.class)
    public void onLogout() {
        // Resets the current user's NobleConfig fields and queues. nobleLevels, the persisted
        // notice record and NobleConfig's timing fields are left untouched.
        NobleConfig.lastUserId = 0;
        NobleConfig.lastRoomId = 0;
        NobleConfig.lastChannelId = 0;
        NobleConfig.loginState = 0;
        NobleConfig.pendingKey = "";
        EntIdentity.nobleInfos.clear();
        EntIdentity.pendingNobleInfos.clear();
        EntIdentity.activeNobleInfos.clear();
        EntIdentity.expiredNobleInfos.clear();
        // The shared myNobleInfo object is zeroed in place rather than dropped. Holders of a
        // reference to it see empty values after logout.
        if (EntIdentity.myNobleInfo != null) {
            EntIdentity.myNobleInfo.uid = 0;
            EntIdentity.myNobleInfo.nobleLevel = 0;
            EntIdentity.myNobleInfo.honourLevel = 0;
            EntIdentity.myNobleInfo.curHonour = 0;
            EntIdentity.myNobleInfo.goalHonour = 0;
            EntIdentity.myNobleInfo.nobleEndTime = 0;
            EntIdentity.myNobleInfo.imageId = 0;
            EntIdentity.myNobleInfo.vipType = 0;
            EntIdentity.myNobleInfo.nobleUnvalidTime = 0;
            EntIdentity.myNobleInfo.hasHonourCap = 0;
            EntIdentity.myNobleInfo.levelUpgradeType = 0;
            EntIdentity.myNobleInfo.nick = "";
            EntIdentity.myNobleInfo.sex = "";
            EntIdentity.myNobleInfo.upgradeTime = "";
            EntIdentity.myNobleInfo.cardImgUri = "";
            EntIdentity.myNobleInfo.upgradeGifUri = "";
            EntIdentity.myNobleInfo.upgradePngUri = "";
            EntIdentity.myNobleInfo.upgradeHalfUri = "";
            EntIdentity.myNobleInfo.headUrl = "";
            EntIdentity.myNobleInfo.topCid = 0;
            EntIdentity.myNobleInfo.subCid = 0;
            EntIdentity.myNobleInfo.voucherNum = 0;
            EntIdentity.myNobleInfo.showGif = 0;
            EntIdentity.myNobleInfo.isFengDingUp = false;
            EntIdentity.myNobleInfo.showGifCd = 0;
            EntIdentity.myNobleInfo.chatFaceUrl = "";
        }

        EntIdentity.webUrl = null;

        // Passing null removes every pending callback and message, which stops both countdowns,
        // the reload and the query timeout.
        handler.removeCallbacksAndMessages(null);
        EntIdentity.flashLightRsp = null;
        EntIdentity.honourCards.clear();
    }


    @ClientEvent(value = IChannelClient.class)
    public void onRequestJoinChannel(final ChannelInfo channelInfo, final CoreError err) {
        // Queries run only when the join succeeded, that is, when no error was reported.
        if (err == null) {
            long userId = CoreManager2.getAuthCore().getUserId();
            queryNobleGrowupCard(userId);
            queryFlashLight(userId);
        }
    }

    /**
     * Ticks of the two countdowns (every 30 s while more than 30 s remain), and their ends.
     */
    final void onCardCountdownTick() {
        // Counts in seconds, matching the 30000 ms delay used when the countdown task is posted.
        cardCountdown -= 30;
    }

    final void onCardCountdownFinal() {
        cardCountdown = 0;
    }

    final void onFlashLightCountdownTick() {
        flashLightCountdown -= 30;
    }

    final void onFlashLightCountdownFinal() {
        // Reaching the end also clears the flash-light URL, as the out-of-range endTime case does.
        flashLightCountdown = 0;
        EntIdentity.webUrl = null;
    }

    Runnable refreshTask = new RefreshTask(this);

    /**
     * The instance posted by the growup card branch. Because the same object is reused,
     * removeCallbacks can cancel it before each new post.
     */
    private Runnable cardCountdownTask = new HonourCountdownTask(this);

    /**
     * The instance posted when a mode 1 flash light has an endTime inside one day.
     */
    private Runnable flashLightCountdownTask = new NobleCountdownTask(this);

    /**
     * @brief posted after a flash light query, cancelled when the response arrives
     */
    Runnable flashLightQueryTask = new RetryPollTask(this);

}
