/*
 * Sends a ranking request whose body is just an extendInfo map, under SERVICE_REQUEST with
 * CMD_RENQI_RANK. writeTo and readFrom each handle only that map, so the two are symmetric.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.ContainerMarshaller;
import com.yy.mobile.yyprotocol.core.ContainerUnmarshaller;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class RenQiRankReq
		implements EntMessage {
	public static final Uint32 commandId = CommandIds.CMD_RENQI_RANK;
	public static final Uint32 serviceId = ServiceIds.SERVICE_REQUEST;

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
		Unpack unpack = new Unpack(payload.getBytes());
		// Unmarshals into the field's existing map rather than replacing it.
		ContainerUnmarshaller.unmarshalMap(unpack, this.extendInfo);
	}

	@Override
	public String toString() {
		return "Req1931RenQiRank {extendInfoMsg = " + this.extendInfo + "}";
	}
}
