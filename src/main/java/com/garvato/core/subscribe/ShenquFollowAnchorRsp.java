/*
 * Decoded reply on the same subscribe service as ShenquFollowAnchorReq, registered with
 * EntProtoRegistry by SubscribeCoreImpl. decode reads a result code followed by resid, anchorId,
 * uid and a string map; encode writes nothing, so the type is only useful in the receive
 * direction.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.PacketBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yy.mobile.yyprotocol.core.UnmarshalUtils;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ShenquFollowAnchorRsp implements EntMessage {
    public static final Uint32 serviceUri = SubscribeServiceId.subscribeServiceId;
    public static final Uint32 commandUri = SubscribeCommandId.cmdSubscribeNotifyAck;

    
    public Int64 resid;
    public Uint32 result;
    public Uint32 anchorId;
    public Uint32 uid;
    public Map<String, String> extendInfo;

    /**
     * The defaults matter for decode: the map must already exist because unmarshalStringMap fills
     * the one passed in.
     */
    public ShenquFollowAnchorRsp() {
    	resid = new Int64(0);
    	result = new Uint32(0);
        anchorId = new Uint32(0);
        uid = new Uint32(0);
        extendInfo = new HashMap<String, String>();
	}
    
    @Override
    public final void encode(PacketBuffer outputBuffer) {
    	
    }

    @Override
    public final void decode(PacketBuffer inputBuffer) {
    	// Unlike the request, result comes first and resid follows; the positions must match the
    	// sender's layout exactly, or every later field is read from the wrong bytes.
    	Unpack dataUnpacker = new Unpack(inputBuffer.getData());
    	result = dataUnpacker.popUint32();
    	resid = dataUnpacker.popInt64();
    	anchorId = dataUnpacker.popUint32();
    	uid = dataUnpacker.popUint32();
    	UnmarshalUtils.unmarshalStringMap(dataUnpacker, extendInfo);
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
		return "ShenquFollowAnchorRsp{result=" + result + ", resId=" + resid
				+ ", anchorId=" + anchorId + ", uid=" + uid + ", extendInfo="
				+ extendInfo + "}";
	}

    
}
