/*
 * Holds two boolean choice flags, both false until set, plus a core reference.
 */
package com.garvato.core.sharpgirl.protocol;

public final class FlagHolder {
	public boolean primary = false, secondary = false;
	final Suite1931CoreImpl core;

	public FlagHolder(Suite1931CoreImpl impl) {
		this.core = impl;
	}
}
