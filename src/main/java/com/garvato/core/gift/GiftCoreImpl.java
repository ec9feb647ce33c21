/*
 * Sends gift-related requests over the ent service (paid, quick, free, union, song and song-combo
 * gifts, plus config, free-gift and union-status queries) and turns incoming gift-service messages
 * into UI state and client callbacks. Each outgoing request is handled by a later branch of
 * onReceive, which updates the GiftQueueManager, the cached union status or the free-gift
 * counters, and then calls notifyClients on IGiftClient. The config and free-gift queries each
 * post a 5-second retry runnable on the main-looper handler, and the matching response removes it.
 * sendGift and fastSendGift record the last gift so sendLastGift can replay it. onChannelChanged
 * sets the lifecycle: entering a channel re-queries config and free gifts, and leaving one clears
 * the cached state.
 */
package com.garvato.core.gift;

import com.duowan.mobile.jlmusic.R;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.util.AccountUtils;
import com.yy.mobile.util.AppInfoUtils;
import com.yy.mobile.util.DeviceInfoUtils;
import com.yy.mobile.util.MainHandler;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.ClientEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.channel.revenue.ChannelRevenueCore;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GiftCoreImpl extends BaseCore implements IEntClient, IGiftCore {

    private int pendingGiftCount = 0;
    private String pendingMedalUrl = null;
    private int pendingUnionId = 0;
    /**
     * Latest UnionEffectsStatusMobRsp, replaced as a whole in onReceive and set back to null when
     * leaving a channel. While it is null, hasUnionGift and hasUnion return false, getUnionIds and
     * getUnionById return null, and getLastSentUnionId returns 0.
     */
    private UnionEffectsStatusMobRsp unionEffectsStatus;
    /**
     * Holds at most one entry, because the combo broadcast handler clears the map before every
     * put. It keeps the noble level of the most recent sender whose broadcast carried a positive
     * level.
     */
    private Map<Uint32, Integer> nobleLevelByUid = new HashMap<>();
    /**
     * Read and written only through the synchronized accessors below. The default of 1 applies
     * until someone calls the setter.
     */
    private int currentRetryInterval = 1;
    private Map<String, Integer> intParams = new HashMap<>();
    /**
     * Handler on the main looper. It runs the two query retry tasks and the combo timeout task, so
     * those runnables always execute on the UI thread.
     */
    Handler mainHandler = new MainHandler(Looper.getMainLooper());
    /**
     * Retry counters that onChannelChanged resets to 0 when the user leaves a channel.
     */
    int giftRetryCount = 0;
    int freeGiftRetryCount = 0;
    /**
     * Posted 5000 ms after each queryGiftConfig call and removed when a GiftConfigRsp arrives or
     * the user leaves the channel.
     */
    Runnable queryGiftConfigTask = new QueryGiftConfigRetryTask(this);
    /**
     * Posted 5000 ms after each queryFreeGift call and removed when a MobFreePropsRsp arrives or
     * the user leaves the channel.
     */
    Runnable queryFreeGiftTask = new QueryFreeGiftRetryTask(this);
    protected GiftQueueManager giftContainer = new GiftQueueManager();
    /**
     * Re-armed for 10000 ms each time a combo notify for the current user arrives. A run of combos
     * therefore keeps pushing the timeout back until 10 s pass with no new one.
     */
    private Runnable comboTimeoutTask = new ComboTimeoutTask(this);
    /**
     * The id getLastSentUnionId checks first against the keys of unionStatus before falling back
     * to other ids.
     */
    private Uint32 lastUnionId;
    /**
     * -1 means no gift has been sent yet. sendLastGift refuses to replay while the id is -1, and
     * onChannelChanged restores -1 on exit.
     */
    private int lastGiftId = -1;
    /**
     * The next three fields plus lastCombo are written together right after a request is sent
     * without an exception. They are the exact arguments sendLastGift passes back to sendGift.
     */
    private int lastToId;
    private long lastTopMicId;
    private int lastCombo;
    /**
     * Handles MoneyConfirmReq messages that carry a confirm URL.
     */
    protected MoneyConfirmHelper moneyConfirmHelper = new MoneyConfirmHelper(this);
    /**
     * Handles MoneyConfirmReqAlt, the song-gift variant, when it carries a confirm URL.
     */
    protected UrlConfirmResultHandler urlConfirmHandler = new UrlConfirmResultHandler(this);

    /**
     * Synchronized on this object so a value set on one thread is seen by readers on another.
     */
    public synchronized int getCurrentRetryInterval() {
        return currentRetryInterval;
    }

    public synchronized void setCurrentRetryInterval(int currentRetryInterval) {
        this.currentRetryInterval = currentRetryInterval;
    }

    /**
     * Registers this instance with CoreManager2 and then calls the protocol registry, before any
     * request is sent.
     */
    public GiftCoreImpl() {
        CoreManager2.register(this);
        GiftProtocolRegistry.registerProtocols();
    }

    /**
     * 是否存在组合礼物
     */
    public boolean hasUnionGift() {
        // Tests currentUnionIds, the unions still available to send. hasUnion below tests the keys
        // of unionStatus instead, so the two can differ.
        return (unionEffectsStatus != null && unionEffectsStatus.currentUnionIds.size() > 0);
    }

    /**
     * 是否存在组合礼物(可查看)
     */
    public boolean hasUnion() {
        return (unionEffectsStatus != null && unionEffectsStatus.unionStatus.size() > 0);
    }

    /**
     * Copies currentUnionIds into plain ints. Returns null when there is no status or the list is
     * null, and an empty list when the list has no entries.
     */
    public List<Integer> getUnionIds() {
        List<Integer> list = null;
        if (unionEffectsStatus != null) {
            List<Uint32> currentIds = unionEffectsStatus.currentUnionIds;
            if (currentIds != null) {
                list = new ArrayList<>();
                for (Uint32 item : currentIds) {
                    list.add(item.intValue());
                }
            }
        }
        return list;
    }

    /**
     * Fallback order: lastUnionId if it is a key of unionStatus; otherwise the first key in the
     * map's iteration order; otherwise the first entry of currentUnionIds; otherwise 0. For
     * example, with unionStatus keys {7, 9}, lastUnionId 9 gives 9, while lastUnionId 4 gives
     * whichever of 7 or 9 the iterator yields first.
     */
    public int getLastSentUnionId() {
        int result = 0;
        if (unionEffectsStatus != null) {
            if (unionEffectsStatus.unionStatus.containsKey(lastUnionId)) {
                result = lastUnionId.intValue();
            } else {
                // get first union id in unionStatus
                Iterator<Map.Entry<Uint32, Map<Uint32, Uint32>>> it = unionEffectsStatus.unionStatus.entrySet().iterator();
                if (it.hasNext()) {
                    Map.Entry<Uint32, Map<Uint32, Uint32>> first = it.next();
                    result = first.getKey().intValue();
                } else {  // then first currentUnionIds
                    if (unionEffectsStatus.currentUnionIds.size() > 0) {
                        result = unionEffectsStatus.currentUnionIds.get(0).intValue();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Wraps the int in a Uint32 so it can be looked up as a key. If that id is missing, the first
     * union's map in iteration order is returned instead, not null. The result is null only when
     * there is no status or unionStatus is empty.
     */
    public Map<Integer, Integer> getUnionById(int unionId) {
        Uint32 lastId = new Uint32(unionId);
        Map<Integer, Integer> ret = null;
        if (unionEffectsStatus != null) {
            if (unionEffectsStatus.unionStatus.containsKey(lastId)) {
                Map<Uint32, Uint32> src = unionEffectsStatus.unionStatus.get(lastId);
                ret = convertUintMap(src);
            } else {
                // get first union in unionStatus
                Iterator<Map.Entry<Uint32, Map<Uint32, Uint32>>> it = unionEffectsStatus.unionStatus.entrySet().iterator();
                if (it.hasNext()) {
                    Map.Entry<Uint32, Map<Uint32, Uint32>> first = it.next();
                    Map<Uint32, Uint32> src = first.getValue();
                    ret = convertUintMap(src);
                }
            }
        }
        return ret;
    }

    public GiftComboPropsItem getLastPropsUnionGiftItem(int id) {
        return GiftConfigManager.getInstance().getComboPropsItem(id);
    }

    /**
     * Sends an invite-song combo request from the current user to the current top-mic user. The
     * result comes back as InviteSongComboGiftResponse and is reported through onSendMymphGift.
     * Any exception while building or sending is logged and swallowed.
     */
    public void sendMymphComboGift() {
        try {
            long sendTopMicId = CoreManager2.getChannelCore().getCurrentTopMicId();

            InviteSongComboGiftRequest req = new InviteSongComboGiftRequest();

            req.fromUid = new Uint32(CoreManager2.getAuthCore().getUserId());
            req.toUid = new Uint32(sendTopMicId);
            final long souceSubSid = CoreManager2.getChannelCore().getCurrentChannelInfo().subSid;
            // Uses the sub-channel id when it is non-zero and otherwise the top channel id. For
            // example, subSid 0 with topSid 123 sends sid 123, while subSid 456 sends 456.
            req.sid = new Uint32(souceSubSid == 0 ? CoreManager2.getChannelCore().getCurrentChannelInfo().topSid : souceSubSid);
            // Falls back to the account name when no cached login user info is available.
            if (CoreManager2.getUserCore().getCacheLoginUserInfo() == null) {
                req.fromNick = CoreManager2.getAuthCore().getAccountName();
            } else {
                req.fromNick = CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;
            }
            req.message = "";
            req.extendInfo.put("2", "mobile");
            req.extendInfo.put("giftSource", "android");
            // add medal
            req.extendInfo.putAll(CoreManager.getCore(ChannelRevenueCore.class).getMedalInfo());
            // add noble
            if (NobleConfig.loginState > 0) {
                req.extendInfo.put("noble", NobleConfig.loginState + "");
            }
            // Device and build identifiers are read from the application context and added as
            // plain extendInfo strings.
            String mac = DeviceInfoUtils.getMacAddress(AppContextHolder.getInstance().getAppContext());
            String imei = DeviceInfoUtils.getImei(AppContextHolder.getInstance().getAppContext());
            String channelSource = AppInfoUtils.getChannelId(AppContextHolder.getInstance().getAppContext());
            String yyversion = AccountUtils.from(AppContextHolder.getInstance().getAppContext()).getVersionName();
            req.extendInfo.put("mac", mac);
            req.extendInfo.put("imei", imei);
            req.extendInfo.put("channelSource", channelSource);
            req.extendInfo.put("yyversion", yyversion);

            sendEntRequest(req);
            Logger2.info(this, "[songlog]sendMymphComboGift:" + req);

        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }

    /**
     * Sends a paid gift with a fixed props id and count, tagged with inviteSong = giftName.
     * handlePaidBroadcast later skips the channel text line for broadcasts that carry this tag.
     * Exceptions are logged and swallowed.
     */
    public void sendSongGift(String giftName) {
        try {
            long sendTopMicId = CoreManager2.getChannelCore().getCurrentTopMicId();

            SendGiftRequest req = new SendGiftRequest();
            req.propsId = new Uint32(1006); // id
            req.count = new Uint32(66);
            req.fromUid = new Uint32(CoreManager2.getAuthCore().getUserId());
            req.toUid = new Uint32(sendTopMicId);
            final long souceSubSid = CoreManager2.getChannelCore().getCurrentChannelInfo().subSid;
            req.sid = new Uint32(souceSubSid == 0 ? CoreManager2.getChannelCore().getCurrentChannelInfo().topSid : souceSubSid);
            if (CoreManager2.getUserCore().getCacheLoginUserInfo() == null) {
                req.fromNick = CoreManager2.getAuthCore().getAccountName();
            } else {
                req.fromNick = CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;

            }
            req.message = "";
            req.extendInfo.put("2", "mobile");
            req.extendInfo.put("giftSource", "android");
            // add medal
            req.extendInfo.putAll(CoreManager.getCore(ChannelRevenueCore.class).getMedalInfo());
            req.extendInfo.put("inviteSong", giftName);
            // add noble
            if (NobleConfig.loginState > 0) {
                req.extendInfo.put("noble", NobleConfig.loginState + "");
            }
            //add channelSource imei yyversion mac
            String mac = DeviceInfoUtils.getMacAddress(AppContextHolder.getInstance().getAppContext());
            String imei = DeviceInfoUtils.getImei(AppContextHolder.getInstance().getAppContext());
            String channelSource = AppInfoUtils.getChannelId(AppContextHolder.getInstance().getAppContext());
            String yyversion = AccountUtils.from(AppContextHolder.getInstance().getAppContext()).getVersionName();
            req.extendInfo.put("mac", mac);
            req.extendInfo.put("imei", imei);
            req.extendInfo.put("channelSource", channelSource);
            req.extendInfo.put("yyversion", yyversion);

            sendEntRequest(req);
            Logger2.info(this, "giftlog, sendGift:" + req);
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }

    /**
     * Same request as sendGift, plus the noble image entries and a quick-send product marker. It
     * also records its arguments as the last gift, so sendLastGift replays it through the regular
     * sendGift path.
     */
    @Override
    public void fastSendGift(int giftId, long sendTopMicId, int toId, int combo) {

        try {
            GiftItem giftItem = GiftConfigManager.getInstance().getGiftItem(giftId);
            // Price stays 0 when the gift id is not in the config or is not a paid props item.
            // That 0 is sent as "Y_Price".
            int price = 0;
            if (giftItem != null) {
                if (giftItem instanceof GiftPaidPropsItem) {
                    price = ((GiftPaidPropsItem) giftItem).price.intValue();
                }
            }
            SendGiftRequest req = new SendGiftRequest();
            req.propsId = new Uint32(giftId);
            // The toId argument fills the count field. sendGift and sendLastGift pass it through
            // in the same way.
            req.count = new Uint32(toId);
            req.fromUid = new Uint32(CoreManager2.getAuthCore().getUserId());
            req.toUid = new Uint32(sendTopMicId);
            final long souceSubSid = CoreManager2.getChannelCore().getCurrentChannelInfo().subSid;
            req.sid = new Uint32(souceSubSid == 0 ? CoreManager2.getChannelCore().getCurrentChannelInfo().topSid : souceSubSid);
            if (CoreManager2.getUserCore().getCacheLoginUserInfo() == null) {
                req.fromNick = CoreManager2.getAuthCore().getAccountName();

            } else {
                req.fromNick = CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;
            }
            req.message = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
            req.extendInfo.put("2", "mobile");
            req.extendInfo.put("giftSource", "android");
            // add medal
            req.extendInfo.putAll(CoreManager.getCore(ChannelRevenueCore.class).getMedalInfo());
            // The combo number is sent under multiCombosKey. onReceive reads the same key from
            // ComboFloatEffectsNotify extendInfo when it reports onSendComboGift.
            req.extendInfo.put(GiftProtocolRegistry.multiCombosKey, combo + "");
            req.extendInfo.put("Y_Price", price + "");
            // add noble
            if (NobleConfig.loginState > 0) {
                req.extendInfo.put("noble", NobleConfig.loginState + "");
                // The image entries are added only for a noble user whose EntIdentity.webUrl is
                // non-empty.
                if (!TextUtils.isEmpty(EntIdentity.webUrl)) {
                    req.extendInfo.put("imageUri", EntIdentity.webUrl);
                    req.extendInfo.put("", EntIdentity.myNobleInfo.nobleBadge);
                }
            }
            //add channelSource imei yyversion mac
            String mac = DeviceInfoUtils.getMacAddress(AppContextHolder.getInstance().getAppContext());
            String imei = DeviceInfoUtils.getImei(AppContextHolder.getInstance().getAppContext());
            String channelSource = AppInfoUtils.getChannelId(AppContextHolder.getInstance().getAppContext());
            String yyversion = AccountUtils.from(AppContextHolder.getInstance().getAppContext()).getVersionName();
            req.extendInfo.put("mac", mac);
            req.extendInfo.put("imei", imei);
            req.extendInfo.put("channelSource", channelSource);
            req.extendInfo.put("yyversion", yyversion);

            //快捷礼物参数
            req.extendInfo.put("PBUY_KEY_PRODUCTINFO", "{\"fast\":\"1\"}");
            sendEntRequest(req);
            Logger2.info(this, "giftlog, sendGift:" + req);
            // Reached only if sendEntRequest returned normally. After a throw, the previous
            // last-gift values remain.
            lastGiftId = giftId;
            lastTopMicId = sendTopMicId;
            lastToId = toId;
            lastCombo = combo;
        } catch (Exception e) {
            Logger2.error(this, e);
        }

    }

    /**
     * removeCallbacks before postDelayed keeps at most one pending retry, however often this is
     * called. The GiftConfigRsp branch of onReceive cancels it.
     */
    public void queryGiftConfig() {
        GiftConfigReq req = new GiftConfigReq();
        sendEntRequest(req);
        Logger2.info(this, "giftlog queryGiftConfig:" + req);
        mainHandler.removeCallbacks(queryGiftConfigTask);
        mainHandler.postDelayed(queryGiftConfigTask, 5000);
    }

    @Override
    public void queryFreeGift() {
        // Asks for free props with the "req_jifen" and "version" flags set to "1". The reply is
        // handled by the MobFreePropsRsp branch.
        MobFreePropsReq req = new MobFreePropsReq();
        req.extendInfo.put("req_jifen", String.valueOf(1));
        req.extendInfo.put("version", String.valueOf(1));
        sendEntRequest(req);
        Logger2.info(this, "giftlog queryFreeGift:" + req);
        // retry
        mainHandler.removeCallbacks(queryFreeGiftTask);
        // Same single-pending-retry pattern as queryGiftConfig. It is cancelled by MobFreePropsRsp
        // or by leaving the channel.
        mainHandler.postDelayed(queryFreeGiftTask, 5000);
    }

    /**
     * Builds a SendFreeGiftRequest with no try/catch, so an exception reaches the caller instead
     * of being logged. Unlike the paid sends, it adds no device fields and records no last gift.
     * The result arrives as FreeGiftSendResult.
     */
    public void sendFreeGift(int id, long topSid, int sendToId) {
        SendFreeGiftRequest req = new SendFreeGiftRequest();
        final long uid = CoreManager2.getAuthCore().getUserId();
        req.propsId = new Uint32(id);
        req.count = new Uint32(sendToId);
        req.fromUid = new Uint32(uid);
        req.toUid = new Uint32(topSid);
        final long souceSubSid = CoreManager2.getChannelCore().getCurrentChannelInfo().subSid;
        req.sid = new Uint32(souceSubSid == 0 ? CoreManager2.getChannelCore().getCurrentChannelInfo().topSid : souceSubSid);
        if (CoreManager2.getUserCore().getCacheLoginUserInfo() == null) {
            req.fromNick = CoreManager2.getAuthCore().getAccountName();

        } else {
            req.fromNick = CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;
        }
        req.message = "";
        req.extendInfo.put("2", "mobile");
        req.extendInfo.put("giftSource", "android");

        req.extendInfo.putAll(CoreManager.getCore(ChannelRevenueCore.class).getMedalInfo());
        // add noble
        if (NobleConfig.loginState > 0) {
            req.extendInfo.put("noble", NobleConfig.loginState + "");
        }
        sendEntRequest(req);
        Logger2.info(this, "giftlog, sendFreeGift req:" + req);
    }

    /**
     * Ignores a uid of 0 or below. A reply replaces unionEffectsStatus and fires onUnionStatusGet.
     */
    public void queryUnionStatus(long uid) {
        Logger2.debug(this, "giftlog, queryUnionStatus : %d", uid);
        if (uid > 0) {
            QueryUnionStatusRequest req = new QueryUnionStatusRequest();
            req.uid = new Uint32(uid);

            sendEntRequest(req);
            Logger2.info(this, "giftlog, queryUnionStatus req:" + req);
        }
    }

    /**
     * Returns early when either uid is 0. Unlike the paid sends, it sets topSid and subSid as
     * separate fields instead of choosing one.
     */
    public void sendUnionGift(long fromId, long toId, int unionId) {
        if (fromId == 0 || toId == 0) {
            Logger2.warn(this, "sendUnionGift uid or toId can not be 0, uid=%d , toId=%d", fromId, toId);
            return;
        }

        GiftUnionEffectsRequest req = new GiftUnionEffectsRequest();
        req.topSid = new Uint32(CoreManager2.getChannelCore().getCurrentChannelInfo().topSid);
        req.subSid = new Uint32(CoreManager2.getChannelCore().getCurrentChannelInfo().subSid);
        req.fromUid = new Uint32(fromId);
        req.toUid = new Uint32(toId);
        req.unionId = new Uint32(unionId);
        if (CoreManager2.getUserCore().getCacheLoginUserInfo() == null) {
            req.fromNick = CoreManager2.getAuthCore().getAccountName();

        } else {
            req.fromNick = CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;
        }
        req.toNick = "uid" + fromId;

        sendEntRequest(req);
        Logger2.info(this, "giftlog, sendUnionGift req:" + req);
    }

    /**
     * Sends the confirmation only when orderId is non-null. Otherwise it logs and drops it.
     */
    public void confirmPay(MoneyConfirmRsp req) {
        if (req.orderId == null) {
            Logger2.warn(this, "giftlog, illegal orderId : null");
            return;
        }

        sendEntRequest(req);
        Logger2.info(this, "giftlog, confirmPay rsp:" + req);
    }

    @Override
    public GiftQueueManager getGiftContainer() {
        return giftContainer;
    }

    /**
     * Tells listeners the current combo run is over.
     */
    public void setComboFinished() {
        notifyClients(IGiftClient.class, "onComboFinished");
    }

    /**
     * Passes the flag to the container, which decides whether small gifts are recorded.
     */
    public void setSmallGiftNeedRecord(boolean need) {
        giftContainer.setSmallGiftEnabled(need);
    }

    /**
     * Replays only if a gift was sent, its target count is non-zero, and the same user is still on
     * the top mic. For example, after sendGift(5, 1001, 1, 3), the next replay sends (5, 1001, 1,
     * 3) only while getCurrentTopMicId() is still 1001.
     */
    @Override
    public void sendLastGift() {
        if (lastTopMicId != 0 && lastGiftId != -1 //
                && lastToId != 0 //
                && CoreManager2.getChannelCore().getCurrentTopMicId() == lastTopMicId) {
            sendGift(lastGiftId, lastTopMicId, lastToId, lastCombo);
        }
    }

    /**
     * Builds the standard paid-gift request, sends it, and records the arguments for sendLastGift.
     * The outcome arrives as GiftErrorCode in onReceive. Exceptions are logged and swallowed,
     * leaving the last-gift fields unchanged.
     */
    @Override
    public void sendGift(int giftId, long sendTopMicId, int toId, int combo) {
        try {
            GiftItem giftItem = GiftConfigManager.getInstance().getGiftItem(giftId);
            int price = 0;
            // instanceof is false for null, so an unknown gift id also yields price 0.
            if (giftItem instanceof GiftPaidPropsItem) {
                price = ((GiftPaidPropsItem) giftItem).price.intValue();
            }
            SendGiftRequest req = new SendGiftRequest();
            req.propsId = new Uint32(giftId);
            req.count = new Uint32(toId);
            req.fromUid = new Uint32(CoreManager2.getAuthCore().getUserId());
            req.toUid = new Uint32(sendTopMicId);
            final long souceSubSid = CoreManager2.getChannelCore().getCurrentChannelInfo().subSid;
            req.sid = new Uint32(souceSubSid == 0 ? CoreManager2.getChannelCore().getCurrentChannelInfo().topSid : souceSubSid);
            if (CoreManager2.getUserCore().getCacheLoginUserInfo() == null) {
                req.fromNick = CoreManager2.getAuthCore().getAccountName();

            } else {
                req.fromNick = CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;
            }
            req.message = "";
            req.extendInfo.put("2", "mobile");
            req.extendInfo.put("giftSource", "android");
            // add medal
            req.extendInfo.putAll(CoreManager.getCore(ChannelRevenueCore.class).getMedalInfo());
            req.extendInfo.put(GiftProtocolRegistry.multiCombosKey, combo + "");
            req.extendInfo.put("Y_Price", price + "");
            // add noble
            if (NobleConfig.loginState > 0) {
                req.extendInfo.put("noble", NobleConfig.loginState + "");
            }
            //add channelSource imei yyversion mac
            String mac = DeviceInfoUtils.getMacAddress(AppContextHolder.getInstance().getAppContext());
            String imei = DeviceInfoUtils.getImei(AppContextHolder.getInstance().getAppContext());
            String channelSource = AppInfoUtils.getChannelId(AppContextHolder.getInstance().getAppContext());
            String yyversion = AccountUtils.from(AppContextHolder.getInstance().getAppContext()).getVersionName();
            req.extendInfo.put("mac", mac);
            req.extendInfo.put("imei", imei);
            req.extendInfo.put("channelSource", channelSource);
            req.extendInfo.put("yyversion", yyversion);

            sendEntRequest(req);
            Logger2.info(this, "giftlog, sendGift:" + req);
            lastGiftId = giftId;
            lastTopMicId = sendTopMicId;
            lastToId = toId;
            lastCombo = combo;
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }

    /**
     * Logs every message, ignores those from other services, then dispatches on the uri. Each
     * branch also checks the concrete class before casting, so a uri match with an unexpected type
     * does nothing.
     */
    @Override
    public void onReceive(EntMessage message) {
        // 礼物相关信息
        Logger2.info(this, "[giftlog]1, onReceive: maxType = " + message.getServiceId().intValue() + " minType = " + message.getUri().intValue());

        if (!message.getServiceId().equals(GiftService.serviceId)) {
            return;
        }
        Logger2.info(this, "[giftlog], onReceive: " + message);

        final Uint32 messageType = message.getUri();
        // A config response cancels the pending retry and hands the entry under key "109" to the
        // config manager. Map.get returns null when that key is absent, and null is passed on
        // unchanged.
        if (messageType.equals(GiftConfigRsp.commandId)) {
            if (message instanceof GiftConfigRsp) {
                mainHandler.removeCallbacks(queryGiftConfigTask);
                GiftConfigRsp rsp = ((GiftConfigRsp) message);
                Logger2.info(this, "giftlog, onGiftConfigRspReceive: " + rsp);
                String xmlPropsString = rsp.configs.get("109");
                GiftConfigManager.getInstance().parseConfig(xmlPropsString);
            }
        } else if (messageType.equals(GiftErrorCode.commandId)) {
            if (message instanceof GiftErrorCode) {

                GiftErrorCode rsp = (GiftErrorCode) message;
                Logger2.info(this, "giftlog, RspGiftDWBProps = " + rsp);
                // 失败时使用扩展信息中的原始错误码
                if (rsp.result.equals(GiftErrorCode.RESULT_CODE_FAIL)) {
                    String str = rsp.extendInfo.get("2");
                    int errCode = safeParseInt(str);
                    if (errCode != 0) {
                        rsp.result = new Uint16(errCode);
                    }
                }
                notifyClients(IGiftClient.class, "onSendPaidGift"//
                        , rsp.result.intValue()//
                        , rsp.propsId.intValue()//
                        , rsp.count.intValue());
            }
        } else if (messageType.equals(MoneyConfirmReq.commandId)) {
            if (message instanceof MoneyConfirmReq) {

                MoneyConfirmReq rsp = (MoneyConfirmReq) message;
                Logger2.info(this, "giftlog, MoneyConfirmReq = " + rsp);
                // confirmUrl为空时走MoneyMinConfirm
                if (StringUtils2.isEmpty(rsp.confirmUrl)) {
                    notifyClients(IGiftClient.class, "onMoneyMinConfirm", new GiftConfirmRequest(this, rsp));
                } else {
                    rsp.amount.intValue();
                    rsp.currencyType.intValue();
                    moneyConfirmHelper.requestMoneyConfirm(rsp.confirmUrl, rsp);
                }
            }
        } else if (messageType.equals(PaidGiftBroadcastMerge.commandId)) {
            // Batched paid-gift broadcasts are unpacked item by item in handlePaidBroadcast.
            handlePaidBroadcast(message);
        } else if (messageType.equals(ComboFloatEffectsNotify.commandId)) {
            if (message instanceof ComboFloatEffectsNotify) {

                ComboFloatEffectsNotify rsp = (ComboFloatEffectsNotify) message;
                // The int sender id is widened to long and compared with the logged-in user id.
                // Only the user's own combos are reported and re-arm the 10-second timeout.
                if (rsp.fromUid.intValue() == CoreManager2.getAuthCore().getUserId()) {
                    notifyClients(IGiftClient.class, "onSendComboGift"
                            , rsp.combo.intValue()//
                            , rsp.propsType.intValue()//
                            , rsp.count.intValue()
                            , safeParseInt(rsp.extendInfo.get(GiftProtocolRegistry.currentCountKey)),
                            safeParseInt(rsp.extendInfo.get(GiftProtocolRegistry.multiCombosKey)));

                    mainHandler.removeCallbacks(comboTimeoutTask);
                    mainHandler.postDelayed(comboTimeoutTask, 10000);
                }

                // safeParseInt turns a missing or malformed "noble" entry into level 0.
                int nobleLevel = safeParseInt(rsp.extendInfo.get("noble"));

                String actId = rsp.extendInfo.get("actId");
                String medalUrl = rsp.extendInfo.get("medalUrl");
                String medalId = rsp.extendInfo.get("medalId");
                // Every combo notify, from any sender, is queued in the container for display.
                giftContainer.addGiftItem(medalUrl, //
                        rsp.fromUid.intValue(),//
                        rsp.fromName, //
                        rsp.toUid.intValue(), //toUid
                        rsp.toName,//toName
                        rsp.propsType.intValue(),//type
                        rsp.combo.intValue(),//combo
                        "",//no use
                        rsp.count.intValue(),//cnt
                        nobleLevel,//nobelLevel
                        rsp.effectLevel.intValue());
            }
        } else if (messageType.equals(ComboAllChannelNotify.commandId)) {
            if (message instanceof ComboAllChannelNotify) {
                ComboAllChannelNotify rsp = (ComboAllChannelNotify) message;

                // Only a positive level is cached. A later break-combo from the same sender
                // without "noble" still gets the cached level, while any other sender gets 0.
                int nobleLevel = safeParseInt(rsp.extendInfo.get("noble"));
                if (nobleLevel > 0) {
                    nobleLevelByUid.clear();
                    nobleLevelByUid.put(rsp.fromUid, nobleLevel);
                }

                // Channel text for a broken combo is written only while the user is in a channel.
                if (rsp.extendInfo.containsKey("IS_BREAKCOMBO") && CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel) {
                    int tempNobelLevel = nobleLevelByUid.get(rsp.fromUid) != null ? nobleLevelByUid.get(rsp.fromUid) : 0;
                    sendComboGiftText(rsp.fromName, rsp.fromUid.intValue(), rsp.propsType.intValue(), rsp.count.intValue(), rsp.comboCount.intValue(), tempNobelLevel);
                }

                // BCTYPE defaults to 1. Unlike safeParseInt, Integer.parseInt here throws on a
                // non-numeric value.
                if (rsp.extendInfo.containsKey("IS_CHANNELNOTIFY")) {
                    int type;
                    if (rsp.extendInfo.containsKey("BCTYPE")) {

                        type = Integer.parseInt(rsp.extendInfo.get("BCTYPE"));
                    } else {
                        type = 1;
                    }
                    giftContainer.addBroadcastGift(rsp.fromName, rsp.propsType.intValue(), rsp.count.intValue(), rsp.comboCount.intValue()//
                            , type, rsp.effectLevel.intValue());
                }
            }
        } else if (messageType.equals(GiftUnionEffectNotify.commandId)) {
            if (message instanceof GiftUnionEffectNotify) {
                GiftUnionEffectNotify unionInfo = (GiftUnionEffectNotify) message;
                int _nobleLevel = 0;
                Logger2.info(this, "giftlog, onGiftUnionEffectMobBCReceive = " + unionInfo);
                if (CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel) {
                    final String strNoleLevel = unionInfo.extendInfo.get("noble");
                    _nobleLevel = safeParseInt(strNoleLevel);
                }
                // Without the xiaoMiComboGift key, only other users' union effects are queued,
                // because the sender's own effect is queued from GiftUnionEffectsResponse. With
                // the key, the effect is queued as a sent union, and onShowMymphEff fires for any
                // sender.
                final String xiaoMiComboGift = unionInfo.extendInfo.get("xiaoMiComboGift");
                if (xiaoMiComboGift == null) {
                    if (unionInfo.fromUid.intValue() != CoreManager2.getAuthCore().getUserId()) {
                        giftContainer.addUnionGift(unionInfo.unionId.intValue(), unionInfo.fromUid.intValue(), unionInfo.toUid.intValue(), "", "");
                    }
                } else {
                    giftContainer.addUnionSendGift(unionInfo.unionId.intValue(), unionInfo.fromUid.intValue(), unionInfo.toUid.intValue(), "", "");
                    notifyClients(IGiftClient.class, "onShowMymphEff", unionInfo.fromUid.intValue());
                }
            }
        } else if (messageType.equals(UnionEffectsStatusMobRsp.messageUri)) {
            if (message instanceof UnionEffectsStatusMobRsp) {
                UnionEffectsStatusMobRsp rsp = (UnionEffectsStatusMobRsp) message;
                Logger2.info(this, "giftlog, onUnionEffectStatusRespReceive = " + rsp);
                // The whole cached status is replaced, so the union getters reflect only this
                // latest response.
                unionEffectsStatus = rsp;
                notifyClients(IGiftClient.class, "onUnionStatusGet", rsp.result.intValue(), rsp.uid.longValue());
            }

        } else if (messageType.equals(GiftUnionEffectsResponse.commandId)) {
            if (message instanceof GiftUnionEffectsResponse) {
                GiftUnionEffectsResponse rsp = (GiftUnionEffectsResponse) message;
                Logger2.info(this, "giftlog, onGiftUnionEffectRespReceive = " + rsp);
                // A successful send by the current user consumes that union. Removing it from
                // currentUnionIds can make hasUnionGift false. Listeners get onSendUnionGift
                // whatever the result.
                if (rsp.result.intValue() == 0 && unionEffectsStatus != null) {
                    if (rsp.fromUid.intValue() == CoreManager2.getAuthCore().getUserId()) {
                        // unionId is a Uint32 object, so List.remove(Object) is used and the match
                        // relies on Uint32.equals, not on an index.
                        unionEffectsStatus.currentUnionIds.remove(rsp.unionId);
                        giftContainer.addUnionGift(rsp.unionId.intValue(), rsp.fromUid.intValue(), rsp.toUid.intValue(), "", "");
                    }
                }
                notifyClients(IGiftClient.class, "onSendUnionGift"//
                        , rsp.result.intValue()//
                        , rsp.unionId.intValue()//
                        , rsp.fromUid.longValue()//
                        , rsp.toUid.longValue());
            }

        } else if (messageType.equals(MobFreePropsRsp.commandId)) {
            // Cancels the retry, stores the free props and countdown, starts the countdown, then
            // reports both the refreshed list and the new count.
            if (message instanceof MobFreePropsRsp) {
                mainHandler.removeCallbacks(queryFreeGiftTask);
                MobFreePropsRsp rsp = ((MobFreePropsRsp) message);
                Logger2.info(this, "giftlog, onMobFreePropsRspReceive = " + rsp);
                this.giftContainer.setFreeGiftInfo(rsp.freeProps);
                this.giftContainer.setFreeGiftCountDown(rsp.countDown);
                this.giftContainer.startCountDown();
                notifyClients(IGiftClient.class, "onFreeGiftGet");
                notifyClients(IGiftClient.class, "onFreeGiftCountChange",//
                        this.giftContainer.getFreeGiftCount());
            }
        } else if (messageType.equals(FreeGiftSendResult.commandId)) {
            if (message instanceof FreeGiftSendResult) {
                FreeGiftSendResult rsp = (FreeGiftSendResult) message;
                Logger2.info(this, "giftlog, onSendFreeGiftRspReceive = " + rsp);
                // Only a success refreshes the free-gift info and count. onSendFreeGift is sent
                // for every result, so listeners must check the code.
                if (rsp.result.equals(FreeGiftSendResult.RESULT_OK)) {
                    this.giftContainer.setFreeGiftInfo(rsp.freeProps);
                    notifyClients(IGiftClient.class, "onFreeGiftGet");
                    notifyClients(IGiftClient.class, "onFreeGiftCountChange", //
                            this.giftContainer.getFreeGiftCount());
                }
                notifyClients(IGiftClient.class, "onSendFreeGift"//
                        , rsp.result.intValue()//
                        , rsp.propsId.intValue()//
                        , rsp.count.intValue());
            }

        } else if (messageType.equals(FreePropsBroadcastMerge.commandId)) {
            handleFreeBroadcast(message);
        } else if (messageType.equals(MoneyConfirmReqAlt.commandId)) {
            if (message instanceof MoneyConfirmReqAlt) {

                MoneyConfirmReqAlt rsp = (MoneyConfirmReqAlt) message;
                Logger2.info(this, "");
                if (StringUtils2.isEmpty(rsp.confirmUrl)) {
                    Logger2.info(this, "[songlog yb] confirmUrl is nil");
                    notifyClients(IGiftClient.class, "onSongMoneyMinConfirm", new GiftConfirmRequest(this, rsp));
                } else {
                    Logger2.info(this, "[songlog yb] confirmUrl = " + rsp.confirmUrl);
                    rsp.amount.intValue();
                    rsp.currencyType.intValue();
                    urlConfirmHandler.requestMoneyConfirm(rsp.confirmUrl, rsp);
                }

            }
        } else if (messageType.equals(InviteSongComboGiftResponse.commandId)) {

            if (message instanceof InviteSongComboGiftResponse) {
                InviteSongComboGiftResponse rsp = (InviteSongComboGiftResponse) message;
                Logger2.info(this, "[songlog] onInviteSongComboGiftRspReceive result = " + rsp.result.intValue());
                notifyClients(IGiftClient.class, "onSendMymphGift", rsp.result.intValue());
            }
        }
    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState state) {
    }

    @Override
    public void onError(EntMessage message, EntError error) {
    }

    /**
     * Every item with a sender is queued as a small gift. A channel text line is added only while
     * in a channel and only for items without the inviteSong tag, so song gifts stay out of the
     * chat. A missing noble level becomes "0" before Integer.parseInt.
     */
    private void handlePaidBroadcast(EntMessage message) {
        if (message instanceof PaidGiftBroadcastMerge) {
            PaidGiftBroadcastMerge broadcastMerge = (PaidGiftBroadcastMerge) message;
            for (PaidGiftBroadcastSingle item : broadcastMerge.broadcastArray) {
                if (item.fromUid != null) {
                    String actId = item.extendInfo.get("actId");
                    String medalUrl = item.extendInfo.get("medalUrl");
                    String medalId = item.extendInfo.get("medalId");
                    String songTag = item.extendInfo.get("inviteSong");
                    String nobleLevel = item.extendInfo.get("noble");
                    if (nobleLevel == null) {
                        nobleLevel = "0";
                    }
                    giftContainer.addSmallGift(medalUrl, //
                            item.fromUid.longValue(),//
                            item.fromName,//
                            item.toUid.longValue(), //
                            item.toName, //
                            item.count.intValue(),//
                            item.propsType.intValue(),//
                            "");
                    if (CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel) {
                        Logger2.info(this, "songTag = " + songTag);
                        if (songTag == null) {
                            Logger2.info(this, "songTag2 = " + songTag);
                            sendPaidGiftText(medalUrl, item.fromName, item.fromUid.intValue(), item.propsType.intValue(), item.count.intValue(), Integer.parseInt(nobleLevel));
                        }
                    }
                }
            }
        }
    }

    /**
     * Same unpacking as handlePaidBroadcast, but with no song filter: every free gift with a
     * sender produces a channel line while the user is in a channel.
     */
    private void handleFreeBroadcast(EntMessage message) {
        if (message instanceof FreePropsBroadcastMerge) {
            FreePropsBroadcastMerge giftInfo = (FreePropsBroadcastMerge) message;

            long myUid = CoreManager2.getAuthCore().getUserId();

            for (FreePropsBroadcastSingle item : giftInfo.broadcastArray) {
                if (item.fromUid != null) {
                    String actId = item.extendInfo.get("actId");
                    String medalUrl = item.extendInfo.get("medalUrl");
                    String medalId = item.extendInfo.get("medalId");
                    String nobleLevel = item.extendInfo.get("noble");
                    if (nobleLevel == null) {
                        nobleLevel = "0";
                    }
                    giftContainer.addSmallGift(medalUrl, //
                            item.fromUid.longValue(),//
                            item.fromName,//
                            item.toUid.longValue(), //
                            item.toName, //
                            item.count.intValue(),//
                            item.propsType.intValue(),//
                            "");
                    if (CoreManager2.getChannelCore().getChannelState() == ChannelState.In_Channel) {
                        sendFreeGiftText(medalUrl, item.fromName, item.fromUid.intValue(), item.propsType.intValue(), item.count.intValue(), Integer.parseInt(nobleLevel));
                    }
                }
            }
        }
    }

    /**
     * Formats the shared gift resource string with sender name, gift id and count. The resulting
     * message goes both to the channel core's message list and to the container.
     */
    public void sendFreeGiftText(String medalUrl, String fromName, int fromUid, int gid, int count, int nobleLevel) {
        String giftText = AppContextHolder.getInstance().getAppContext().getResources().getString(//
                R.string.gift_channel_message,//
                fromName, gid, count);

        String text = giftText;
        if (!StringUtils2.isEmpty(medalUrl)) {
            text = "" + giftText;
        }

        GiftChannelMessage msgTask = new GiftChannelMessage(GiftChannelMessage.GiftType.FreeGift, medalUrl);
        msgTask.type = gid;
        msgTask.nickname = fromName;
        msgTask.uid = fromUid;
        msgTask.text = text;
        msgTask.nobleLevel = nobleLevel;

        CoreManager2.getChannelCore().appendChannelMessage(msgTask);
        giftContainer.addChannelMessage(msgTask);
    }

    /**
     * Builds the same text as sendFreeGiftText but tags it as a paid gift. The medal URL is passed
     * to the message constructor and is also logged when present.
     */
    public void sendPaidGiftText(String medalUrl, String fromName, int fromUid, int gid, int count, int nobleLevel) {

        String giftText = AppContextHolder.getInstance().getAppContext().getResources().getString(//
                R.string.gift_channel_message,//
                fromName, gid, count);

        String text = giftText;
        if (!StringUtils2.isEmpty(medalUrl)) {
            text = "" + giftText;
            Logger2.info(this, "sendPaidGiftText, medalUrl=" + medalUrl);
        }

        GiftChannelMessage msgTask = new GiftChannelMessage(GiftChannelMessage.GiftType.PaidGift, medalUrl);
        msgTask.type = gid;
        msgTask.nickname = fromName;
        msgTask.uid = fromUid;
        msgTask.text = text;
        msgTask.nobleLevel = nobleLevel;

        CoreManager2.getChannelCore().appendChannelMessage(msgTask);
        giftContainer.addChannelMessage(msgTask);
    }

    /**
     * Formats the combo resource string with the sender, gift id, count and combo count. The
     * message carries no medal URL.
     */
    public void sendComboGiftText(String fromNick, int fromUid, int gid, int count, int cnt, int nobleLevel) {

        String giftText = AppContextHolder.getInstance().getAppContext().getResources().getString(//
                R.string.gift_combo_channel_message, //
                fromNick, gid, count, cnt);

        String text = giftText;

        GiftChannelMessage msgTask = new GiftChannelMessage(GiftChannelMessage.GiftType.ComboGift);
        msgTask.type = gid;
        msgTask.nickname = fromNick;
        msgTask.uid = fromUid;
        msgTask.text = text;
        msgTask.nobleLevel = nobleLevel;

        CoreManager2.getChannelCore().appendChannelMessage(msgTask);
        giftContainer.addChannelMessage(msgTask);
    }

    /**
     * The union's display name comes from the combo props config. An id missing from the config
     * produces an empty name in the text.
     */
    public void sendUnionGiftText(String fromName, int fromUid, String toName, int unionId, int nobleLevel) {

        GiftComboPropsItem comboProps = GiftConfigManager.getInstance().getComboPropsItem(unionId);
        String unionName = "";
        if (comboProps != null) {
            unionName = comboProps.name;
        }

        String giftText = AppContextHolder.getInstance().getAppContext().getResources().getString(//
                R.string.gift_union_channel_message, //
                fromName, toName, unionName);

        String text = giftText;

        GiftChannelMessage msgTask = new GiftChannelMessage(GiftChannelMessage.GiftType.UnionGift);
        msgTask.type = unionId;
        msgTask.nickname = fromName;
        msgTask.uid = fromUid;
        msgTask.text = text;
        msgTask.nobleLevel = nobleLevel;

        CoreManager2.getChannelCore().appendChannelMessage(msgTask);
        giftContainer.addChannelMessage(msgTask);
    }

    /**
     * Returns null for null input and otherwise a new HashMap of int pairs, so callers never hold
     * references into the cached status.
     */
    private static Map<Integer, Integer> convertUintMap(Map<Uint32, Uint32> src) {
        Map<Integer, Integer> ret = null;
        if (src == null) {
            ret = null;
        } else {
            ret = new HashMap<Integer, Integer>();
            for (Map.Entry<Uint32, Uint32> item : src.entrySet()) {
                ret.put(item.getKey().intValue(), item.getValue().intValue());
            }
        }
        return ret;
    }

    /**
     * Returns 0 for null, empty or unparsable input. For example, "12" gives 12 and "abc" gives 0,
     * so callers cannot tell an explicit "0" from a missing value.
     */
    private int safeParseInt(String intStr) {
        int result = 0;

        if (intStr != null && intStr.length() != 0) {
            try {
                result = Integer.valueOf(intStr);
            } catch (Exception e) {
                Logger2.debug(this, "safeParseInt " + intStr);
            }
        }
        return result;
    }

    public int getGiftPrice(int typeId) {
        return GiftConfigManager.getInstance().getGiftPrice(typeId);
    }

    public String getGiftIconPath(int id) {
        return GiftConfigManager.getInstance().getGiftIconUrl(id);
    }

    /**
     * A topSid of 0 means the user left the channel: queued gifts, last-gift fields, union status,
     * pending retries and retry counters are all cleared. Any other channel resets the container
     * and starts fresh config and free-gift queries, each with its own retry.
     */
    @ClientEvent(value = IChannelClient.class)
    public void onChannelChanged(ChannelInfo channelInfo) {
        if (channelInfo.topSid == 0) {
            Logger2.info(this, "giftlog, reset");
            giftContainer.clearState();
            lastTopMicId = 0;
            lastToId = 0;
            lastGiftId = -1;
            unionEffectsStatus = null;
            mainHandler.removeCallbacks(queryFreeGiftTask);
            mainHandler.removeCallbacks(queryGiftConfigTask);
            giftRetryCount = 0;
            freeGiftRetryCount = 0;
        } else {
            Logger2.info("giftlog", "onChannelChanged ChannelInfo " + channelInfo);
            giftContainer.reset();
            queryGiftConfig();
            queryFreeGift();
        }
    }

}
