/*
 * Pairs an integer status and a message with a reference to the core it belongs to.
 */
package com.garvato.core.sharpgirl.protocol;

public final class OrderInfo {
	public int status;
	public String message;
	final Suite1931CoreImpl core;

	public OrderInfo(Suite1931CoreImpl impl) {
		this.core = impl;
	}
}
