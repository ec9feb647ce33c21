/*
 * Dialog item handler showing a short toast whose text comes from the static
 * NewAnchorInfoActivity.getReportResultText, using the context stored at construction rather than
 * the activity.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.widget.Toast;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;

 final class ToastMessageListener implements DialogItemListener {
	final NewAnchorInfoActivity activity;
	final Context context;
	
	ToastMessageListener(NewAnchorInfoActivity activity, Context context){
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public final void onClick(){
		Toast.makeText(context, NewAnchorInfoActivity.getReportResultText(this.context), Toast.LENGTH_SHORT).show();
	}
}
