/*
 * Sends heart-service requests and turns their replies into client notifications. The constructor
 * registers this instance with CoreManager2 and registers the ten request and response classes
 * with EntProtoRegistry. Each send or query method fills a request object's Uint32 fields and
 * passes it to sendEntRequest. Replies arrive in onReceive, which checks the service id, picks a
 * branch by URI, and casts the message to the matching response class. It then calls notifyClients
 * with either a success callback carrying the decoded fields or onHeartFailure carrying the result
 * code. Nothing is kept between a request and its reply.
 */
package com.garvato.core.channel.heart;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;

public class ChannelHeartCoreImpl extends BaseCore implements IChannelHeartCore, IEntClient {
    public ChannelHeartCoreImpl() {
        CoreManager2.register(this);
        // onReceive casts incoming messages to these response classes by URI, so any new command
        // handled there should have its request and response classes added to this list.
        EntProtoRegistry.registerProtos(SendHeartReq.class, SendHeartRsp.class,
                QueryIntimacyReq.class, QueryIntimacyRsp.class, QueryAnchorPriceReq.class, QueryAnchorPriceRsp.class,
                QueryUserInfoReq.class, QueryUserInfoRsp.class, QueryIntimacyInfoReq.class, QueryIntimacyInfoRsp.class);
    }

    @Override
    public void onReceive(EntMessage rsp) {
        // A message with any other service id falls through every branch and produces no
        // notification.
        if (rsp.getServiceId() == HeartServiceIds.serviceId) {
            // Every branch follows the same pattern: cast by URI, log the result, then notify
            // success when result is 0 and failure otherwise.
            if (rsp.getUri() == HeartCommandIds.sendHeartRspCmd) {
                SendHeartRsp heartRsp = (SendHeartRsp) rsp;
                Logger2.e("Acme", "[Channel].[SendHeart].[onSendHeartSucceed] onSendHeartRes result=" + heartRsp.result);
                // The ten arguments are passed by position, so their order must match the
                // parameters of onSendHeartSucceed. The last four are strings taken from appData
                // with HashMap.get, so a key the server did not send arrives as null.
                if (heartRsp.result.longValue() == 0) {
                    notifyClients(IChannelHeartClient.class, "onSendHeartSucceed",
                            heartRsp.anchorUid.intValue(),
                            heartRsp.sendNum.intValue(),
                            heartRsp.intimacyAdd.intValue(),
                            heartRsp.anchorGrowthAdd.intValue(),
                            heartRsp.leftHeartNum.intValue(),
                            heartRsp.intimacyLevel.intValue(),
                            heartRsp.appData.get("userExperience"),
                            heartRsp.appData.get("addHeartTotal"),
                            heartRsp.appData.get("nowGrade"),
                            heartRsp.appData.get("renew1931show")
                    );
                } else {
                    // Every branch reports a non-zero result through the same onHeartFailure
                    // callback with the raw code as a long, so this call alone does not show which
                    // request failed.
                    notifyClients(IChannelHeartClient.class, "onHeartFailure", heartRsp.result.longValue());
                }
            } else if (rsp.getUri() == HeartCommandIds.queryFansRspCmd) {
                QueryIntimacyRsp heartRsp = (QueryIntimacyRsp) rsp;
                Logger2.e("Acme.Heart", "onIntimacyRes result=" + heartRsp.result);
                if (heartRsp.result.longValue() == 0) {
                    notifyClients(IChannelHeartClient.class, "onQueryIntimacySucceed",
                            heartRsp.heartNum.intValue(),
                            heartRsp.fansLevel.intValue(),
                            heartRsp.intimacyLevel.intValue(),
                            heartRsp.totalTask.intValue(),
                            heartRsp.finishTask.intValue(),
                            heartRsp.fansExp.intValue(),
                            heartRsp.distance.intValue()
                    );
                } else {
                    notifyClients(IChannelHeartClient.class, "onHeartFailure", heartRsp.result.longValue());
                }
            } else if (rsp.getUri() == HeartCommandIds.queryAnchorPriceRspCmd) {
                QueryAnchorPriceRsp heartRsp = (QueryAnchorPriceRsp) rsp;
                Logger2.e("Acme.Heart", "onQueryAnchorPriceRes result=" + heartRsp.result);
                if (heartRsp.result.longValue() == 0) {
                    // The five price values are looked up in the price map by the HeartInfoKeys
                    // names, and "broadCast" is read from appData. A missing key yields a null
                    // string rather than an exception.
                    notifyClients(IChannelHeartClient.class, "onQueryAnchorPriceSucceed",
                            heartRsp.medals.intValue(),
                            heartRsp.anchorUid.intValue(),
                            heartRsp.price.get(HeartInfoKeys.levelKey),
                            heartRsp.price.get(HeartInfoKeys.totalExpKey),
                            heartRsp.price.get(HeartInfoKeys.distanceKey),
                            heartRsp.price.get(HeartInfoKeys.levelExpKey),
                            heartRsp.price.get(HeartInfoKeys.leaderPctKey),
                            heartRsp.appData.get("broadCast")
                    );
                } else {
                    notifyClients(IChannelHeartClient.class, "onHeartFailure", heartRsp.result.longValue());
                }
            } else if (rsp.getUri() == HeartCommandIds.queryUserInfoRspCmd) {
                QueryUserInfoRsp heartRsp = (QueryUserInfoRsp) rsp;
                Logger2.e("Acme.Heart", "onQueryUserInfoRes result=" + heartRsp.result);
                if (heartRsp.result.longValue() == 0) {
                    notifyClients(IChannelHeartClient.class, "onQueryUserInfoSucceed",
                            heartRsp.uid.intValue(),
                            heartRsp.ballot.intValue(),
                            heartRsp.quota.intValue(),
                            heartRsp.grade.intValue(),
                            heartRsp.experience.intValue(),
                            heartRsp.expToUpgrade.intValue(),
                            heartRsp.totalExp.intValue()
                    );
                } else {
                    notifyClients(IChannelHeartClient.class, "onHeartFailure", heartRsp.result.longValue());
                }
            } else if (rsp.getUri() == HeartCommandIds.queryIntimacyInfoRspCmd) {
                QueryIntimacyInfoRsp heartRsp = (QueryIntimacyInfoRsp) rsp;
                Logger2.e("Acme.Heart", "onQueryIntimacyInfoRes result=" + heartRsp.result);
                if (heartRsp.result.longValue() == 0) {
                    // The nine values are forwarded in the order they were unpacked, so infoValue1
                    // becomes the first callback argument.
                    notifyClients(IChannelHeartClient.class, "onQueryIntimacyInfoSucceed",
                            heartRsp.infoValue1.intValue(),
                            heartRsp.infoValue2.intValue(),
                            heartRsp.infoValue3.intValue(),
                            heartRsp.infoValue4.intValue(),
                            heartRsp.infoValue5.intValue(),
                            heartRsp.infoValue6.intValue(),
                            heartRsp.infoValue7.intValue(),
                            heartRsp.infoValue8.intValue(),
                            heartRsp.infoValue9.intValue()
                    );
                } else {
                    notifyClients(IChannelHeartClient.class, "onHeartFailure", heartRsp.result.longValue());
                }
            }
        }
    }

    /**
     * This method is empty, so an error on any heart message reaches no client.
     */
    @Override
    public void onError(EntMessage rsp, EntError error) {

    }

    /**
     * Connection state changes are not acted on by this module.
     */
    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState state) {

    }

    /**
     * Both ids and the count are converted to Uint32 before the request is sent, and appData stays
     * empty. The second log runs after sendEntRequest and prints the same request object that was
     * sent.
     */
    @Override
    public void sendHeart(long anchorId, long fansId, int ballotCount) {
        Logger2.e("Acme", "[Channel].[SendHeart].[send] anchorId = " + anchorId + " fansId = " + fansId + " ballotCount = " + ballotCount);
        SendHeartReq req = new SendHeartReq();
        req.stUid.anchorUid = Uint32.toUInt(anchorId);
        req.stUid.fansUid = Uint32.toUInt(fansId);
        req.ballotCount = Uint32.toUInt(ballotCount);
        sendEntRequest(req);
        Logger2.info("Acme", "[Channel].[SendHeart].[send] req = " + req);
    }

    /**
     * This method is not declared in IChannelHeartCore, so callers need this class type to reach
     * it. Its reply is handled in the queryFansRspCmd branch of onReceive.
     */
    public void queryIntimacy(long anchorId, long fansId) {
        QueryIntimacyReq req = new QueryIntimacyReq();
        req.stUid.anchorUid = Uint32.toUInt(anchorId);
        req.stUid.fansUid = Uint32.toUInt(fansId);
        sendEntRequest(req);
        Logger2.e("Acme.Heart", "queryIntimacy req = " + req);
    }

    @Override
    public void queryAnchorPrice(long anchorId) {
        QueryAnchorPriceReq req = new QueryAnchorPriceReq();
        req.anchorUid = Uint32.toUInt(anchorId);
        sendEntRequest(req);
        Logger2.e("Acme.Heart", "queryAnchorPrice req = " + req);
    }

    @Override
    public void queryIntimacyInfo(long anchorId, long fansId) {
        QueryIntimacyInfoReq req = new QueryIntimacyInfoReq();
        req.uid.anchorUid = Uint32.toUInt(anchorId);
        req.uid.fansUid = Uint32.toUInt(fansId);
        sendEntRequest(req);
        Logger2.e("Acme.Heart", "queryIntimacyInfo req = " + req);
    }

    @Override
    public void queryUserInfo(long userId) {
        QueryUserInfoReq req = new QueryUserInfoReq();
        req.uid = Uint32.toUInt(userId);
        sendEntRequest(req);
        Logger2.e("Acme.Heart", "queryUserInfo req = " + req);
    }
}
