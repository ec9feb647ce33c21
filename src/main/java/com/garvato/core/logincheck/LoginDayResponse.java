/*
 * Incoming login-day reply for service id 3113 and uri 2. unmarshall reads day, count and
 * timestamp as unsigned 32-bit values, then a string map of extras.
 */
package com.garvato.core.logincheck;

import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unmarshal;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class LoginDayResponse implements EntMessage {
  public static final Uint32 requestId = LoginDayCommands.requestId;
  public static final Uint32 resultType = LoginDayTypes.resultType;
  /**
   * All three stay at zero until unmarshall fills them from a packet.
   */
  public Uint32 dayValue = new Uint32(0);
  public Uint32 countValue = new Uint32(0);
  public Uint32 timestamp = new Uint32(0);
  public Map<String, String> extras = new HashMap<>();

  @Override
  public final Uint32 getServiceId() {
    return requestId;
  }

  @Override
  public final Uint32 getUri() {
    return resultType;
  }

  @Override
  public final void marshall(Packet buffer) {
  }

  @Override
  public final void unmarshall(Packet buffer) {
    Unpack bufferv = new Unpack(buffer.getData());
    // The pops must follow the sender's field order; swapping any two reads would shift every
    // later value.
    dayValue = bufferv.popUint32();
    countValue = bufferv.popUint32();
    timestamp = bufferv.popUint32();
    Unmarshal.popStringMap(bufferv, extras);
  }
}
