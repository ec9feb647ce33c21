/*
 * Outgoing subscribe-service message carrying a resource id, an anchor id, the sender's uid and a
 * string map, built and sent by SubscribeCoreImpl.followAnchorReq. Its static service and command
 * ids identify it when sent, encode packs the fields into the buffer, and decode leaves the object
 * unchanged.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.MarshalUtils;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PacketBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ShenquFollowAnchorReq implements EntMessage {
    public static final Uint32 serviceUri = SubscribeServiceId.subscribeServiceId;
    public static final Uint32 commandUri = SubscribeCommandId.cmdSubscribeNotify;

    
    public Int64 resid;
    public Uint32 anchorId;
    public Uint32 uid;
    public Map<String, String> extendInfo;

    /**
     * Fields start at zero and the map starts empty, so encode works even when the caller sets
     * only some of them.
     */
    public ShenquFollowAnchorReq() {
    	resid = new Int64(0);
        anchorId = new Uint32(0);
        uid = new Uint32(0);
        extendInfo = new HashMap<String, String>();
	}
    
    @Override
    public final void encode(PacketBuffer outputBuffer) {
        // The write order is resid, anchorId, uid, then the map; the peer reads by position, so
        // reordering these lines changes the bytes sent.
        Pack dataPacker = new Pack();
        dataPacker.pushInt64(resid);
        dataPacker.pushUint32(anchorId);
        dataPacker.pushUint32(uid);
        MarshalUtils.marshalStringMap(dataPacker, extendInfo);

        outputBuffer.setData(dataPacker.toData());
    }

    @Override
    public final void decode(PacketBuffer inputBuffer) {
    }

	@Override
    public final Uint32 getServiceId() {
        return serviceUri;
    }

    @Override
    public final Uint32 getUri() {
        return commandUri;
    }

	@Override
	public String toString() {
		return "ShenquFollowAnchorReq{resid=" + resid + ", anchorId="
				+ anchorId + ", uid=" + uid + ", extendInfo=" + extendInfo
				+ "}";
	}

    
}
