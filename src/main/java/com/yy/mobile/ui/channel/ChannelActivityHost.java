/*
 * Callbacks that a channel screen's host implements to toggle hiding and dismiss combo views.
 */
package com.yy.mobile.ui.channel;

public interface ChannelActivityHost {
	public void isHide(boolean isHide);
	
	void hideComboLayout();
	
	void hideComboNotify();
}
