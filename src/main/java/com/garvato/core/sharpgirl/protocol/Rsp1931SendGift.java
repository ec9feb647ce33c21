/*
 * Decodes the server's reply to a send-gift request. Suite1931CoreImpl.onReceive matches it by
 * msgType and passes result, freeLeft, type and the gift_num extra to
 * IGift1931Client.on1931SendGiftRspReceive.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.MarshalHelper;
import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class Rsp1931SendGift
  implements EntMessage
{
  /**
   * Result codes 0 to 5 that result can be compared with; resultFreeUsed (1) is assigned in the
   * static block.
   */
  public static final Uint16 resultBadGift = new Uint16(3);
  public static final Uint16 resultFreeUsed;
  public static final Uint16 resultNotEnough = new Uint16(2);
  public static final Uint16 resultNotInRoom = new Uint16(4);
  public static final Uint16 resultSuccess = new Uint16(0);
  public static final Uint16 resultUnknown = new Uint16(5);
  public static final Uint32 serviceType;
  public static final Uint32 msgType;
  public Uint32 freeLeft = new Uint32(0L);
  /**
   * Null until unmarshall runs, unlike freeLeft and type, which start at 0.
   */
  public Uint16 result;
  public Uint32 type = new Uint32(0L);
  public Map<String, String> extras = new HashMap<String, String>();
  
  static
  {
    resultFreeUsed = new Uint16(1);
    serviceType = ServiceIds.SERVICE_RESPONSE;
    msgType = CommandIds.CMD_SEND_GIFT_RSP;
  }
  
  @Override
  public final Uint32 getServiceId()
  {
    return serviceType;
  }
  
  @Override
  public final Uint32 getUri()
  {
    return msgType;
  }
  
  @Override
  public final void marshall(Packet packet) {}
  
  @Override
  public final void unmarshall(Packet packet)
  {
    // Fields are read in wire order: a 16-bit result, a 32-bit freeLeft, a 32-bit type, then a
    // string map. Reordering these reads misreads every field after the change.
    Unpack unpack = new Unpack(packet.getBuffer());
    this.result = unpack.popUint16();
    this.freeLeft = unpack.popUint32();
    this.type = unpack.popUint32();
    MarshalHelper.unmarshalStringMap(unpack, this.extras);
  }
  
  @Override
  public String toString()
  {
    return "Rsp1931SendGift {result = " + this.result + ", freeLeft = " + this.freeLeft + ", type = " + this.type + "}";
  }
}
