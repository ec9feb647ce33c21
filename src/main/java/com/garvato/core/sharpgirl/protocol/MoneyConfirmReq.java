/*
 * Parses an incoming money-confirmation request into public fields, in the wire order that
 * readFrom follows. It is tagged SERVICE_RESPONSE with CMD_MONEY_CONFIRM, whose value 4 differs
 * from the 3 used by MoneyConfirmRsp. writeTo is empty, so the type only decodes.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

public class MoneyConfirmReq
		implements EntMessage {
	public static final Uint32 commandId = CommandIds.CMD_MONEY_CONFIRM;
	public static final Uint32 serviceId = ServiceIds.SERVICE_RESPONSE;

	public byte[] appData;
	public String confirmUrl;
	public String notifyText;
	public String orderId;
	public Uint32 money = new Uint32(0);
	public Uint32 moneyType = new Uint32(0);
	public Uint32 uid = new Uint32(0);

	@Override
	public final Uint32 getServiceId() {
		return serviceId;
	}

	@Override
	public final Uint32 getUri() {
		return commandId;
	}

	@Override
	public final void writeTo(Payload payload) {
	}

	@Override
	public final void readFrom(Payload payload) {
		Unpack unpack = new Unpack(payload.getBytes());
		// Fields are popped strictly in wire order: the order id, then three unsigned 32-bit
		// values, then two strings, then a byte array. Any reordering shifts every later read.
		this.orderId = unpack.popString();
		this.uid = unpack.popUint32();
		this.moneyType = unpack.popUint32();
		this.money = unpack.popUint32();
		this.notifyText = unpack.popString();
		this.confirmUrl = unpack.popString();
		this.appData = unpack.popBytes();
	}

	@Override
	public String toString() {
		return "Req1931MoneyConfirm {orderId = " + this.orderId + ",uid = " + this.uid + ",moneyType = " + this.moneyType + ",money = " + this.money + ",notifyText = " + this.notifyText + ",confirmUrl = " + this.confirmUrl + ",appData = " + this.appData + "}";
	}
}
