/*
 * View click handler that opens the activity's more-options dialog, using the clicked view's
 * context rather than the activity itself.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

final class ContextClickListener implements View.OnClickListener{
	final NewAnchorInfoActivity activity;
	
	ContextClickListener(NewAnchorInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view){
		this.activity.showMoreOptionsDialog(view.getContext());
	}
}
