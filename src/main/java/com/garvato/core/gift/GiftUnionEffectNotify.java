/*
 * Carries a union gift effect broadcast for a channel pair: sender and receiver ids, the union id,
 * both nicknames and an extras map. encode packs the fields in one fixed order into a Marshaller
 * and stores the bytes in the ProtoBuffer, and decode reads them back in the same order. That
 * shared order is the wire layout, so a field change has to be made in both methods. The static
 * service and command ids are what getServiceId and getUri report for routing.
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

public class GiftUnionEffectNotify
  implements EntMessage
{
  public static final Uint32 serviceId = GiftService.serviceId;
  public static final Uint32 commandId = GiftCommands.giftUnionEffectBc;
  public Uint32 topch;
  public Uint32 subch;
  public Uint32 fromUid;
  public Uint32 toUid;
  /**
   * On the wire, unionId sits between the user ids and the nicknames.
   */
  public Uint32 unionId;
  public String fromNick;
  public String toNick;
  /**
   * decode fills this same map through UnmarshalUtils.readMap, so the constructor must create it.
   */
  public Map<String, String> extendInfo;

  /**
   * Zero ids and empty nicknames give encode a value for every field on a fresh message.
   */
  public GiftUnionEffectNotify()
  {
    this.topch = new Uint32(0);
    this.subch = new Uint32(0);
    this.fromUid = new Uint32(0);
    this.toUid = new Uint32(0);
    this.unionId = new Uint32(0);
    this.fromNick = "";
    this.toNick = "";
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
    paramMarshall.writeUint32(this.topch);
    paramMarshall.writeUint32(this.subch);
    paramMarshall.writeUint32(this.fromUid);
    paramMarshall.writeUint32(this.toUid);
    paramMarshall.writeUint32(this.unionId);
    paramMarshall.writeString(this.fromNick);
    paramMarshall.writeString(this.toNick);
    MarshalUtils.writeMap(paramMarshall, this.extendInfo);
    paramPack.setBytes(paramMarshall.getBytes());
  }

  @Override
  public final void decode(ProtoBuffer paramUnpack)
  {
    // Each field is assigned as soon as it is read, so if a read throws part way, the earlier
    // fields hold decoded values and the rest keep their old ones.
    Unmarshaller localUnmarshall = new Unmarshaller(paramUnpack.getBytes());
    this.topch = localUnmarshall.readUint32();
    this.subch = localUnmarshall.readUint32();
    this.fromUid = localUnmarshall.readUint32();
    this.toUid = localUnmarshall.readUint32();
    this.unionId = localUnmarshall.readUint32();
    this.fromNick = localUnmarshall.readString();
    this.toNick = localUnmarshall.readString();
    UnmarshalUtils.readMap(localUnmarshall, this.extendInfo);
  }

  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    // The log label is GiftUnionEffectMobBC rather than the class name.
    localStringBuilder.append("GiftUnionEffectMobBC{");
    localStringBuilder.append("topch=").append(this.topch);
    localStringBuilder.append(", subch=").append(this.subch);
    localStringBuilder.append(", fromid=").append(this.fromUid);
    localStringBuilder.append(", toid=").append(this.toUid);
    localStringBuilder.append(", unionId=").append(this.unionId);
    localStringBuilder.append(", fromNick='").append(this.fromNick).append('\'');
    localStringBuilder.append(", toNick='").append(this.toNick).append('\'');
    localStringBuilder.append(", extendInfo=").append(this.extendInfo);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
