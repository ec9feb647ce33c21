/*
 * Service id 3117, shared by PayProtoRequest and PayProtoResponse.
 */
package com.garvato.core.pay;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 服务ID
 *
 */
public final class PayServiceUri {

    public static final Uint32 serviceId = new Uint32(3117);
}
