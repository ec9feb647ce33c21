/*
 * Holds the update check's two command ids as shared constants.
 */
package com.garvato.core.updateversion;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Command ids of the update check: the request, then its response.
 */
public final class UpdateRspUris {
    public static final Uint32 checkReqUri = new Uint32(1);
    public static final Uint32 checkRspUri = new Uint32(2);
}
