/*
 * Service id shared by every heart request and response class, and checked first in onReceive.
 */
package com.garvato.core.channel.heart;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class HeartServiceIds {
    public static final Uint32 serviceId = new Uint32(1102);
}
