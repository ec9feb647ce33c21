/*
 * Holds the command numbers that the message classes in this package return from getUri, each
 * wrapped as a Uint32. The request, response and broadcast commands of one feature are separate
 * constants. CMD_FANS_LOVE_SUM alone is set in the static initializer rather than inline.
 */
package com.garvato.core.sharpgirl.protocol;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class CommandIds {
	/**
	 * Blank final; its value, 1000, comes from the static block below.
	 */
	public static final Uint32 CMD_FANS_LOVE_SUM;
	public static final Uint32 CMD_GET_GIFT_CONFIG = new Uint32(21);
	public static final Uint32 CMD_GET_GIFT_CONFIG_RSP = new Uint32(22);
	public static final Uint32 CMD_MONEY_CONFIRM = new Uint32(4);
	public static final Uint32 CMD_MONEY_CONFIRM_RSP = new Uint32(3);

	public static final Uint32 CMD_RENQI_RANK = new Uint32(101);
	public static final Uint32 CMD_RENQI_RANK_BROADCAST = new Uint32(104);
	public static final Uint32 CMD_RENQI_RANK_RSP = new Uint32(102);
	public static final Uint32 CMD_RESERVED_30 = new Uint32(30);
	
	public static final Uint32 CMD_SEND_GIFT = new Uint32(23);
	public static final Uint32 CMD_SEND_GIFT_BROADCAST = new Uint32(26);
	public static final Uint32 CMD_SEND_GIFT_RSP = new Uint32(24);
	
	public static final Uint32 CMD_ZAN = new Uint32(201);
	public static final Uint32 CMD_ZAN_RESULT = new Uint32(202);
	
	static {
		
		CMD_FANS_LOVE_SUM = new Uint32(1000);
	}
}
