/*
 * URI constants for song messages: requests 1000 and 1002 are answered by 1001 and 1003, and 1005
 * is a server push.
 */
package com.garvato.core.song;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class SongCommandType {
    public static final Uint32 pushNotifyType = new Uint32(1005);
    public static final Uint32 queryIsOpenResType = new Uint32(1001);
    public static final Uint32 queryIsOpenType = new Uint32(1000);
    public static final Uint32 querySongResType = new Uint32(1003);
    public static final Uint32 querySongType = new Uint32(1002);
}
