/*
 * Callback receiving the count the user settled on, as a long.
 */
package com.yy.mobile.ui.gift.widget;

public interface CountListener {

	public void onCountChanged(long count);
}
