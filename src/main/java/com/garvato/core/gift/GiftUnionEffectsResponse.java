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
  public Uint32 result;
  public Uint32 unionId;
  public Uint32 fromId;
  public Uint32 toId;
  public Map<String, String> extend;

  public GiftUnionEffectsResponse()
  {
    this.result = new Uint32(0);
    this.unionId = new Uint32(0);
    this.fromId = new Uint32(0);
    this.toId = new Uint32(0);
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
    paramMarshall.writeUint32(this.result);
    paramMarshall.writeUint32(this.unionId);
    paramMarshall.writeUint32(this.fromId);
    paramMarshall.writeUint32(this.toId);
    MarshalUtils.writeMap(paramMarshall, this.extend);
    paramPack.setBytes(paramMarshall.getBytes());
  }

  @Override
  public final void decode(ProtoBuffer paramUnpack)
  {
    Unmarshaller localUnmarshall = new Unmarshaller(paramUnpack.getBytes());
    this.result = localUnmarshall.readUint32();
    this.unionId = localUnmarshall.readUint32();
    this.fromId = localUnmarshall.readUint32();
    this.toId = localUnmarshall.readUint32();
    UnmarshalUtils.readMap(localUnmarshall, this.extend);
  }

  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("GiftUnionEffectsMobResp{");
    localStringBuilder.append("result=").append(this.result);
    localStringBuilder.append(", unionId=").append(this.unionId);
    localStringBuilder.append(", fromid=").append(this.fromId);
    localStringBuilder.append(", toid=").append(this.toId);
    localStringBuilder.append(", extend=").append(this.extend);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
