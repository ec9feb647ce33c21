/*
 * Pairs each like request with its answer: odd ids are requests and the next even id is the
 * response, so 3 asks whether a resource is liked and 4 replies.
 */
package com.garvato.core.like;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Command ids within LikeServiceType.SHENQU; a request and its response take consecutive ids.
 */
public final class LikeUri {
    public static final Uint32 SHENQU_ADD_LIKE_REQ = new Uint32(1);
    public static final Uint32 SHENQU_ADD_LIKE_RSP = new Uint32(2);
    public static final Uint32 SHENQU_ISLIKED_REQ = new Uint32(3);
    public static final Uint32 SHENQU_ISLIKED_RSP = new Uint32(4);
    public static final Uint32 SHENQU_LIKED_COUNT_REQ = new Uint32(5);
    public static final Uint32 SHENQU_LIKED_COUNT_RSP = new Uint32(6);
}
