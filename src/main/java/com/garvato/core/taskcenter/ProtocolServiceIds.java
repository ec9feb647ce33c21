/*
 * Holds service id 3000, which every message type in this package returns from getServiceId.
 */
package com.garvato.core.taskcenter;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class ProtocolServiceIds {

    public static final Uint32 taskServiceId = new Uint32(3000);

}
