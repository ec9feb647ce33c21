/*
 * One shared Uint32 constant, so every reference reads the same id.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Service id of the shenqu messages.
 */
public final class ShenquServiceIds {
    public static final Uint32 SHENQU = new Uint32(3200);
}
