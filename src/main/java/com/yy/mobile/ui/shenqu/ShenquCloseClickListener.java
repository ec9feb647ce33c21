/*
 * Click listener that finishes the ShenquActActivity passed to its constructor, closing that
 * screen on any click.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class ShenquCloseClickListener implements android.view.View.OnClickListener {

	final ShenquActActivity owner;
	
	ShenquCloseClickListener(ShenquActActivity owner) {
    	this.owner = owner;
    }
	
	@Override
	public final void onClick(View v) {
		owner.finish();
	}
}
