/*
 * Holds its owning AppController and a status flag that starts false.
 */
package com.bratevik.app;

/**
 * Brief App config class.</p>
 */
public final class AppConfig {
	AppController controller;
	Boolean status;

	public AppConfig(AppController holder) {
		controller = holder;
		status = false;
	}

}
