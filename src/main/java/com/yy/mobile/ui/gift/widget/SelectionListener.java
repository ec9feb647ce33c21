/*
 * Callback that the count and group listeners call after a selection changes.
 */
package com.yy.mobile.ui.gift.widget;

public interface SelectionListener {
	public void onSelectionChanged();
}
