/*
 * Holds the combo float-effect broadcast for one channel pair (topch, subch): who sent which gift
 * to whom, how many, the effect level and show flag, the current and next combo numbers, and a
 * string map of extras. encode and decode walk the same twelve 32-bit and string fields and then
 * the map in one fixed order. That order is the wire layout, so adding or moving a field means
 * changing both methods together. Unlike ComboAllChannelNotify, effectLevel here is written to and
 * read from the wire.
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

public class ComboFloatEffectsNotify implements EntMessage
{
  public static final Uint32 serviceId = GiftService.serviceId;
  public static final Uint32 commandId = GiftCommands.comboFloatEffectsBc;
  public Uint32 topch;
  public Uint32 subch;
  public Uint32 fromUid;
  public Uint32 toUid;
  public String fromName;
  public String toName;
  public Uint32 propsType;
  public Uint32 count;
  public Uint32 effectLevel;
  public Uint32 showEffect;
  /**
   * combo and nextCombo are carried as received; nothing here checks how they relate to each
   * other.
   */
  public Uint32 combo;
  public Uint32 nextCombo;
  /**
   * decode fills this instance's map through UnmarshalUtils.readMap, so it must exist before
   * decode runs; the constructor creates it.
   */
  public Map<String, String> extendInfo;

  /**
   * All Uint32 fields start at zero and both names at empty text, so encode has a value for every
   * field even on a freshly built message.
   */
  public ComboFloatEffectsNotify()
  {
    this.topch = new Uint32(0);
    this.subch = new Uint32(0);
    this.fromUid = new Uint32(0);
    this.toUid = new Uint32(0);
    this.fromName = "";
    this.toName = "";
    this.propsType = new Uint32(0);
    this.count = new Uint32(0);
    this.effectLevel = new Uint32(0);
    this.showEffect = new Uint32(0);
    this.combo = new Uint32(0);
    this.nextCombo = new Uint32(0);
    this.extendInfo = new HashMap<String, String>();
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
    // The two channel ids lead the payload, ahead of the user ids; decode reads them first as
    // well.
    paramMarshall.writeUint32(this.topch);
    paramMarshall.writeUint32(this.subch);
    paramMarshall.writeUint32(this.fromUid);
    paramMarshall.writeUint32(this.toUid);
    paramMarshall.writeString(this.fromName);
    paramMarshall.writeString(this.toName);
    paramMarshall.writeUint32(this.propsType);
    paramMarshall.writeUint32(this.count);
    paramMarshall.writeUint32(this.effectLevel);
    paramMarshall.writeUint32(this.showEffect);
    paramMarshall.writeUint32(this.combo);
    paramMarshall.writeUint32(this.nextCombo);
    MarshalUtils.writeMap(paramMarshall, this.extendInfo);
    paramPack.setBytes(paramMarshall.getBytes());
  }

  @Override
  public final void decode(ProtoBuffer paramUnpack)
  {
    // Each field is assigned as soon as it is read, so if a read throws part way, the earlier
    // fields already hold decoded values while the later ones keep their old ones.
    Unmarshaller localUnmarshall = new Unmarshaller(paramUnpack.getBytes());
    this.topch = localUnmarshall.readUint32();
    this.subch = localUnmarshall.readUint32();
    this.fromUid = localUnmarshall.readUint32();
    this.toUid = localUnmarshall.readUint32();
    this.fromName = localUnmarshall.readString();
    this.toName = localUnmarshall.readString();
    this.propsType = localUnmarshall.readUint32();
    this.count = localUnmarshall.readUint32();
    this.effectLevel = localUnmarshall.readUint32();
    this.showEffect = localUnmarshall.readUint32();
    this.combo = localUnmarshall.readUint32();
    this.nextCombo = localUnmarshall.readUint32();
    UnmarshalUtils.readMap(localUnmarshall, this.extendInfo);
  }

  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    // The log label is ComboFloatEffectsMobBC rather than the class name.
    localStringBuilder.append("ComboFloatEffectsMobBC{");
    localStringBuilder.append("topch=").append(this.topch);
    localStringBuilder.append(", subch=").append(this.subch);
    localStringBuilder.append(", fromid=").append(this.fromUid);
    localStringBuilder.append(", toid=").append(this.toUid);
    localStringBuilder.append(", fromName='").append(this.fromName).append('\'');
    localStringBuilder.append(", toName='").append(this.toName).append('\'');
    localStringBuilder.append(", propsType=").append(this.propsType);
    localStringBuilder.append(", count=").append(this.count);
    localStringBuilder.append(", effectLevel=").append(this.effectLevel);
    localStringBuilder.append(", showEffect=").append(this.showEffect);
    localStringBuilder.append(", combo=").append(this.combo);
    localStringBuilder.append(", nextCombo=").append(this.nextCombo);
    localStringBuilder.append(", extendInfo=").append(this.extendInfo);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
