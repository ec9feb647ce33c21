/*
 * Holds four Uint32 constants with the values 1 through 4. The class is final and has no instance
 * members.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class SubscribeResultCode {

    public static final Uint32 TYPE_1 = new Uint32(1);
    public static final Uint32 TYPE_2 = new Uint32(2);
    public static final Uint32 TYPE_3 = new Uint32(3);
    public static final Uint32 TYPE_4 = new Uint32(4);
}
