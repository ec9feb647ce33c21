/*
 * No-argument callback that DismissListener forwards popup dismissals to.
 */
package com.yy.mobile.ui.gift.widget;

public interface DismissCallback {
	public void onDismiss();
}
