/*
 * Service id table returned by getServiceId; messages sharing a service differ only by command,
 * e.g. NobleActLightReq and NobleUserInfoReq both use 3116.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class NobleServiceUris {
    public static final Uint32 nobleInfoService = new Uint32(3110);
    public static final Uint32 nobleLightService = new Uint32(3116);
    public static final Uint32 nobleGrowthService = new Uint32(2101);
    public static final Uint32 nobleAnnounceService = new Uint32(1003);
}
