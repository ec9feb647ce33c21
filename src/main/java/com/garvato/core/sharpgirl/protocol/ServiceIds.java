/*
 * Two service ids, 3400 and 3410, that the message classes return from getServiceId.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class ServiceIds {
	public static final Uint32 SERVICE_REQUEST = new Uint32(3400);
	public static final Uint32 SERVICE_RESPONSE = new Uint32(3410);
}
