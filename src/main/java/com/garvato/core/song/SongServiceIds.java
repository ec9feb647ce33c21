/*
 * Service id constants; songMaxType is the id that every song message class uses.
 */
package com.garvato.core.song;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class SongServiceIds {
    public static final Uint32 songAltMaxType = new Uint32(8809);
    public static final Uint32 songMaxType = new Uint32(5000);
}
