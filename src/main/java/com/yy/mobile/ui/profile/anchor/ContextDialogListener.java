/*
 * Dialog item handler that opens the activity's report type dialog with the context supplied at
 * construction, so a menu item can lead into reporting.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;

final class ContextDialogListener implements DialogItemListener {
	final NewAnchorInfoActivity activity;
	final Context context;
	ContextDialogListener(NewAnchorInfoActivity activity, Context context){
		this.activity = activity;
		this.context = context;
	}
	
	@Override
    public final void onClick(){
		this.activity.showReportTypeDialog(context);
	}
}
