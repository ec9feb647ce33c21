/*
 * The lifecycle BubbleTipManager drives: start when scheduled, finish to end, and getView for
 * hosting.
 */
package com.yy.mobile.ui.channel.bubbleTip;

import android.view.View;

public interface Bubble {

	void start();

	void finish();

	View getView();
}
