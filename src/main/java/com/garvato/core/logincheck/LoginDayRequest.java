/*
 * Outgoing login-day query for service id 3113 and uri 1. On marshall it packs only the params map
 * as the packet body, and that map is empty unless a caller fills it before sending.
 */
package com.garvato.core.logincheck;

import com.yy.mobile.yyprotocol.core.Marshal;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class LoginDayRequest implements EntMessage {
  public static final Uint32 requestId = LoginDayCommands.requestId;
  public static final Uint32 queryType = LoginDayTypes.queryType;
  public Map<String, String> params = new HashMap<>();

  @Override
  public final Uint32 getServiceId() {
    return requestId;
  }

  @Override
  public final Uint32 getUri() {
    return queryType;
  }

  @Override
  public final void unmarshall(Packet buffer) {
  }

  @Override
  public final void marshall(Packet buffer) {
    // A fresh Pack is built on each call, so marshalling twice with unchanged params gives the
    // same bytes.
    Pack bufferv = new Pack();
    Marshal.pushStringMap(bufferv, params);
    buffer.setData(bufferv.toBytes());
  }
}
