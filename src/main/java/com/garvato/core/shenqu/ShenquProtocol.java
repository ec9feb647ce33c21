package com.garvato.core.shenqu;

import com.garvato.core.ent.EntProtoRegistry;

/**
 * Entry point that registers every message class of this service with EntProtoRegistry.
 */
public final class ShenquProtocol {

    // Registers the request/response message classes of the shenqu service.
    public static void registerProtocols() {
        // Classes are listed in request, response order, for example ShenquInfoReq then
        // ShenquQueryRsp, and ShenquDetailReq then ShenquCommentStatusRsp. When adding a message
        // type, put its class next to its counterpart so the pairing stays readable.
        EntProtoRegistry.register(ShenquInfoReq.class, ShenquQueryRsp.class, ShenquPair01Req.class, ShenquPair01Rsp.class, ShenquPair02Req.class, ShenquPair02Rsp.class, ShenquPair03Req.class, ShenquPair03Rsp.class, ShenquPair04Req.class, ShenquPair04Rsp.class, ShenquPair05Req.class, ShenquPair05Rsp.class, ShenquPair06Req.class, ShenquPair06Rsp.class, ShenquPair07Req.class, ShenquPair07Rsp.class, ShenquPair08Req.class, ShenquPair08Rsp.class, ShenquExtendReq.class, ShenquFlagRsp.class, ShenquDetailRequest.class, ShenquDetailResponse.class, ShenquPair09Req.class, ShenquPair09Rsp.class, ShenquPostReq.class, ShenquOperateRsp.class, ShenquPair10Req.class, ShenquPair10Rsp.class, ShenquPair11Req.class, ShenquPair11Rsp.class, ShenquPair12Req.class, ShenquPair12Rsp.class, ShenquDetailReq.class, ShenquCommentStatusRsp.class, AddShenquCommentReq.class, AddShenquCommentRsp.class, DelShenquCommentReq.class, DelShenquCommentRsp.class, ShenquPair13Req.class, ShenquPair13Rsp.class, ShenquStatusRequest.class, ShenquStatusResponse.class, ShenquPair14Req.class, ShenquPair14Rsp.class, ShenquPair15Req.class, ShenquPair15Rsp.class, ShenquPair16Req.class, ShenquPair16Rsp.class, ShenquPair17Req.class, ShenquPair17Rsp.class, ShenquPair18Req.class, ShenquPair18Rsp.class, ShenquPair19Req.class, ShenquPair19Rsp.class, ShenquPair20Req.class, ShenquPair20Rsp.class, ShenquPair21Req.class, ShenquPair21Rsp.class, ShenquPair22Req.class, ShenquPair22Rsp.class, ShenquPair23Req.class, ShenquPair23Rsp.class, ShenquExtraInfoRequest.class, ShenquInfoRes.class, ShenquStringRequest.class, ShenquStringResponse.class, ShenquPair24Req.class, ShenquPair24Rsp.class, ShenquPair25Req.class, ShenquPair25Rsp.class, ShenquPair26Req.class, ShenquPair26Rsp.class, ShenquPair27Req.class, ShenquPair27Rsp.class, ShenquPair28Req.class, ShenquPair28Rsp.class, ShenquPair29Req.class, ShenquPair29Rsp.class, ShenquPair30Req.class, ShenquPair30Rsp.class, ShenquPair31Req.class, ShenquPair31Rsp.class, ShenquPair28Rsp.class, ShenquPair32Req.class, ShenquPair32Rsp.class, ShenquPair33Req.class, ShenquPair33Rsp.class, ShenquPair34Req.class, ShenquPair34Rsp.class, ShenquExtendReq2.class, ShenquExtendRes.class);
    }
}
