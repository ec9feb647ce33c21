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

public class ComboFloatEffectsNotify implements EntMessage
{
  public static final Uint32 serviceId = GiftService.serviceId;
  public static final Uint32 commandId = GiftCommands.comboFloatEffectsBc;
  public Uint32 topch;
  public Uint32 subch;
  public Uint32 fromId;
  public Uint32 toId;
  public String fromNick;
  public String toNick;
  public Uint32 type;
  public Uint32 num;
  public Uint32 effectLv;
  public Uint32 showEffect;
  public Uint32 nowCombo;
  public Uint32 nextCombo;
  public Map<String, String> extend;

  public ComboFloatEffectsNotify()
  {
    this.topch = new Uint32(0);
    this.subch = new Uint32(0);
    this.fromId = new Uint32(0);
    this.toId = new Uint32(0);
    this.fromNick = "";
    this.toNick = "";
    this.type = new Uint32(0);
    this.num = new Uint32(0);
    this.effectLv = new Uint32(0);
    this.showEffect = new Uint32(0);
    this.nowCombo = new Uint32(0);
    this.nextCombo = new Uint32(0);
    this.extend = new HashMap<String, String>();
  }

  @Override
  public final Uint32 getServiceId()
  {
    return serviceId;
  }

  @Override
  public final Uint32 getUri()
  {
    return commandId;
  }

  @Override
  public final void encode(ProtoBuffer paramPack)
  {
    Marshaller paramMarshall = new Marshaller();
    paramMarshall.writeUint32(this.topch);
    paramMarshall.writeUint32(this.subch);
    paramMarshall.writeUint32(this.fromId);
    paramMarshall.writeUint32(this.toId);
    paramMarshall.writeString(this.fromNick);
    paramMarshall.writeString(this.toNick);
    paramMarshall.writeUint32(this.type);
    paramMarshall.writeUint32(this.num);
    paramMarshall.writeUint32(this.effectLv);
    paramMarshall.writeUint32(this.showEffect);
    paramMarshall.writeUint32(this.nowCombo);
    paramMarshall.writeUint32(this.nextCombo);
    MarshalUtils.writeMap(paramMarshall, this.extend);
    paramPack.setBytes(paramMarshall.getBytes());
  }

  @Override
  public final void decode(ProtoBuffer paramUnpack)
  {
    Unmarshaller localUnmarshall = new Unmarshaller(paramUnpack.getBytes());
    this.topch = localUnmarshall.readUint32();
    this.subch = localUnmarshall.readUint32();
    this.fromId = localUnmarshall.readUint32();
    this.toId = localUnmarshall.readUint32();
    this.fromNick = localUnmarshall.readString();
    this.toNick = localUnmarshall.readString();
    this.type = localUnmarshall.readUint32();
    this.num = localUnmarshall.readUint32();
    this.effectLv = localUnmarshall.readUint32();
    this.showEffect = localUnmarshall.readUint32();
    this.nowCombo = localUnmarshall.readUint32();
    this.nextCombo = localUnmarshall.readUint32();
    UnmarshalUtils.readMap(localUnmarshall, this.extend);
  }

  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("ComboFloatEffectsMobBC{");
    localStringBuilder.append("topch=").append(this.topch);
    localStringBuilder.append(", subch=").append(this.subch);
    localStringBuilder.append(", fromid=").append(this.fromId);
    localStringBuilder.append(", toid=").append(this.toId);
    localStringBuilder.append(", fromNick='").append(this.fromNick).append('\'');
    localStringBuilder.append(", toNick='").append(this.toNick).append('\'');
    localStringBuilder.append(", type=").append(this.type);
    localStringBuilder.append(", num=").append(this.num);
    localStringBuilder.append(", effectLv=").append(this.effectLv);
    localStringBuilder.append(", showEffect=").append(this.showEffect);
    localStringBuilder.append(", nowCombo=").append(this.nowCombo);
    localStringBuilder.append(", nextCombo=").append(this.nextCombo);
    localStringBuilder.append(", extend=").append(this.extend);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
