/*
 * Gives the like-count key a readable name; it is the very Uint32 instance held by
 * ShenquCommands.MSG_1005.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Keys of ShenquDetailMarshall.extend under the names the song list uses.
 */
public final class ShenquExtendKeys {
    public static final Uint32 KEY_LIKE_COUNT = ShenquCommands.MSG_1005;
}
