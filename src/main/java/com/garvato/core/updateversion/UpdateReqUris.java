/*
 * Holds the single service id of the update-check messages.
 */
package com.garvato.core.updateversion;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Service id of the update check (CheckUpdateReq/Rsp.getServiceId).
 */
public final class UpdateReqUris {
    public static final Uint32 requestUri = new Uint32(3300);
}
