/*
 * Manages anchor bookings and friend follows over the entertainment protocol channel. Request
 * methods build a message and send it, and replies come back through onReceive, which dispatches
 * on service id and uri, updates a cache and notifies registered client interfaces by method name.
 * Two uid-to-boolean caches are shared: one for bookings and one for follows, each a HashMap
 * paired with an AtomicBoolean flag that reads true when free. A caller sets the flag to false,
 * touches the map and sets it back to true; if the flag is already false, it skips the cache. The
 * batch query methods answer from the cache when every requested uid is present, and otherwise
 * send a request whose reply then refreshes the cache.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.util.DeviceInfoUtils;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.EntRequestCallback;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SubscribeCoreImpl extends BaseCore implements IEntClient ,SubscribeService{
    /**
     * Registers this object with CoreManager2 and lists the subscribe service's request and
     * response classes with EntProtoRegistry, including the ShenquFollowAnchor pair.
     */
    public SubscribeCoreImpl() {
        CoreManager2.register(this);
        EntProtoRegistry.register(BookAnchorListInfoReq.class, BookAnchorListInfoRsp.class, BookAnchorReq.class, BookAnchorRsp.class, SubscribeUidReq.class,
        		QuerySubscribeNumRsp.class, QueryBookAnchorLivingNumReq.class, QueryAttentionFriendNumRsp.class, ShenquFollowAnchorReq.class,ShenquFollowAnchorRsp.class,
                QuerySubscribeNumReq.class, QuerySubscribeRsp.class,
                AttentionFriendReq.class,AttentionFriendRsp.class,AttentionFriendListReq.class,AttentionFriendListRsp.class,
                AttentionFriendBatchReq.class,AttentionFriendBatchRsp.class,QueryBookAnchorBatchReq.class,BookAnchorBatchRsp.class
        );
    }

    @Override
    public void clear() {
        if (subcribeResultLock.get()) {
            subcribeResultLock.set(false);
            subcribeResultMap.clear();
            subcribeResultLock.set(true);
        }
    }

    @Override
    public boolean getQuerySubscribeResultHashMap(long uid) {
        Boolean o = null;
        if (subcribeResultLock.get()) {
            subcribeResultLock.set(false);
            o = subcribeResultMap.get(uid);
            subcribeResultLock.set(true);
        }
        return null == o ? false : o.booleanValue();
    }


    // 标志为false时表示缓存正在被使用，此时跳过对缓存的操作
    private HashMap<Long,Boolean> subcribeResultMap = new HashMap<Long, Boolean>();
    private AtomicBoolean subcribeResultLock = new AtomicBoolean(true);

    /**
     * Follow cache mapping friend uid to followed state. It is written from AttentionFriendRsp and
     * AttentionFriendBatchRsp replies and read by getQueryAttentionFriendResultHashMap and
     * queryAttentionFriendBatchReq.
     */
    private HashMap<Long, Boolean> attentionResultMap = new HashMap<Long, Boolean>();
    /**
     * Every use of this flag goes through compareAndSet(true, false), so only one caller claims it
     * at a time; a caller that loses the race simply skips the cache.
     */
    private AtomicBoolean attentionResultLock = new AtomicBoolean(true);

    /**
     * 获取预约列表
     *
     * @param uid      用户id
     * @param pageNum  页面数
     * @param pageSize 页面数据条数
     */
    @Override
    public void requestSubscribeList(long uid, int pageNum, int pageSize) {
        Logger2.debug(this, "zhangsan, requestSubscribeList: uid = " + uid + ", pageNo = "+ pageNum
                + ", pageSize = " + pageSize);
        // Pages are 1-based; a zero or negative uid, page or size sends nothing, and no callback
        // fires.
        if (uid > 0 && pageNum > 0 && pageSize > 0) {
            BookAnchorListInfoReq req = new BookAnchorListInfoReq();
            req.uid = new Uint32(uid);
            // The offset counts the rows already skipped: page 3 of size 20 gives (3-1)*20 = 40.
            req.offset = new Uint32((pageNum - 1) * pageSize);
            req.size = new Uint32(pageSize);
            // The reply is handled in onReceive's BookAnchorListInfoRsp branch, parsed by
            // parseAnchorList and delivered as onGetSubscribeList.
            CoreManager2.getEntCore().sendRequest(req, new EntRequestCallback());
            Logger2.debug(this, "zhangsan, requestSubscribeList: req = " + req.toString());
        }
    }

    @Override
    public void unSubscribe(long anchorId) {
        if (anchorId > 0) {
            Logger2.debug(this,"zhangsan, unSubscribe: anchorUid = "+ anchorId);
            BookAnchorReq req = new BookAnchorReq();
            // Cancel replies come back in the actionCancel branch of onReceive, which caches the
            // anchor as booked only if the cancel failed.
            req.action = BookAnchorReq.actionCancel;
            req.anchorId = new Uint32(anchorId);
            sendEntRequest(req);
            Logger2.debug(this,"zhangsan, unSubscribe: req = "+ req.toString());
        }
    }

    @Override
    public void subscribe(long anchorId) {
        if (anchorId > 0) {
            Logger2.debug(this,"zhangsan, subscribe: anchorUid = "+ anchorId);
            BookAnchorReq req = new BookAnchorReq();
            // Book replies are cached as booked exactly when their result equals
            // BookAnchorRsp.actionNone.
            req.action = BookAnchorReq.actionBook;
            req.anchorId = new Uint32(anchorId);
            sendEntRequest(req);
            Logger2.debug(this,"zhangsan, subscribe: req = "+ req.toString());
        }
    }
    @Override
    public void subscribeUid(long uid){
    	Logger2.debug(this, " == send subscribeUid = "+CoreManager2.getAuthCore().getUserId()); 
    	BookAnchorReq req = new BookAnchorReq();
        req.action = BookAnchorReq.actionBook;
        req.anchorId = new Uint32(uid);
        req.extendInfo.put("type", "1");
        req.extendInfo.put("device_imei", DeviceInfoUtils.getImei(getContext()));
        req.extendInfo.put("device_mac", NetworkUtils.getMacAddress(getContext()));
        sendEntRequest(req);
        Logger2.debug(this,"subscribeUid, subscribeUid: req = "+ req.toString());
	}

	@Override
	public void followAnchorReq(long resId, long uid) {
		 Logger2.debug(this,  " == send followAnchorReq = "+CoreManager2.getAuthCore().getUserId());
		 ShenquFollowAnchorReq req = new ShenquFollowAnchorReq();
		 req.resid = new Int64(resId);
		 req.uid = new Uint32(CoreManager2.getAuthCore().getUserId());
		 req.anchorId = new Uint32(uid);
		 req.extendInfo.put("device_imei", DeviceInfoUtils.getImei(getContext()));
	        req.extendInfo.put("device_mac", NetworkUtils.getMacAddress(getContext()));
	        sendEntRequest(req);
	        Logger2.debug(this,"subscribeUid, followAnchorReq: req = "+ req.toString());
	}

    @Override
    public void querySubscribe(long anchorId) {
        // Only a logged-in user with a positive anchor id sends the query. onReceive caches true
        // for the reply when its result equals BookAnchorRsp.actionQuery.
        if (anchorId > 0 && CoreManager2.getAuthCore().isLogined()) {
            Logger2.debug(this,"zhangsan, subscribe: anchorUid = "+ anchorId);
            BookAnchorReq req = new BookAnchorReq();
            req.action = BookAnchorReq.actionQuery;
            req.anchorId = new Uint32(anchorId);
            CoreManager2.getEntCore().sendRequest(req, new EntRequestCallback());
            Logger2.debug(this,"zhangsan, subscribe: req = "+ req.toString());
        }
    }

    @Override
    public void querySubscribeNum(long uid) {
        // No argument check is made here, so any uid, including zero, is sent.
        SubscribeUidReq req = new SubscribeUidReq();
        req.uid = new Uint32(uid);
        CoreManager2.getEntCore().sendRequest(req, new EntRequestCallback());
    }

    @Override
    public void queryBookAnchorLivingNumReq(long uid) {
        QueryBookAnchorLivingNumReq req = new QueryBookAnchorLivingNumReq();
        req.uid = new Uint32(uid);
        Logger2.error(this," queryBookAnchorLivingNumReq:" + uid);
        sendEntRequest(req);
    }

    @Override
    public void onReceive(EntMessage msg) {
        // Only subscribe-service messages are handled, and other services fall through untouched.
        // Within the service, the uri picks the branch, and each branch casts msg to the matching
        // response class, so each uri must correspond to exactly one class.
        if (msg.getServiceId().equals(SubscribeServiceId.subscribeServiceId)) {
            Uint32 uri = msg.getUri();
            if (uri.equals(BookAnchorListInfoRsp.uri)) {
                BookAnchorListInfoRsp rsp = (BookAnchorListInfoRsp) msg;
                Logger2.debug(this,"zhangsan, onReceive: rsp = "+ rsp.toString());
                // Clients are addressed by interface and a method-name string, so the name and
                // argument order must match the client method. The last argument is true when
                // endFlag equals TYPE_ONE.
                notifyClients(ISubscribeClient.class, "onGetSubscribeList", rsp.uid.longValue(),
                        parseAnchorList(rsp.anchorList), rsp.endFlag.equals(BookAnchorListInfoRsp.TYPE_ONE));
            } else if (uri.equals(BookAnchorRsp.commandId)) {
                BookAnchorRsp rsp = (BookAnchorRsp) msg;
                Logger2.debug(this,"zhangsan, onReceive: rsp = "+ rsp.toString());
                // For book and cancel, success means the result equals actionNone; for query, the
                // result is compared with actionQuery instead. The cache is written only when the
                // flag is free, but clients are notified either way.
                if (rsp.action.equals(BookAnchorReq.actionBook)) {
                    if (subcribeResultLock.get()) {
                        subcribeResultLock.set(false);
                        subcribeResultMap.put(rsp.anchorId.longValue(), rsp.result.equals(BookAnchorRsp.actionNone));
                        subcribeResultLock.set(true);
                    }
                    notifyClients(ISubscribeClient.class, "onSubscribeResult", rsp.anchorId.longValue(),
                            rsp.result.equals(BookAnchorRsp.actionNone));
                } else if (rsp.action.equals(BookAnchorReq.actionCancel)) {
                    if (subcribeResultLock.get()) {
                        subcribeResultLock.set(false);
                        // A cancel stores the negation: a successful cancel caches false (not
                        // booked), and a failed one caches true.
                        subcribeResultMap.put(rsp.anchorId.longValue(), !rsp.result.equals(BookAnchorRsp.actionNone));
                        subcribeResultLock.set(true);
                    }
                    notifyClients(ISubscribeClient.class, "onUnSubscribeResult", rsp.anchorId.longValue(),
                            rsp.result.equals(BookAnchorRsp.actionNone));
                } else if (rsp.action.equals(BookAnchorReq.actionQuery)) {
                    if (subcribeResultLock.get()) {
                        subcribeResultLock.set(false);
                        subcribeResultMap.put(rsp.anchorId.longValue(),rsp.result.equals(BookAnchorRsp.actionQuery));
                        subcribeResultLock.set(true);
                    }
                    notifyClients(ISubscribeClient.class, "onQuerySubscribeResult", rsp.anchorId.longValue(),
                            rsp.result.equals(BookAnchorRsp.actionQuery));
                }
            } else if (uri.equals(QuerySubscribeNumRsp.uri)) {
                QuerySubscribeNumRsp rsp = (QuerySubscribeNumRsp) msg;
                notifyClients(ISubscribeClient.class, "onQuerySubscribeNumResult",
                        rsp.uid.longValue(), rsp.size.longValue());
            } else if (uri.equals(QueryAttentionFriendNumRsp.uri)) {
                QueryAttentionFriendNumRsp rsp = (QueryAttentionFriendNumRsp) msg;
                // This reply is delivered to IAttentionFriendClient's
                // onQueryBookAnchorLivingNumResult with the reply's uid and size.
                notifyClients(IAttentionFriendClient.class, "onQueryBookAnchorLivingNumResult",
                        rsp.uid.longValue(), rsp.size.longValue());
                Logger2.debug(this,"onQueryBookAnchorLivingNumResult= "+rsp.size.longValue());
            } else if (uri.equals(AttentionFriendRsp.uri)) {
                AttentionFriendRsp rsp = (AttentionFriendRsp) msg;
                Logger2.debug(this, " onReceive: rsp = " + rsp.toString());
                // TYPE_ONE is the follow action sent by attentionFriendReq, and TYPE_TWO is the
                // unfollow action from unAttentionFriendReq; a result of TYPE_ZERO counts as
                // success.
                if (rsp.action.equals(AttentionFriendReq.TYPE_ONE)) {
                    if (attentionResultLock.compareAndSet(true, false)) {
                        attentionResultMap.put(rsp.uid.longValue(), rsp.result.equals(AttentionFriendRsp.TYPE_ZERO));
                        attentionResultLock.set(true);
                    }
                    notifyClients(IAttentionFriendClient.class, "onAttentionFriendResult", rsp.uid.longValue(),
                            rsp.result.equals(AttentionFriendRsp.TYPE_ZERO));
                } else if (rsp.action.equals(AttentionFriendReq.TYPE_TWO)) {
                    if (attentionResultLock.compareAndSet(true, false)) {
                        // As with bookings, a successful unfollow caches false and a failed one
                        // caches true.
                        attentionResultMap.put(rsp.uid.longValue(), !rsp.result.equals(AttentionFriendRsp.TYPE_ZERO));
                        attentionResultLock.set(true);
                    }
                    notifyClients(IAttentionFriendClient.class, "onUnAttentionFriendResult", rsp.uid.longValue(),
                            rsp.result.equals(AttentionFriendRsp.TYPE_ZERO));
                }
            } else if (uri.equals(QuerySubscribeRsp.uri)) {
                QuerySubscribeRsp rsp = (QuerySubscribeRsp) msg;
                Logger2.error(this, " onReceive: rsp = " + rsp.toString());
                // The reply's offset field is passed in the uid position, and its size is passed
                // as the total.
                notifyClients(IAttentionFriendClient.class, "onQueryAttentionFriendNumResult", rsp.offset.longValue(),
                        rsp.size.longValue());
            } else if (uri.equals(AttentionFriendListRsp.uri)) {
                AttentionFriendListRsp rsp = (AttentionFriendListRsp ) msg;
                Logger2.error(this, " onReceive: rsp = " + rsp.toString());
                // The boolean argument is whether endFlag equals TYPE_ONE.
                notifyClients(IAttentionFriendClient.class, "onQueryAttentionFriendListInfoResult", rsp.uid.longValue(),
                        parseFriendList(rsp.friendList), rsp.endFlag.equals(AttentionFriendListRsp.TYPE_ONE));
            } else if (uri.equals(AttentionFriendBatchRsp.uri)) {
                AttentionFriendBatchRsp rsp = (AttentionFriendBatchRsp) msg;
                Logger2.error(this, " onReceive: rsp = " + rsp.toString());
                // Clients get the fresh map before it is merged into the cache; if friendList was
                // null, the map is null and the merge does nothing.
                Map<Long,Boolean> lBoolMap = toLongBoolMap(rsp.friendList);
                notifyClients(IAttentionFriendClient.class, "onQueryAttentionFriendBatchResult",
                        rsp.uid.longValue(),
                        lBoolMap);
                if (attentionResultLock.compareAndSet(true, false)) {
                    copyBoolMap(lBoolMap, attentionResultMap);
                    attentionResultLock.set(true);
                }
            } else if (uri.equals(BookAnchorBatchRsp.uri)) {
                BookAnchorBatchRsp rsp = (BookAnchorBatchRsp) msg;
                Logger2.error(this, " onReceive: rsp = " + rsp.toString());
                Map<Long,Boolean> lBoolMap = toLongBoolMap(rsp.anchorList);
                notifyClients(IAttentionFriendClient.class, "onQueryBookAnchorBatchResult",
                        rsp.uid.longValue(),
                        lBoolMap);
                // Booking batch replies refresh subcribeResultMap the same way, adding or
                // overwriting entries without removing any others.
                if (subcribeResultLock.get()) {
                    subcribeResultLock.set(false);
                    copyBoolMap(lBoolMap,subcribeResultMap);
                    subcribeResultLock.set(true);
                }
            }
        }
    }

    /**
     * Merges source into dec entry by entry, overwriting equal keys and keeping keys that dec
     * already had; a null or empty source leaves dec as is. An exception thrown mid-loop ends the
     * copy quietly, and the entries already copied stay.
     */
    private static void copyBoolMap(Map<Long, Boolean> source, HashMap<Long, Boolean> dec) {
        if (null == source || source.size() <= 0) {
            return;
        }

        Iterator<Long> uidSet = source.keySet().iterator();
        if (null == uidSet) {
            return;
        }
        try{
            while (uidSet.hasNext()) {
                Long uid = uidSet.next();
                dec.put(uid,source.get(uid));
            }
        } catch(Exception e) {

        }
    }

    /**
     * Converts wire flags to booleans: a value of 1 becomes true and any other value false, so
     * {5→1, 6→2} yields {5→true, 6→false}. A null source gives null, not an empty map.
     */
    private static Map<Long,Boolean> toLongBoolMap(Map<Uint32, Uint32> source) {
        if (null == source) {
            return null;
        }
        boolean value;
        Map<Long,Boolean> dec = new HashMap<Long, Boolean>();
        Iterator<Uint32> uidSet = source.keySet().iterator();
        if (null == uidSet) {
            return dec;
        }

        while (uidSet.hasNext()) {
            Uint32 uid = uidSet.next();
            value = (source.get(uid).intValue() == 1) ? true : false;
            dec.put(uid.longValue(),value);
        }
        return dec;
    }

    @Override
    public void onError(EntMessage msg, EntError error) {

    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState state) {

    }

    /**
     * Each item maps numeric keys to strings: TYPE_1 is the uid, TYPE_2 the name, TYPE_3 the
     * portrait index and TYPE_4 the portrait URL. Missing or non-numeric numbers become 0, missing
     * strings stay null, and a null list yields null.
     */
    private List<AttentionFriendInfo> parseFriendList(List<Map<Uint32, String>> list) {
        if (null == list) {
            return null;
        }
        List<AttentionFriendInfo> dec = new ArrayList<AttentionFriendInfo>();
        AttentionFriendInfo aFriend;
        for (Map<Uint32, String> item : list) {
            aFriend = new AttentionFriendInfo();
            aFriend.uid = parseLongOrZero(item.get(SubscribeResultCode.TYPE_1));
            aFriend.name = item.get(SubscribeResultCode.TYPE_2);
            aFriend.portraitUrl = item.get(SubscribeResultCode.TYPE_4);
            aFriend.portraitIndex = parseIntOrZero(item.get(SubscribeResultCode.TYPE_3));
            dec.add(aFriend);
        }
        Logger2.debug(this, "parseFriendListItem: " + dec.toString());
        return dec;
    }

    /**
     * Uses the same per-item key lookup for booked anchors; numeric fields default to 0 when
     * absent or malformed.
     */
    private List<SubscribeInfo> parseAnchorList(List<Map<Uint32, String>> list) {
        if (null == list) {
            return null;
        }
        List<SubscribeInfo> dec = new ArrayList<SubscribeInfo>();
        SubscribeInfo anchor;
        for (Map<Uint32, String> item : list) {
            anchor = new SubscribeInfo();

            anchor.uid = parseLongOrZero(item.get(SubscribeTypeCode.CODE_3));
            anchor.code4Value = parseIntOrZero(item.get(SubscribeTypeCode.CODE_4));
            anchor.code5Value = parseIntOrZero(item.get(SubscribeTypeCode.CODE_5));
            anchor.code6Value = parseIntOrZero(item.get(SubscribeTypeCode.CODE_6));
            anchor.code7Value = parseIntOrZero(item.get(SubscribeTypeCode.CODE_7));
            // clickable is true when the CODE_8 value equals CODE_1's number, so a missing CODE_8,
            // parsed as 0, is true only if CODE_1 is 0.
            anchor.clickable = parseIntOrZero(item.get(SubscribeTypeCode.CODE_8)) ==
                    SubscribeTypeCode.CODE_1.intValue();
            anchor.sid = parseLongOrZero(item.get(SubscribeTypeCode.CODE_9));
            anchor.subSid = parseLongOrZero(item.get(SubscribeTypeCode.CODE_10));
            anchor.fansCount = parseIntOrZero(item.get(SubscribeTypeCode.CODE_11));
            anchor.nickName = item.get(SubscribeTypeCode.CODE_12);
            anchor.faceType = parseIntOrZero(item.get(SubscribeTypeCode.CODE_13));
            anchor.faceUrl = item.get(SubscribeTypeCode.CODE_14);
            dec.add(anchor);
        }

        Logger2.debug(this,"zhangsan, parseAnchorListItem: "+ dec.toString());
        return dec;
    }

    /**
     * Null or empty input gives 0 without logging; unparsable or out-of-range text such as "12a"
     * or "3000000000" is logged and also gives 0, so a result of 0 is ambiguous.
     */
    private int parseIntOrZero(String str) {
        int dec = 0;
        if (null == str || 0 == str.length()) {
            return dec;
        }
        try {
            dec = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            Logger2.info(this,"zhangsan, parseInt error! str = "+ str
                    + ", error = "+ e.toString());
        }

        return dec;
    }

    /**
     * Works the same as parseIntOrZero, but for long values.
     */
    private long parseLongOrZero(String str) {
        long dec = 0;
        if (null == str || 0 == str.length()) {
            return dec;
        }
        try {
            dec = Long.parseLong(str);
        } catch (NumberFormatException e) {
            Logger2.info(this,"zhangsan, parseLong error! str = "
                    + str + ", error = "+ e.toString());
        }

        return dec;
    }

    /**
     * Returns false when the uid is not cached, is cached as false, or the flag is held elsewhere.
     */
    public boolean getQueryAttentionFriendResultHashMap(long uid) {
        Boolean o = null;
        if (attentionResultLock.compareAndSet(true, false)) {
            o = attentionResultMap.get(uid);
            attentionResultLock.set(true);
        }
        return null == o ? false : o.booleanValue();
    }

    /**
     * Skips silently if the flag is held, leaving the entries in place.
     */
    public void clearAttentionFriendHashMap() {
        if (attentionResultLock.compareAndSet(true, false)) {
            attentionResultMap.clear();
            attentionResultLock.set(true);
        }
    }

    /**
     * 查询关注好友数
     *
     * @param uid 用户Id
     */
    @Override
    public void queryAttentionFriendNum(long uid) {
        // Sends a QuerySubscribeNumReq for the uid without checking it; this is a different
        // request type from the SubscribeUidReq that querySubscribeNum sends.
        QuerySubscribeNumReq req = new QuerySubscribeNumReq();
        req.uid = new Uint32(uid);
        sendEntRequest(req);
    }

    /**
     * 关注好友
     *
     * @param attentionUid 关注的好友Uid
     */
    @Override
    public void attentionFriendReq(long attentionUid) {
        if (attentionUid > 0) {
            Logger2.debug(this, " attentionFriendReq: Uid = " + attentionUid);
            AttentionFriendReq req = new AttentionFriendReq();
            // TYPE_ONE marks a follow; onReceive routes its reply to onAttentionFriendResult.
            req.action = AttentionFriendReq.TYPE_ONE;
            req.uid = new Uint32(attentionUid);
            sendEntRequest(req);
            Logger2.debug(this, " attentionFriendReq: req = " + req.toString());
        }
    }

    /**
     * 取消关注好友
     *
     * @param unAttentionUid 取消关注Uid
     */
    @Override
    public void unAttentionFriendReq(long unAttentionUid) {
        if (unAttentionUid > 0) {
            Logger2.debug(this, " attentionFriendReq: Uid = " + unAttentionUid);
            AttentionFriendReq req = new AttentionFriendReq();
            // TYPE_TWO marks an unfollow; its reply reaches onUnAttentionFriendResult.
            req.action = AttentionFriendReq.TYPE_TWO;
            req.uid = new Uint32(unAttentionUid);
            sendEntRequest(req);
            Logger2.debug(this, " attentionFriendReq: req = " + req.toString());
        }
    }


    /**
     * 获取好友关注列表
     * (uid, name, portraitIndex, portraitUrl)
     *
     * @param uid      用户id
     * @param pageNum  页码数
     * @param pageSize 页的大小
     */
    @Override
    public void queryAttentionFriendListInfoReq(long uid, int pageNum, int pageSize) {
        Logger2.debug(this, " queryAttentionFriendListInfo: uid = " + uid + ", pageNo = " + pageNum
                + ", pageSize = " + pageSize);
        if (uid > 0 && pageNum > 0 && pageSize > 0) {
            AttentionFriendListReq req = new AttentionFriendListReq();
            req.uid = new Uint32(uid);
            // Uses the same 1-based paging as requestSubscribeList: page 2 of size 10 gives offset
            // 10.
            req.offset = new Uint32((pageNum - 1) * pageSize);
            req.size = new Uint32(pageSize);
            sendEntRequest(req);
            Logger2.debug(this, "queryAttentionFriendListInfoReq: req = " + req.toString());
        }
    }


    /**
     * 发送批量查询关注好友状态的请求
     *
     * @param uid     用户的UID
     * @param uidList 关注好友UID列表
     */
    @Override
    public void queryAttentionFriendBatchReq(long uid, List<Long> uidList) {
        // Invalid input returns without sending a request or calling back.
        if (null == uidList || uidList.size() <= 0 || uid <= 0) {
            return;
        }
        // 缓存为空或有未命中的UID时才发请求，否则直接用缓存结果回调
        boolean bGoNet = false;
        HashMap<Long,Boolean> resultMap = new HashMap<Long, Boolean>();
        // If the flag is busy, the cache is skipped and a network request is sent.
        if (attentionResultLock.compareAndSet(true, false)) {
            // An empty cache cannot answer, so the request goes to the network.
            if (null == attentionResultMap
                    || attentionResultMap.size() <= 0) {
                bGoNet = true;
            } else {
                bGoNet = false;
                Long value;
                Iterator<Long> iter;
                int i = 0;
                // Each wanted uid is searched for by scanning the cache's keys; the first miss
                // sets bGoNet and stops the loop, and the partial resultMap is discarded. With
                // cache {1→true, 2→false}, list [2, 1] is answered locally as {2→false, 1→true},
                // while list [1, 3] sends a request.
                for (; i < uidList.size(); i++) {
                    value = uidList.get(i);
                    iter = attentionResultMap.keySet().iterator();
                    boolean bFound = false;
                    if (null != iter) {
                        Long temp;
                        while (iter.hasNext()) {
                            temp = iter.next();
                            if (temp.longValue() == value.longValue()) {
                                bFound = true;
                                resultMap.put(temp,attentionResultMap.get(temp));
                                break;
                            }
                        }
                    }
                    if (!bFound) {
                        bGoNet = true;
                        break;
                    }
                }
            }

            // The flag is released before sending or notifying, so clients are called back only
            // after it is free again.
            attentionResultLock.set(true);
        } else {
            bGoNet = true;
        }
        if (bGoNet) {
            AttentionFriendBatchReq req = new AttentionFriendBatchReq();
            req.uid = new Uint32(uid);
            for (int i = 0; i < uidList.size(); i++) {
                // The request carries every uid in the list, including those already cached.
                req.uidSet.add(new Uint32(uidList.get(i).longValue()));
            }
            sendEntRequest(req);
            Logger2.debug(this, "queryAttentionFriendBatchReq: req = " + req.toString());
        } else {
            Logger2.debug(this, "queryAttentionFriendBatchReq: return driction ");
            // Cached answers reach clients synchronously, through the same callback a network
            // reply would use.
            notifyClients(IAttentionFriendClient.class, "onQueryAttentionFriendBatchResult",
                    uid, resultMap);
        }
    }

    /**
     * 发送批量查询预约状态的请求
     *
     * @param uid     用户的UID
     * @param uidList 主播UID列表
     */
    @Override
    public void queryBookAnchorBatchReq(long uid, List<Long> uidList) {
        // Rejects a non-positive uid or an empty list without any callback.
        if (uid <= 0 || uidList.size() <= 0) {
            return;
        }
        // 缓存为空或有未命中的UID时才发请求，否则直接用缓存结果回调
        boolean bGoNet = false;
        HashMap<Long,Boolean> cacheMap = new HashMap<Long, Boolean>();
        // Applies the same cache-first check as queryAttentionFriendBatchReq, but on
        // subcribeResultMap, using separate get and set calls instead of compareAndSet.
        if (subcribeResultLock.get()) {
            subcribeResultLock.set(false);
            if (null == subcribeResultMap
                    || subcribeResultMap.size() <= 0) {
                bGoNet = true;
            } else {
                bGoNet = false;
                Long value;
                Iterator<Long> iter;
                int i = 0;
                // Each uid gets a linear key scan; a single miss sends the whole list.
                for (;i < uidList.size(); i++) {
                    value = uidList.get(i);
                    boolean bFound = false;
                    iter = subcribeResultMap.keySet().iterator();
                    if (null != iter) {
                        Long temp;
                        while (iter.hasNext()) {
                            temp = iter.next();
                            if (temp.longValue() == value.longValue()) {
                                cacheMap.put(temp, subcribeResultMap.get(temp));
                                bFound = true;
                                break;
                            }
                        }
                    }
                    if (!bFound) {
                        bGoNet = true;
                        break;
                    }
                }
            }

            subcribeResultLock.set(true);
        }
        if (bGoNet) {
            QueryBookAnchorBatchReq req = new QueryBookAnchorBatchReq();
            req.uid = new Uint32(uid);
            for (int i = 0; i < uidList.size(); i++) {
                // All uids go out, not just the misses.
                req.anchorUidSet.add(new Uint32(uidList.get(i).longValue()));
            }
            sendEntRequest(req);
            Logger2.debug(this, "queryBookAnchorBatchReq: req = " + req.toString());
        } else {
            Logger2.debug(this, "queryBookAnchorBatchReq: return driction ");
            // Cache hits are delivered directly as onQueryBookAnchorBatchResult.
            notifyClients(IAttentionFriendClient.class, "onQueryBookAnchorBatchResult",
                    uid, cacheMap);
        }

    }


}
