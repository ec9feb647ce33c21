/*
 * One ranking entry, made of a uid, a renqi count and an extendInfo map. marshall and unmarshall
 * encode and decode these in that same order. It implements ProtocolData so that the list
 * containers in the ranking messages can marshal and unmarshal it one element at a time.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.ContainerMarshaller;
import com.yy.mobile.yyprotocol.core.ContainerUnmarshaller;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.HashMap;
import java.util.Map;

public class RenQiRankItem
		implements ProtocolData {

	public Uint32 uid = new Uint32(0);

	public Uint32 renqi = new Uint32(0);

	public Map<String, String> extendInfo = new HashMap();

	@Override
	public String toString() {
		return "RenQiRankItem{uid=" + this.uid + ", renqi=" + this.renqi + ", extendInfo=" + this.extendInfo + "}";
	}

	@Override
	public void marshall(Pack pack) {
		pack.push(this.uid);
		pack.push(this.renqi);
		ContainerMarshaller.marshal(pack, this.extendInfo);
	}

	@Override
	public void unmarshall(Unpack unpack) {
		// Mirrors marshall field by field, so the two methods must change together.
		this.uid = unpack.popUint32();
		this.renqi = unpack.popUint32();
		ContainerUnmarshaller.unmarshalMap(unpack, this.extendInfo);
	}
}
