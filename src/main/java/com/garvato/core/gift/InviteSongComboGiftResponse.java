/*
 * Reply to InviteSongComboGiftRequest: a 16-bit result code followed by a detail map and an extras
 * map. Only decode does work, reading the result and then the two maps in that order; encode
 * writes nothing. The RESULT_CODE constants hold the values 0 to 3 for comparing against result.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Unmarshaller;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class InviteSongComboGiftResponse
  implements EntMessage
{
  public static final Uint32 serviceId = GiftService.serviceId;
  public static final Uint32 commandId = GiftCommands.inviteSongComboGiftResp;
  /**
   * Assigned once, in the static block below, when the class loads.
   */
  public static final Uint16 RESULT_CODE_0;
  public static final Uint16 RESULT_CODE_1;
  public static final Uint16 RESULT_CODE_2;
  public static final Uint16 RESULT_CODE_3;
  /**
   * Read as a 16-bit value, unlike the 32-bit fields of the other gift messages, and it stays null
   * until decode runs.
   */
  public Uint16 result;
  public Map<String, String> detailInfo = new HashMap<String, String>();
  public Map<String, String> extendInfo = new HashMap<String, String>();

  static
  {
    RESULT_CODE_0 = new Uint16(0);
    RESULT_CODE_1 = new Uint16(1);
    RESULT_CODE_2 = new Uint16(2);
    RESULT_CODE_3 = new Uint16(3);
  }

  /**
   * Writes nothing, so paramPack is left as it was.
   */
  @Override
  public final void encode(ProtoBuffer paramPack)
  {
  }

  @Override
  public final void decode(ProtoBuffer paramUnpack)
  {
    Unmarshaller localUnmarshall = new Unmarshaller(paramUnpack.getBytes());
    this.result = localUnmarshall.readUint16();
    // detailInfo is read before extendInfo; swapping these two lines would swap the contents of
    // the maps.
    UnmarshalUtils.readMap(localUnmarshall, this.detailInfo);
    UnmarshalUtils.readMap(localUnmarshall, this.extendInfo);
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
    localStringBuilder.append("result = ").append(this.result);
    // maxType and minType print the service and command ids of this message.
    localStringBuilder.append(", maxType = ").append(getServiceId().intValue());
    localStringBuilder.append(", minType = ").append(getUri().intValue());
    localStringBuilder.append(", extendInfo=").append(this.extendInfo);
    localStringBuilder.append(", detailInfo=").append(this.detailInfo);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
