/*
 * Command ids of the Shenqu service, kept as shared Uint32 constants so that every message class
 * and registration reads the same objects. Requests and responses each have their own id. A
 * message is told apart within the service only by this number, so changing a value changes what
 * is sent and matched.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Command ids within ShenquServiceIds.SHENQU, in the order ShenquProtocol registers the pairs; a
 * request and its response take consecutive ids.
 */
public final class ShenquUris {
    /**
     * These are static final instances, so every user of a constant refers to this same Uint32
     * object.
     */
    public static final Uint32 INFO_REQ = new Uint32(1);
    public static final Uint32 QUERY_RSP = new Uint32(2);
    public static final Uint32 EXTEND_REQ = new Uint32(3);
    public static final Uint32 FLAG_RSP = new Uint32(4);
    public static final Uint32 DETAIL_RESPONSE = new Uint32(6);
    public static final Uint32 POST_REQ = new Uint32(7);
    public static final Uint32 OPERATE_RSP = new Uint32(8);
    public static final Uint32 DETAIL_REQ = new Uint32(9);
    public static final Uint32 COMMENT_STATUS_RSP = new Uint32(10);
    public static final Uint32 ADD_COMMENT_REQ = new Uint32(11);
    public static final Uint32 ADD_COMMENT_RSP = new Uint32(12);
    public static final Uint32 DEL_COMMENT_REQ = new Uint32(13);
    public static final Uint32 STATUS_REQUEST = new Uint32(15);
    public static final Uint32 STATUS_RESPONSE = new Uint32(16);
    public static final Uint32 EXTRA_INFO_REQUEST = new Uint32(17);
    public static final Uint32 INFO_RES = new Uint32(18);
    public static final Uint32 STRING_REQUEST = new Uint32(19);
    public static final Uint32 STRING_RESPONSE = new Uint32(20);
    public static final Uint32 EXTEND_REQ2 = new Uint32(21);
    public static final Uint32 EXTEND_RES = new Uint32(22);
}
