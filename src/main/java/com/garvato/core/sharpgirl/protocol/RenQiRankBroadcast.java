/*
 * Models a ranking broadcast: a list of RenQiRankItem entries followed by an extendInfo map, under
 * SERVICE_REQUEST with CMD_RENQI_RANK_BROADCAST. readFrom unmarshals the list with
 * RenQiRankItem.class, so each entry is decoded by that class's unmarshall, and then reads the
 * map.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.ContainerMarshaller;
import com.yy.mobile.yyprotocol.core.ContainerUnmarshaller;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenQiRankBroadcast implements EntMessage {
	public static final Uint32 commandId = CommandIds.CMD_RENQI_RANK_BROADCAST, serviceId = ServiceIds.SERVICE_REQUEST;
	public List<RenQiRankItem> sortedList = new ArrayList();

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
		ContainerMarshaller.marshal(pack, this.sortedList);
		ContainerMarshaller.marshal(pack, this.extendInfo);
	}

	@Override
	public final void readFrom(Payload payload) {
		Unpack unpack = new Unpack(payload.getBytes());
		// The list must be read before the map because that is their order in the bytes.
		// unmarshalList fills the existing sortedList.
		ContainerUnmarshaller.unmarshalList(unpack, this.sortedList, RenQiRankItem.class);
		ContainerUnmarshaller.unmarshalMap(unpack, this.extendInfo);
	}

	@Override
	public String toString() {
		return "Bc1931RenQiRank{sortedList=" + this.sortedList + ", extendInfo=" + this.extendInfo + "}";
	}
}
