/*
 * Click listener that toggles the sub fragment SubManager returns for the owning
 * ShenquActActivity, on every click.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class ShenquSubToggleClickListener implements android.view.View.OnClickListener {

	final ShenquActActivity owner;
	
	ShenquSubToggleClickListener(ShenquActActivity owner) {
    	this.owner = owner;
    }
	@Override
	public final void onClick(View v) {
		SubManager.getInstance().getSubFragment(owner).toggle();
	}

}
