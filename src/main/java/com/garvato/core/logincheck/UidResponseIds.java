/*
 * Holds 306, which UpdateUidRequest returns from getUri.
 */
package com.garvato.core.logincheck;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class UidResponseIds {
  public static final Uint32 uidResponseId = new Uint32(306);
}
