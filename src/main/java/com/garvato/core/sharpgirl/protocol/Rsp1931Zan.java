/*
 * Decodes a like (zan) result carrying a result code, a remaining count and a string map of
 * extras. Suite1931CoreImpl registers it with EntProtoRegistry, and its ids use the request
 * service rather than the response service.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.MarshalHelper;
import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class Rsp1931Zan
  implements EntMessage
{
  public static final Uint32 serviceType;
  public static final Uint32 msgType;
  public Map<String, String> extras = new HashMap<String, String>();
  /**
   * remain and result stay null until unmarshall has run.
   */
  public Uint32 remain;
  public Uint32 result;
  
  static
  {
    serviceType = ServiceIds.SERVICE_REQUEST;
    msgType = CommandIds.CMD_ZAN_RESULT;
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
    // Read order is fixed: a 32-bit result, a 32-bit remain, then the extras map.
    Unpack unpack = new Unpack(packet.getBuffer());
    this.result = unpack.popUint32();
    this.remain = unpack.popUint32();
    MarshalHelper.unmarshalStringMap(unpack, this.extras);
  }
  
  @Override
  public String toString()
  {
    return "Rsp1931Zan {result = " + this.result + ", remain = " + this.remain + "}";
  }
}
