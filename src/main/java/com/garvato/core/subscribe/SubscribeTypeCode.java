/*
 * Holds fourteen Uint32 constants, arranged in two separate runs of values.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class SubscribeTypeCode {

    public static final Uint32 CODE_1 = new Uint32(1);
    public static final Uint32 CODE_2 = new Uint32(2);

    /**
     * From here the values restart at 1 and run up to 12. So CODE_3 equals CODE_1 and CODE_4
     * equals CODE_2 by value, and a code compared by value alone cannot tell which run it came
     * from.
     */
    public static final Uint32 CODE_3 = new Uint32(1);
    public static final Uint32 CODE_4 = new Uint32(2);
    public static final Uint32 CODE_5 = new Uint32(3);
    public static final Uint32 CODE_6 = new Uint32(4);
    public static final Uint32 CODE_7 = new Uint32(5);
    public static final Uint32 CODE_8 = new Uint32(6);
    public static final Uint32 CODE_9 = new Uint32(7);
    public static final Uint32 CODE_10 = new Uint32(8);
    public static final Uint32 CODE_11 = new Uint32(9);
    public static final Uint32 CODE_12 = new Uint32(10);
    public static final Uint32 CODE_13 = new Uint32(11);
    public static final Uint32 CODE_14 = new Uint32(12);
}
