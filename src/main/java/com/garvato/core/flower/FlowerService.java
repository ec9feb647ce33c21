/*
 * Holds the single service id that every flower message class reports.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class FlowerService {

    public static final Uint32 serviceId;

    static {
        serviceId = new Uint32(3111);
    }
}
