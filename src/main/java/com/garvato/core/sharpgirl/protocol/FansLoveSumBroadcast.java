/*
 * Carries a fans-love total plus a string map of extra fields, sent on service SERVICE_REQUEST
 * with command CMD_FANS_LOVE_SUM. writeTo packs the 64-bit sum first and then the map, and
 * readFrom pops them in that same order. The two methods must change together to keep the wire
 * layout in step.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.ContainerMarshaller;
import com.yy.mobile.yyprotocol.core.ContainerUnmarshaller;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class FansLoveSumBroadcast
		implements EntMessage {
	public static final Uint32 commandId, serviceId;

	public Uint64 fansLoveSum = new Uint64(0);

	public Map<String, String> extendInfo = new HashMap();

	@Override
	public final Uint32 getServiceId() {
		return serviceId;
	}

	@Override
	public final Uint32 getUri() {
		return commandId;
	}

	@Override
	public final void writeTo(Payload payload) {
		Pack pack = new Pack();
		pack.push(this.fansLoveSum);
		ContainerMarshaller.marshal(pack, this.extendInfo);
		payload.setBytes(pack.toBytes());
	}

	@Override
	public final void readFrom(Payload payload) {
		Unpack unpack = new Unpack(payload.getBytes());
		this.fansLoveSum = unpack.popUint64();
		// Unmarshals into the field's existing map rather than assigning a new one.
		ContainerUnmarshaller.unmarshalMap(unpack, this.extendInfo);
	}

	@Override
	public String toString() {
		return " Bc1931SuiteEpFansLoveSum {  fansLoveSum = " + this.fansLoveSum + " extendInfoMsg = " + this.extendInfo + " }";
	}

	static {
		// The ids are assigned in the static block, so both are set before any instance exists.
		serviceId = ServiceIds.SERVICE_REQUEST;
		commandId = CommandIds.CMD_FANS_LOVE_SUM;
	}
}
