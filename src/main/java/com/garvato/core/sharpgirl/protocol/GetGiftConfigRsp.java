/*
 * Decodes the gift-config response by reading a version string, a config URL and an extendInfo
 * map, in that order, from the payload. The ids are SERVICE_RESPONSE and CMD_GET_GIFT_CONFIG_RSP.
 * writeTo is empty, so this type only parses incoming bytes.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.ContainerUnmarshaller;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class GetGiftConfigRsp
		implements EntMessage {
	public static final Uint32 commandId, serviceId;
	public String configUrl;
	public Map<String, String> extendInfo = new HashMap();
	public String version;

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
		// The version is popped before the URL; swapping these two lines would put each value into
		// the other field.
		this.version = unpack.popString();
		this.configUrl = unpack.popString();
		ContainerUnmarshaller.unmarshalMap(unpack, this.extendInfo);
	}

	@Override
	public String toString() {
		return "Rsp1931GetGiftConfig {version = " + this.version + ", configUrl = " + this.configUrl + "}";
	}

	static {
		serviceId = ServiceIds.SERVICE_RESPONSE;
		commandId = CommandIds.CMD_GET_GIFT_CONFIG_RSP;
	}
}
