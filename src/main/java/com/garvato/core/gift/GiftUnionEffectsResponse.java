/*
 * Answers a union effect request with a result code, the union id, the two user ids and an extras
 * map. decode reads these fields in the order encode writes them, so the two methods define the
 * layout together and must change together.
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

public class GiftUnionEffectsResponse
  implements EntMessage
{
  public static final Uint32 serviceId = GiftService.serviceId;
  public static final Uint32 commandId = GiftCommands.giftUnionEffectsResp;
  /**
   * Written first, ahead of unionId, and passed on as received.
   */
  public Uint32 result;
  public Uint32 unionId;
  public Uint32 fromUid;
  public Uint32 toUid;
  public Map<String, String> extendInfo;

  /**
   * Zero values and an empty map give encode something for every field, and give decode a map to
   * fill.
   */
  public GiftUnionEffectsResponse()
  {
    this.result = new Uint32(0);
    this.unionId = new Uint32(0);
    this.fromUid = new Uint32(0);
    this.toUid = new Uint32(0);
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
    paramMarshall.writeUint32(this.result);
    paramMarshall.writeUint32(this.unionId);
    paramMarshall.writeUint32(this.fromUid);
    paramMarshall.writeUint32(this.toUid);
    MarshalUtils.writeMap(paramMarshall, this.extendInfo);
    paramPack.setBytes(paramMarshall.getBytes());
  }

  @Override
  public final void decode(ProtoBuffer paramUnpack)
  {
    // Reads result, unionId, fromUid and toUid in that order, then fills extendInfo in place.
    Unmarshaller localUnmarshall = new Unmarshaller(paramUnpack.getBytes());
    this.result = localUnmarshall.readUint32();
    this.unionId = localUnmarshall.readUint32();
    this.fromUid = localUnmarshall.readUint32();
    this.toUid = localUnmarshall.readUint32();
    UnmarshalUtils.readMap(localUnmarshall, this.extendInfo);
  }

  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    // The log label is GiftUnionEffectsMobResp rather than the class name.
    localStringBuilder.append("GiftUnionEffectsMobResp{");
    localStringBuilder.append("result=").append(this.result);
    localStringBuilder.append(", unionId=").append(this.unionId);
    localStringBuilder.append(", fromid=").append(this.fromUid);
    localStringBuilder.append(", toid=").append(this.toUid);
    localStringBuilder.append(", extendInfo=").append(this.extendInfo);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
