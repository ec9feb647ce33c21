/*
 * Holds the one service id under which every like request and response is sent.
 */
package com.garvato.core.like;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Service id of the like messages.
 */
public final class LikeServiceType {
    public static final Uint32 SHENQU = new Uint32(3120);
}
