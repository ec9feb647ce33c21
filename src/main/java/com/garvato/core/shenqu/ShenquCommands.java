/*
 * Holds message identifiers as shared Uint32 constants. Each field wraps the number in its own
 * name, so other code can compare or send these ids without building new Uint32 objects.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class ShenquCommands {
    public static final Uint32 MSG_1001 = new Uint32(1001);
    public static final Uint32 MSG_1002 = new Uint32(1002);
    public static final Uint32 MSG_1003 = new Uint32(1003);
    public static final Uint32 MSG_1004 = new Uint32(1004);
    public static final Uint32 MSG_1005 = new Uint32(1005);
    public static final Uint32 MSG_1006 = new Uint32(1006);
    public static final Uint32 MSG_1007 = new Uint32(1007);
    public static final Uint32 MSG_1008 = new Uint32(1008);
    public static final Uint32 MSG_1009 = new Uint32(1009);
    /**
     * The numbering skips 1010; no constant is defined for that value.
     */
    public static final Uint32 MSG_1011 = new Uint32(1011);
    public static final Uint32 MSG_1012 = new Uint32(1012);
    public static final Uint32 MSG_1013 = new Uint32(1013);
    public static final Uint32 MSG_1014 = new Uint32(1014);
    public static final Uint32 MSG_1015 = new Uint32(1015);
    public static final Uint32 MSG_1016 = new Uint32(1016);
    public static final Uint32 MSG_1017 = new Uint32(1017);
    public static final Uint32 MSG_1018 = new Uint32(1018);
    public static final Uint32 MSG_1019 = new Uint32(1019);
    public static final Uint32 MSG_1020 = new Uint32(1020);
    public static final Uint32 MSG_1100 = new Uint32(1100);
    /**
     * Carries the same number as MSG_1100, so any code that goes by the numeric value sees one id
     * for both fields.
     */
    public static final Uint32 MSG_1100_ALT = new Uint32(1100);
    public static final Uint32 MSG_1101 = new Uint32(1101);
    public static final Uint32 MSG_1212 = new Uint32(1212);
    public static final Uint32 MSG_1213 = new Uint32(1213);
    public static final Uint32 MSG_1214 = new Uint32(1214);
}
