/*
 * Holds service id 3113, shared by the login-day request and response.
 */
package com.garvato.core.logincheck;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class LoginDayCommands {
  public static final Uint32 requestId = new Uint32(3113);
}
