/*
 * Holds service id 3110, which the mic-info query request and reply report.
 */
package com.garvato.core.channel.micinfo;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 麦序服务id
 */
final public class MicInfoServiceId {
    static public final Uint32 serviceId = new Uint32(3110);
}
