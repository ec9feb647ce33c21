/*
 * Carries one gift combo broadcast: sender and receiver ids and names, a short channel number, the
 * combo count, the gift type, the gift count and a string map of extras. encode writes these
 * fields into a fresh Marshaller in one fixed order and hands the bytes to the ProtoBuffer. decode
 * reads them back in exactly that order, so the two methods define the wire layout together and
 * must change together. getServiceId and getUri return the static ids under which the message is
 * routed.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.MarshalUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Unmarshaller;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ComboAllChannelNotify implements EntMessage {
	public static final Uint32 serviceId = GiftService.serviceId;
	public static final Uint32 commandId = GiftCommands.comboAllChannelNotify;
	public Uint32 fromUid;
	public Uint32 toUid;
	public String fromName;
	public String toName;
	public Uint32 shortCh;
	public Uint32 comboCount;
	public Uint32 propsType;
	public Uint32 count;
	/**
	 * decode passes this same map to UnmarshalUtils.readMap to be filled, so it has to exist
	 * before decode runs; the constructor creates it empty.
	 */
	public Map<String, String> extendInfo;
	/** Not on the wire: this broadcast carries no effect level, so it stays 0. */
	public Uint32 effectLevel = new Uint32(0);

	/**
	 * Every field starts at zero or empty text, so a message with only some fields set still has a
	 * value to encode for each one.
	 */
	public ComboAllChannelNotify() {
		this.fromUid = new Uint32(0);
		this.toUid = new Uint32(0);
		this.fromName = "";
		this.toName = "";
		this.shortCh = new Uint32(0);
		this.comboCount = new Uint32(0);
		this.propsType = new Uint32(0);
		this.count = new Uint32(0);
		this.extendInfo = new HashMap<String, String>();
	}

	@Override
	public final Uint32 getServiceId() {
		return serviceId;
	}

	@Override
	public final Uint32 getUri() {
		return commandId;
	}

	@Override
	public final void encode(ProtoBuffer packer) {
		Marshaller paramMarshall = new Marshaller();
		paramMarshall.writeUint32(this.fromUid);
		paramMarshall.writeUint32(this.toUid);
		paramMarshall.writeString(this.fromName);
		paramMarshall.writeString(this.toName);
		paramMarshall.writeUint32(this.shortCh);
		paramMarshall.writeUint32(this.comboCount);
		paramMarshall.writeUint32(this.propsType);
		paramMarshall.writeUint32(this.count);
		MarshalUtils.writeMap(paramMarshall, this.extendInfo);
		// The payload reaches packer in one step, and only after every field has been written.
		packer.setBytes(paramMarshall.getBytes());
	}

	@Override
	public final void decode(ProtoBuffer unpack) {
		Unmarshaller localUnmarshall = new Unmarshaller(unpack.getBytes());
		this.fromUid = localUnmarshall.readUint32();
		this.toUid = localUnmarshall.readUint32();
		this.fromName = localUnmarshall.readString();
		this.toName = localUnmarshall.readString();
		this.shortCh = localUnmarshall.readUint32();
		this.comboCount = localUnmarshall.readUint32();
		this.propsType = localUnmarshall.readUint32();
		this.count = localUnmarshall.readUint32();
		UnmarshalUtils.readMap(localUnmarshall, this.extendInfo);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The log label is ComboAllChannelNotifyMobBC rather than the class name, so log searches
		// need this text.
		sb.append("ComboAllChannelNotifyMobBC{");
		sb.append("fromid=").append(this.fromUid);
		sb.append(", toid=").append(this.toUid);
		sb.append(", fromName='").append(this.fromName).append('\'');
		sb.append(", toName='").append(this.toName).append('\'');
		sb.append(", shortCh=").append(this.shortCh);
		sb.append(", comboCount=").append(this.comboCount);
		sb.append(", propsType=").append(this.propsType);
		sb.append(", count=").append(this.count);
		sb.append(", extendInfo=").append(this.extendInfo);
		sb.append('}');
		return sb.toString();
	}
}
