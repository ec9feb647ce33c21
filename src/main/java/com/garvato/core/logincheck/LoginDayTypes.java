/*
 * Uri values under service 3113: 1 marks the login-day query and 2 marks its result.
 */
package com.garvato.core.logincheck;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class LoginDayTypes {
  public static final Uint32 queryType = new Uint32(1);
  public static final Uint32 resultType = new Uint32(2);
}
