/*
 * Decodes a gift broadcast by reading a list of Suite1931Protocol.PBroadCastGiftMessage elements
 * and then an extendInfo map, under SERVICE_RESPONSE with CMD_SEND_GIFT_BROADCAST. writeTo is
 * empty, so only decoding does any work.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.ContainerUnmarshaller;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RspSendGiftBroadcast
		implements EntMessage {
	public static final Uint32 commandId = CommandIds.CMD_SEND_GIFT_BROADCAST;
	public static final Uint32 serviceId = ServiceIds.SERVICE_RESPONSE;

	public List<Suite1931Protocol.PBroadCastGiftMessage> giftList = new ArrayList();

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
	}

	@Override
	public final void readFrom(Payload payload) {
		Unpack unpack = new Unpack(payload.getBytes());
		// The element class passed here decides how each list entry is unmarshalled. The map
		// follows the list in the bytes.
		ContainerUnmarshaller.unmarshalList(unpack, this.giftList, Suite1931Protocol.PBroadCastGiftMessage.class);
		ContainerUnmarshaller.unmarshalMap(unpack, this.extendInfo);
	}

	@Override
	public String toString() {
		return "Rsp1931SendGift {list = " + this.giftList + "}";
	}
}
