/*
 * Same body as MoneyConfirmReq, sent under command 33 instead of 5. The fields, encode and decode
 * are inherited; only the two id getters and toString are overridden.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Uint32;

public class MoneyConfirmReqAlt extends MoneyConfirmReq {

    // service id
    public static final Uint32 serviceId = GiftService.serviceId;
    // command id
    public static final Uint32 commandId = GiftCommands.moneyConfirmReqAlt;

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        // final here stops any further subclass from changing the id again.
        return commandId;
    }

    @Override
    public String toString() {
        return "PMoneyConfirmReq{" +
                "orderId='" + orderId + '\'' +
                ", maxType=" + getServiceId().intValue()+
                ", minType=" + getUri().intValue() +
                ", uid=" + uid +
                ", currencyType=" + currencyType +
                ", amount=" + amount +
                ", notifyText='" + notifyText + '\'' +
                ", confirmUrl='" + confirmUrl + '\'' +
                ", appData.length='" + appData.length + '\'' +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
