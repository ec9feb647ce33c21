/*
 * Command ids of the mic-info service, stored as Uint32: query request 250, query reply 251, a
 * notify id 252, and change ids 302 and 303.
 */
package com.garvato.core.channel.micinfo;

import com.yy.mobile.yyprotocol.core.Uint32;

final public class MicInfoCommandId {
    static public final Uint32 queryMicInfoReqId = new Uint32(250);
    static public final Uint32 queryMicInfoRspId = new Uint32(251);
    static public final Uint32 micInfoNotifyId = new Uint32(252);


    static public final Uint32 topMicChangeId = new Uint32(302);
    static public final Uint32 speakStateChangeId = new Uint32(303);
}
