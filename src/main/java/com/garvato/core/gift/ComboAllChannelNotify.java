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
	public Uint32 fromId;
	public Uint32 toId;
	public String fromNick;
	public String toNick;
	public Uint32 shortCh;
	public Uint32 comboNum;
	public Uint32 type;
	public Uint32 num;
	public Map<String, String> extend;

	public ComboAllChannelNotify() {
		this.fromId = new Uint32(0);
		this.toId = new Uint32(0);
		this.fromNick = "";
		this.toNick = "";
		this.shortCh = new Uint32(0);
		this.comboNum = new Uint32(0);
		this.type = new Uint32(0);
		this.num = new Uint32(0);
		this.extend = new HashMap<String, String>();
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
		paramMarshall.writeUint32(this.fromId);
		paramMarshall.writeUint32(this.toId);
		paramMarshall.writeString(this.fromNick);
		paramMarshall.writeString(this.toNick);
		paramMarshall.writeUint32(this.shortCh);
		paramMarshall.writeUint32(this.comboNum);
		paramMarshall.writeUint32(this.type);
		paramMarshall.writeUint32(this.num);
		MarshalUtils.writeMap(paramMarshall, this.extend);
		packer.setBytes(paramMarshall.getBytes());
	}

	@Override
	public final void decode(ProtoBuffer unpack) {
		Unmarshaller localUnmarshall = new Unmarshaller(unpack.getBytes());
		this.fromId = localUnmarshall.readUint32();
		this.toId = localUnmarshall.readUint32();
		this.fromNick = localUnmarshall.readString();
		this.toNick = localUnmarshall.readString();
		this.shortCh = localUnmarshall.readUint32();
		this.comboNum = localUnmarshall.readUint32();
		this.type = localUnmarshall.readUint32();
		this.num = localUnmarshall.readUint32();
		UnmarshalUtils.readMap(localUnmarshall, this.extend);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ComboAllChannelNotifyMobBC{");
		sb.append("fromid=").append(this.fromId);
		sb.append(", toid=").append(this.toId);
		sb.append(", fromNick='").append(this.fromNick).append('\'');
		sb.append(", toNick='").append(this.toNick).append('\'');
		sb.append(", shortCh=").append(this.shortCh);
		sb.append(", comboNum=").append(this.comboNum);
		sb.append(", type=").append(this.type);
		sb.append(", num=").append(this.num);
		sb.append(", extend=").append(this.extend);
		sb.append('}');
		return sb.toString();
	}
}
