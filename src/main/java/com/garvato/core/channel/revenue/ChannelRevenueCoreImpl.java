/*
 * Handles channel revenue activities: it sends activity and pass-through requests, and turns
 * replies and broadcasts of service 2013 into callbacks on IChannelRevenueClient. The constructor
 * registers this object and the message classes, and onReceive then branches on command id. An
 * open-activity reply caches a RevenueActInfo under the activity tag name and a closed one removes
 * it; broadcasts rewrite the cached jsonStr before notifying. A medal reply replaces medalInfo,
 * and both maps are returned live by their getters.
 */
package com.garvato.core.channel.revenue;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.ent.protos.PMobcli;

import java.util.HashMap;
import java.util.Map;

/**
 * 频道业务 协议类
 */
public class ChannelRevenueCoreImpl extends BaseCore implements ChannelRevenueCore, IEntClient {
    /**
     * 勋章信息
     */
    private Map<String,String> medalInfo = new HashMap<String, String>();
    /**
     * Keyed by MobileActTagInfo.actTag, which is the tag_ActName value. A later open reply with
     * the same tag replaces the entry, so there is at most one entry per tag.
     */
    private Map<String, RevenueActInfo> cacheActData = new HashMap<String, RevenueActInfo>();

    /**
     * Registration happens at construction, so this object and the listed request and response
     * classes are registered before any request is sent from here.
     */
    public ChannelRevenueCoreImpl() {
        CoreManager2.register(this);
        EntProtoRegistry.register(
                IsChannelRevenueActShowReq.class,
                QueryRevenueInfoRsp.class,
                BroadcastChannelRevenueRsp.class,
                WebToServerReq.class,
                WebToServerRsp.class,
                QueryMedalInfoRsp.class,
                QueryRevenueInfoNewRsp.class,
                WebToServerNewRsp.class,
                BroadcastChannelRevenueNewRsp.class
                );
    }


    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState svcConnectState) {

    }

    @Override
    public void reqIsChannelRevenueActShow(long topCid, long subCid, long topMicId) {
        Logger2.info("yChannelRevenue",
                "[channel].[actionProtocol].[reqIsChannelRevenueActShow] topCid=%d,subCid=%d,topMicId=%d",
                topCid, subCid, topMicId);
        // Sends five named Uint32 params: version 1, topSid, subSid, terminal 2 and topMicUid.
        // IsChannelRevenueActShowReq writes them in HashMap order with a count in front.
        IsChannelRevenueActShowReq req = new IsChannelRevenueActShowReq();
        req.params.put("version", Uint32.toUInt(1));
        req.params.put("topSid", Uint32.toUInt(topCid));
        req.params.put("subSid", Uint32.toUInt(subCid));
        req.params.put("terminal", Uint32.toUInt(2));
        req.params.put("topMicUid", Uint32.toUInt(topMicId));
        sendEntRequest(req);
    }

    @Override
    public void reqRevenueActWebToServer(String jsonStr, String actName, String actId) {
        WebToServerReq request = new WebToServerReq();
        request.jsonStr = jsonStr;
        //上行协议头(若请求带收益活动角标则需要填入此头信息)
        Map<Uint16, String> map = new HashMap<Uint16, String>();
        // Both activity header keys are added only when actName and actId are both non-empty; if
        // either is missing, the request goes out with an empty header map.
        if(!StringUtils2.isNullOrEmpty(actName) && !StringUtils2.isNullOrEmpty(actId)){
            map.put(new Uint16(PMobcli.MobHead.KeyEnum.Tag_MobileActName_key.getValue()), actName);
            map.put(new Uint16(PMobcli.MobHead.KeyEnum.Tag_MobileAct_id.getValue()), actId);
        }
        Logger2.info(this, "[channel].[actionProtocol].[reqRevenueActWebToServer]  jsonStr="+jsonStr);
        sendEntRequest(request, map);
    }


    @Override
    public void onReceive( EntMessage message) {

        // Comparison is by reference. It matches because each revenue message class returns the
        // shared static constants from RevenueServiceId and RevenueCommandId, so a message that
        // returned an equal but separately created Uint32 would match no branch.
        if(message.getServiceId() == RevenueServiceId.serviceId){
            if(message.getUri() == QueryRevenueInfoRsp.commandId) {
                // 查询收益活动信息回复
                QueryRevenueInfoRsp rsp = (QueryRevenueInfoRsp) message;
                MobileActTagInfo tagInfo = null;
                //活动打开页面地址
                String url = rsp.urls.get("main");
                String fullSrcUrl = rsp.urls.get("fullSrcUrl");
                //活动是否存在
                boolean isActOpen = rsp.actOpenFlag.equals(new Uint32(1));

                Logger2.info("yChannelRevenue","isActOpen = "+rsp.actOpenFlag);
                Logger2.info("yChannelRevenue","url = "+url);

                String jsonStr = rsp.jsonStr;
                //活动tag及活动ID
                if (!StringUtils2.isNullOrEmpty(rsp.tags)) {
                    String actName = rsp.tags.get("tag_ActName");
                    String actId = rsp.tags.get("tag_ActId");
                    Logger2.info("yChannelRevenue",
                            "[channel].[actionProtocol].[onQueryChannelRevenueInfo] mobileActTag="+actName+", mobileTagId="+actId+",url="+url);
                    if(!StringUtils2.isNullOrEmpty(actName) && !StringUtils2.isNullOrEmpty(actId)){
                        tagInfo = new MobileActTagInfo(actName,actId);
                    }
                }

                // In both branches the clients are notified even when tagInfo is null; only the
                // cache update is skipped, and a warning is logged instead.
                if(isActOpen){
                    if(tagInfo != null){
                        RevenueActInfo actInfo = new RevenueActInfo();
                        actInfo.url = url;
                        actInfo.jsonStr = jsonStr;
                        actInfo.tagInfo = tagInfo;
                        cacheActData.put(tagInfo.actTag,actInfo);
                    }else{
                        // 存在活动而活动tag为空的情况，不应该出现
                        Logger2.warn("yChannelRevenue","[channel].[actionProtocol].[onQueryChannelRevenueInfo]  wran=showRevenueAct act info is NULL onQueryChannelRevenueInfo");
                    }
                    // 显示收益活动
                    notifyClients(IChannelRevenueClient.class, "showRevenueAct", url, jsonStr, tagInfo);
                } else {
                    if(tagInfo != null){
                        cacheActData.remove(tagInfo.actTag);
                    }else{
                        Logger2.warn("yChannelRevenue","[channel].[actionProtocol].[onQueryChannelRevenueInfo] warn=closeRevenueAct act info is NULL onQueryChannelRevenueInfo");
                    }
                    // 关闭收益活动
                    notifyClients(IChannelRevenueClient.class, "closeRevenueAct", tagInfo);
                }

                // 是否显示combo连击
                Logger2.debug("ly", "ly--onQueryChannelRevenueInfo:"+rsp.comboFlags.get("isShowComboBar"));
                // A missing isShowComboBar counts as 0 and closes the combo; any nonzero value,
                // for example 2, shows it. Every query reply ends with exactly one of the two
                // callbacks.
                int isShowCombo = rsp.comboFlags.get("isShowComboBar")==null ? 0 : rsp.comboFlags
                        .get("isShowComboBar").intValue();
                if(isShowCombo == 0){
                    notifyClients(IChannelRevenueClient.class, "closeCombo");
                } else {
                    notifyClients(IChannelRevenueClient.class, "showCombo");
                }
                
            } else if(message.getUri() == BroadcastChannelRevenueRsp.commandId) {
                // 广播收益活动推送
                BroadcastChannelRevenueRsp broadcastChannelRevenueRsp = (BroadcastChannelRevenueRsp) message;
                MobileActTagInfo tagInfo = null;
                if (!StringUtils2.isNullOrEmpty(broadcastChannelRevenueRsp.tags)) {
                    String actName = broadcastChannelRevenueRsp.tags.get("tag_ActName");
                    String actId = broadcastChannelRevenueRsp.tags.get("tag_ActId");
                    if(!StringUtils2.isNullOrEmpty(actName) && !StringUtils2.isNullOrEmpty(actId)){
                        tagInfo = new MobileActTagInfo(actName,actId);
                    }
                }

                // Only an activity already cached by an open reply is updated. An unknown or null
                // tag leaves the cache alone, but updateRevenueAct is still sent with the
                // broadcast JSON.
                if(tagInfo != null){
                    RevenueActInfo actInfo = cacheActData.get(tagInfo.actTag);
                    if(actInfo != null){
                        actInfo.jsonStr = broadcastChannelRevenueRsp.jsonStr;
                    }
                }
                // 更新收益活动
                Logger2.debug("yChannelRevenue",
                        "[channel].[actionProtocol].[onBroadcastChannelRevenue] actInfo ="+tagInfo+",jsonStr"+broadcastChannelRevenueRsp
                        .jsonStr);
                notifyClients(IChannelRevenueClient.class, "updateRevenueAct", broadcastChannelRevenueRsp.jsonStr, tagInfo);
            } else if (message.getUri() == WebToServerRsp.commandId){
                WebToServerRsp rsp = (WebToServerRsp) message;
                Logger2.info("yChannelRevenue",
                        "[channel].[actionProtocol].[onQueryWebToServer] PTouchuanMsgRsp = "+(rsp ==
                                null ? "null" : rsp.jsonStr) );
                MobileActTagInfo tagInfo = null;
                // The tag is parsed the same way as in the other branches. This pass-through reply
                // never touches the cache and only forwards jsonStr and the tag.
                if (!StringUtils2.isNullOrEmpty(rsp.tags)) {
                    /**
                     * General Mobile Act Tag
                     */
                    String actName = rsp.tags.get("tag_ActName");
                    String actId = rsp.tags.get("tag_ActId");
                    if(!StringUtils2.isNullOrEmpty(actName) && !StringUtils2.isNullOrEmpty(actId)){
                        tagInfo = new MobileActTagInfo(actName,actId);
                    }
                }

                // 查询web2Server回复
                notifyClients(IChannelRevenueClient.class, "resWebToServer", rsp.jsonStr, tagInfo);
            } else if(message.getUri() == QueryMedalInfoRsp.commandId){
                QueryMedalInfoRsp rsp = (QueryMedalInfoRsp) message;
                // Cleared first, so a reply without actId leaves the map empty. With actId
                // present, the three keys are copied, and medalUrl or medalId become null values
                // when the reply lacks them.
                medalInfo.clear();
                if(!StringUtils2.isNullOrEmpty(rsp.medalInfo.get("actId"))){
                    medalInfo.put("actId",rsp.medalInfo.get("actId"));
                    medalInfo.put("medalUrl",rsp.medalInfo.get("medalUrl"));
                    medalInfo.put("medalId",rsp.medalInfo.get("medalId"));
                }
            } else if(message.getUri() == QueryRevenueInfoNewRsp.commandId) {
                // 查询收益活动信息回复
                QueryRevenueInfoNewRsp rsp = (QueryRevenueInfoNewRsp) message;
                // Same handling as the older query reply. Both reply types share cacheActData
                // keyed by tag name, so an activity opened by one can be closed by the other.
                MobileActTagInfo tagInfo = null;
                //活动打开页面地址
                String url = rsp.urls.get("main");
                String fullSrcUrl = rsp.urls.get("fullSrcUrl");
                //活动是否存在
                boolean isActOpen = rsp.actOpenFlag.equals(new Uint32(1));

                Logger2.info("yChannelRevenue","isActOpen = "+rsp.actOpenFlag);
                Logger2.info("yChannelRevenue","url = "+url);

                String jsonStr = rsp.jsonStr;
                //活动tag及活动ID
                if (!StringUtils2.isNullOrEmpty(rsp.tags)) {
                    String actName = rsp.tags.get("tag_ActName");
                    String actId = rsp.tags.get("tag_ActId");
                    Logger2.info("yChannelRevenue",
                            "[channel].[actionProtocol].[onQueryChannelRevenueInfoNew] mobileActTag="+actName+", mobileTagId="+actId+",url="+url);
                    if(!StringUtils2.isNullOrEmpty(actName) && !StringUtils2.isNullOrEmpty(actId)){
                        tagInfo = new MobileActTagInfo(actName,actId);
                    }
                }

                if(isActOpen){
                    if(tagInfo != null){
                        RevenueActInfo actInfo = new RevenueActInfo();
                        actInfo.url = url;
                        actInfo.jsonStr = jsonStr;
                        actInfo.tagInfo = tagInfo;
                        cacheActData.put(tagInfo.actTag,actInfo);
                    }else{
                        // 存在活动而活动tag为空的情况，不应该出现
                        Logger2.warn("yChannelRevenue","[channel].[actionProtocol].[onQueryChannelRevenueInfoNew]  wran=showRevenueAct act info is NULL onQueryChannelRevenueInfo");
                    }
                    // 显示收益活动
                    notifyClients(IChannelRevenueClient.class, "showRevenueAct", url, jsonStr, tagInfo);
                } else {
                    if(tagInfo != null){
                        cacheActData.remove(tagInfo.actTag);
                    }else{
                        Logger2.warn("yChannelRevenue","[channel].[actionProtocol].[onQueryChannelRevenueInfoNew] warn=closeRevenueAct act info is NULL onQueryChannelRevenueInfo");
                    }
                    // 关闭收益活动
                    notifyClients(IChannelRevenueClient.class, "closeRevenueAct", tagInfo);
                }

                // 是否显示combo连击
                Logger2.debug("ly", "ly--onQueryChannelRevenueInfo:"+rsp.comboFlags.get("isShowComboBar"));
                int isShowCombo = rsp.comboFlags.get("isShowComboBar")==null ? 0 :
                        rsp.comboFlags.get("isShowComboBar").intValue();
                if(isShowCombo == 0){
                    notifyClients(IChannelRevenueClient.class, "closeCombo");
                } else {
                    notifyClients(IChannelRevenueClient.class, "showCombo");
                }

            } else if(message.getUri() == BroadcastChannelRevenueNewRsp.commandId) {
                // 广播收益活动推送
                BroadcastChannelRevenueNewRsp rsp = (BroadcastChannelRevenueNewRsp) message;
                // Mirrors the older broadcast branch: it updates the cached jsonStr only for a
                // known tag and always notifies clients.
                MobileActTagInfo tagInfo = null;
                if (!StringUtils2.isNullOrEmpty(rsp.tags)) {
                    String actName = rsp.tags.get("tag_ActName");
                    String actId = rsp.tags.get("tag_ActId");
                    if(!StringUtils2.isNullOrEmpty(actName) && !StringUtils2.isNullOrEmpty(actId)){
                        tagInfo = new MobileActTagInfo(actName,actId);
                    }
                }

                if(tagInfo != null){
                    RevenueActInfo actInfo = cacheActData.get(tagInfo.actTag);
                    if(actInfo != null){
                        actInfo.jsonStr = rsp.jsonStr;
                    }
                }
                // 更新收益活动
                Logger2.debug("yChannelRevenue",
                        "[channel].[actionProtocol].[onBroadcastChannelRevenueNew] actInfo ="+tagInfo+",jsonStr"+rsp.jsonStr);
                notifyClients(IChannelRevenueClient.class, "updateRevenueAct", rsp.jsonStr, tagInfo);
            } else if (message.getUri() == WebToServerNewRsp.commandId){
                WebToServerNewRsp rsp = (WebToServerNewRsp) message;
                Logger2.info("yChannelRevenue",
                        "[channel].[actionProtocol].[onQueryWebToServerNew] PTouchuanMsgRsp = "+(rsp ==
                                null ? "null" : rsp.jsonStr) );
                // Mirrors the older pass-through reply branch, with the same tag parsing and no
                // cache change.
                MobileActTagInfo tagInfo = null;
                if (!StringUtils2.isNullOrEmpty(rsp.tags)) {
                    /**
                     * General Mobile Act Tag
                     */
                    String actName = rsp.tags.get("tag_ActName");
                    String actId = rsp.tags.get("tag_ActId");
                    if(!StringUtils2.isNullOrEmpty(actName) && !StringUtils2.isNullOrEmpty(actId)){
                        tagInfo = new MobileActTagInfo(actName,actId);
                    }
                }

                // 查询web2Server回复
                notifyClients(IChannelRevenueClient.class, "resWebToServer", rsp.jsonStr, tagInfo);
            }
        }
    }

    @Override
    public void onError(EntMessage entMessage, EntError entError) {

    }

    /**
     * Returns the live map, not a copy, and the next medal reply clears and refills it under the
     * caller.
     */
    @Override
    public Map<String, String> getMedalInfo() {
        return medalInfo;
    }
    
    /**
     * After clearing, broadcasts for earlier tags update nothing in the cache until an open reply
     * caches the tag again.
     */
    @Override
    public void cleadActInfo() {
        cacheActData.clear();
    }

    /**
     * Returns the live cache, so callers see later puts, removes and jsonStr rewrites.
     */
    @Override
    public Map<String, RevenueActInfo> getCacheActData() {
        return cacheActData;
    }
}
