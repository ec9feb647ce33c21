/*
 * Outgoing request that sends a combo gift along with a song invite: channel id, sender and
 * receiver ids, sender nickname, a message and two string maps. Only encode does any work, writing
 * these in a fixed order into a Marshaller and handing the bytes to the ProtoBuffer. decode is
 * empty, so a decoded instance keeps whatever values it was built with.
 */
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
  /**
   * Unlike the two maps, these fields start as null, so the caller sets them before encode runs.
   */
  public Uint32 sid;
  public Uint32 fromUid;
  public Uint32 toUid;
  public String fromNick;
  public String message;
  public Map<String, String> detailInfo = new HashMap<String, String>();
  public Map<String, String> extendInfo = new HashMap<String, String>();

  @Override
  public final void encode(ProtoBuffer paramPack)
  {
    Marshaller paramMarshall = new Marshaller();
    // On the wire, fromUid and toUid come before sid, which is not the order the fields are
    // declared in.
    paramMarshall.writeUint32(this.fromUid);
    paramMarshall.writeUint32(this.toUid);
    paramMarshall.writeUint32(this.sid);
    paramMarshall.writeString(this.fromNick);
    paramMarshall.writeString(this.message);
    // detailInfo is written before extendInfo, and both are written even when empty.
    MarshalUtils.writeMap(paramMarshall, this.detailInfo);
    MarshalUtils.writeMap(paramMarshall, this.extendInfo);
    paramPack.setBytes(paramMarshall.getBytes());
  }

  /**
   * Left empty: decoding leaves every field as it was.
   */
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
    // maxType and minType print the service and command ids; extendInfo is not printed.
    localStringBuilder.append("InviteSongComboGiftReq{");
    localStringBuilder.append("sid = ").append(this.sid);
    localStringBuilder.append(", maxType = ").append(getServiceId().intValue());
    localStringBuilder.append(", minType = ").append(getUri().intValue());
    localStringBuilder.append(", fromUid=").append(this.fromUid);
    localStringBuilder.append(", toUid=").append(this.toUid);
    localStringBuilder.append(", fromNick='").append(this.fromNick).append('\'');
    localStringBuilder.append(", message='").append(this.message).append('\'');
    localStringBuilder.append(", detailInfo=").append(this.detailInfo);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
