/*
 * Builds the gift-config request, an outgoing message whose body is only the extendInfo map, under
 * SERVICE_RESPONSE with CMD_GET_GIFT_CONFIG. readFrom is empty, so only the encode path does any
 * work.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.ContainerMarshaller;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class GetGiftConfigReq
		implements EntMessage {
	public static final Uint32 commandId = CommandIds.CMD_GET_GIFT_CONFIG;
	public static final Uint32 serviceId = ServiceIds.SERVICE_RESPONSE;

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
		ContainerMarshaller.marshal(pack, this.extendInfo);
		payload.setBytes(pack.toBytes());
	}

	@Override
	public final void readFrom(Payload payload) {
	}

	@Override
	public String toString() {
		return "Req1931GetGiftConfig {extendInfo = " + this.extendInfo + "}";
	}
}
