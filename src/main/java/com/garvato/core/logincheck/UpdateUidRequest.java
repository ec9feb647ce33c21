/*
 * Uid report message for service id 3110 and uri 306. marshall writes uid as an unsigned 32-bit
 * value followed by the extras string map, and unmarshall reads them back in that same order.
 */
package com.garvato.core.logincheck;

import com.yy.mobile.yyprotocol.core.Marshal;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unmarshal;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class UpdateUidRequest implements EntMessage {
  public static final Uint32 requestId = UidRequestIds.uidRequestId;
  public static final Uint32 responseId = UidResponseIds.uidResponseId;
  /**
   * Stays zero unless the sender sets it; reqUpdateCurrentUid fills it from the logged-in user id.
   */
  public Uint32 uid = new Uint32(0);
  public Map<String, String> extras = new HashMap<>();

  @Override
  public final Uint32 getServiceId() {
    return requestId;
  }

  @Override
  public final Uint32 getUri() {
    return responseId;
  }

  @Override
  public final void unmarshall(Packet buffer) {
    // The reads mirror the write order in marshall, and the extras entries are popped into the
    // existing map.
    Unpack bufferv = new Unpack(buffer.getData());
    uid = bufferv.popUint32();
    Unmarshal.popStringMap(bufferv, extras);
  }

  @Override
  public final void marshall(Packet buffer) {
    Pack bufferv = new Pack();
    bufferv.push(uid);
    Marshal.pushStringMap(bufferv, extras);
    buffer.setData(bufferv.toBytes());
  }
}
