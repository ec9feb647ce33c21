/*
 * Stores only a back-reference to the AppController that builds it.
 */
package com.bratevik.app;

/**
 * Brief App class.</p>
 */
public final class AppHolder {
	AppController controller;

	public AppHolder(AppController holder) {
		controller = holder;
	}
}
