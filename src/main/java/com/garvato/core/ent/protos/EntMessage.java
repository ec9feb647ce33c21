/*
 * Marshallable message that also exposes the service id and uri used to route it.
 */
package com.garvato.core.ent.protos;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Uint32;

public interface EntMessage extends Marshallable {

  Uint32 getServiceId();

  Uint32 getUri();
}
