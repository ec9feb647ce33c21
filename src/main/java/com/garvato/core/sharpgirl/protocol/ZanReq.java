/*
 * Encodes a zan request carrying a count and an extendInfo map, under SERVICE_REQUEST with
 * CMD_ZAN. writeTo pushes the count before the map. readFrom is empty, so only the outgoing
 * direction is handled.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.ContainerMarshaller;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ZanReq
		implements EntMessage {
	public static final Uint32 commandId = CommandIds.CMD_ZAN;
	public static final Uint32 serviceId = ServiceIds.SERVICE_REQUEST;
	public Map<String, String> extendInfo = new HashMap();

	/**
	 * Starts at 0, so a request sent without setting it packs a count of zero.
	 */
	public Uint32 num = new Uint32(0);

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
		pack.push(this.num);
		ContainerMarshaller.marshal(pack, this.extendInfo);
		payload.setBytes(pack.toBytes());
	}

	@Override
	public final void readFrom(Payload payload) {
	}

	@Override
	public String toString() {
		return "Req1931Zan {num = " + this.num + ",extendInfo = " + this.extendInfo + "}";
	}
}
