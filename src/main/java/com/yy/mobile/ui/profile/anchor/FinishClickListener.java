/*
 * View click handler that finishes the anchor info activity, closing the screen when the bound
 * view is tapped.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

final class FinishClickListener implements View.OnClickListener{
	final NewAnchorInfoActivity activity;
	
	FinishClickListener(NewAnchorInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View view){
		this.activity.finish();
	}
}
