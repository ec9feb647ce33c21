/*
 * Dialog item handler that shows a short toast with the text from
 * NewAnchorInfoActivity.getReportResultText, built for the context given at construction.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.widget.Toast;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;

final class ToastMessageDialogListener implements DialogItemListener {
	final NewAnchorInfoActivity activity;
	final Context context;
	ToastMessageDialogListener(NewAnchorInfoActivity activity, Context context){
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public final void onClick(){
		Toast.makeText(context, NewAnchorInfoActivity.getReportResultText(context), Toast.LENGTH_SHORT).show();
	}
}
