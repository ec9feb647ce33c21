/*
 * Encodes the user's answer to a money confirmation as an outgoing message under SERVICE_RESPONSE
 * with CMD_MONEY_CONFIRM_RSP. writeTo packs uid, choice, order id, source IP and the byte blob, in
 * that order. readFrom is empty.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

public class MoneyConfirmRsp
		implements EntMessage {
	/**
	 * The choice values 1, 2 and 3 are set in the static block. userChoice starts at 0, which
	 * matches none of them until it is assigned.
	 */
	public static final Uint32 CHOICE_FIRST, CHOICE_SECOND, CHOICE_THIRD;
	public static final Uint32 commandId, serviceId;

	public byte[] appData;
	public String orderId;
	public String srcIp;
	public Uint32 uid = new Uint32(0);
	public Uint32 userChoice = new Uint32(0);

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
		Pack pack = new Pack();
		pack.push(this.uid);
		pack.push(this.userChoice);
		pack.push(this.orderId);
		pack.push(this.srcIp);
		pack.push(this.appData);
		payload.setBytes(pack.toBytes());
	}

	@Override
	public final void readFrom(Payload payload) {
	}

	@Override
	public String toString() {
		return "Rsp1931MoneyConfirm {uid = " + this.uid + ", userChoice = " + this.userChoice + ", orderId = " + this.orderId + ", srcIp = " + this.srcIp + ", appData = " + this.appData + "}";
	}

	static {
		serviceId = ServiceIds.SERVICE_RESPONSE;
		commandId = CommandIds.CMD_MONEY_CONFIRM_RSP;
		CHOICE_FIRST = new Uint32(1);
		CHOICE_SECOND = new Uint32(2);
		CHOICE_THIRD = new Uint32(3);
	}
}
