/*
 * Callback contract with a single no-argument action hook for implementers.
 */
package com.yy.mobile.ui.gift.widget;

public interface ActionCallback {

	public void onAction();
}
