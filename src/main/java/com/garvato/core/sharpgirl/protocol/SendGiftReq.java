/*
 * Encodes a send-gift request under SERVICE_RESPONSE with CMD_SEND_GIFT. writeTo pushes the fields
 * in a fixed wire order that differs from their declaration order, so the order of the push calls,
 * not of the fields, defines the layout. readFrom is empty.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.ContainerMarshaller;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class SendGiftReq
		implements EntMessage {
	public static final Uint32 commandId = CommandIds.CMD_SEND_GIFT;
	public static final Uint32 serviceId = ServiceIds.SERVICE_RESPONSE;

	public Uint32 channelId = new Uint32(0);

	public Uint32 fromId = new Uint32(0);

	public String fromName;

	public Map<String, String> extendInfo = new HashMap();

	public Uint32 isFree = new Uint32(0);

	public Uint32 num = new Uint32(0);

	public Uint32 toId = new Uint32(0);

	public String toName;

	public Uint32 type = new Uint32(0);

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
		// Wire order is type, num, sender id, receiver id, channel id, sender name, receiver name,
		// isFree, then the map. For example, a request with type 5 and num 2 starts with those two
		// 32-bit values.
		pack.push(this.type);
		pack.push(this.num);
		pack.push(this.fromId);
		pack.push(this.toId);
		pack.push(this.channelId);
		pack.push(this.fromName);
		pack.push(this.toName);
		pack.push(this.isFree);
		ContainerMarshaller.marshal(pack, this.extendInfo);
		payload.setBytes(pack.toBytes());
	}

	@Override
	public final void readFrom(Payload payload) {
	}

	@Override
	public String toString() {
		return "Req1931SendGift {type = " + this.type + ", num = " + this.num + ", fromId = " + this.fromId + ", toId = " + this.toId + ", channelId = " + this.channelId + ", fromName = " + this.fromName + ", toName = " + this.toName + ", isFree = " + this.isFree + ", extendInfo = " + this.extendInfo + "}";
	}
}
