/*
 * Reuses MoneyConfirmRsp's fields and encoding under command 34, overriding only the id getters,
 * which are final here. The inherited toString prints no ids.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Uint32;

public class MoneyConfirmRspAlt extends MoneyConfirmRsp {

    // service id
    public static final Uint32 serviceId = GiftService.serviceId;
    // command id
    public static final Uint32 commandId = GiftCommands.moneyConfirmRspAlt;

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }
}
