/*
 * Holds the ranking response, a sorted list of RenQiRankItem entries and an extendInfo map, under
 * SERVICE_REQUEST with CMD_RENQI_RANK_RSP. writeTo and readFrom both handle the list first and the
 * map second. Each list element goes through RenQiRankItem's marshall or unmarshall.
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

public class RenQiRankRsp
		implements EntMessage {
	public static final Uint32 commandId = CommandIds.CMD_RENQI_RANK_RSP;
	public static final Uint32 serviceId = ServiceIds.SERVICE_REQUEST;

	public Map<String, String> extendInfo = new HashMap();

	/**
	 * Filled in wire order by readFrom. The code does no sorting of its own, so the order is
	 * whatever the sender packed.
	 */
	public List<RenQiRankItem> sortedList = new ArrayList();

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
		ContainerUnmarshaller.unmarshalList(unpack, this.sortedList, RenQiRankItem.class);
		ContainerUnmarshaller.unmarshalMap(unpack, this.extendInfo);
	}

	@Override
	public String toString() {
		return "Rsp1931RenQiRank{sortedList=" + this.sortedList + ", extendInfo=" + this.extendInfo + "}";
	}
}
