package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.MarshalUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class InviteSongComboGiftRequest
  implements EntMessage
{
  public static final Uint32 serviceId = GiftService.serviceId;
  public static final Uint32 commandId = GiftCommands.inviteSongComboGiftReq;
  public Uint32 channelId;
  public Uint32 fromId;
  public Uint32 toId;
  public String fromName;
  public String toName;
  public Map<String, String> detailInfo = new HashMap<String, String>();
  public Map<String, String> extendInfo = new HashMap<String, String>();

  @Override
  public final void encode(ProtoBuffer paramPack)
  {
    Marshaller paramMarshall = new Marshaller();
    paramMarshall.writeUint32(this.fromId);
    paramMarshall.writeUint32(this.toId);
    paramMarshall.writeUint32(this.channelId);
    paramMarshall.writeString(this.fromName);
    paramMarshall.writeString(this.toName);
    MarshalUtils.writeMap(paramMarshall, this.detailInfo);
    MarshalUtils.writeMap(paramMarshall, this.extendInfo);
    paramPack.setBytes(paramMarshall.getBytes());
  }

  @Override
  public final void decode(ProtoBuffer paramUnpack)
  {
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
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("InviteSongComboGiftReq{");
    localStringBuilder.append("channelId = ").append(this.channelId);
    localStringBuilder.append(", maxType = ").append(getServiceId().intValue());
    localStringBuilder.append(", minType = ").append(getUri().intValue());
    localStringBuilder.append(", fromId=").append(this.fromId);
    localStringBuilder.append(", toId=").append(this.toId);
    localStringBuilder.append(", fromName='").append(this.fromName).append('\'');
    localStringBuilder.append(", toName='").append(this.toName).append('\'');
    localStringBuilder.append(", detailInfo=").append(this.detailInfo);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
