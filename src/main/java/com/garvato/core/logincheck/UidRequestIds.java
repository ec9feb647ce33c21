/*
 * Holds service id 3110, which UpdateUidRequest uses as its service id.
 */
package com.garvato.core.logincheck;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class UidRequestIds {
  public static final Uint32 uidRequestId = new Uint32(3110);
}
