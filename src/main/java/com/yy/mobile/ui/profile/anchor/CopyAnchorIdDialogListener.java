/*
 * Dialog item handler that logs a "Copy" statistics event, copies the number stored in the
 * activity's anchorDataStamp to the clipboard as text and shows a short toast.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class CopyAnchorIdDialogListener implements DialogItemListener {
	final NewAnchorInfoActivity activity;
	
	CopyAnchorIdDialogListener(NewAnchorInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick() {
		StatisticsClient sc = CoreManager.getCore(StatisticsClient.class);
		sc.reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "NickNameNum", "Copy");
	    // Below API level 11 the event is still reported, but nothing is copied and no toast
	    // appears; android.content.ClipboardManager exists only from API 11.
	    if (Build.VERSION.SDK_INT >= 11)
	    {
	        ClipboardManager cmb = (ClipboardManager)this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
	        // NickNameClickListener stores the clicked span's number here before this menu opens;
	        // for example 12345 is copied as the text "12345".
	        cmb.setText(String.valueOf(this.activity.anchorDataStamp));
	        Toast.makeText(this.activity, "数字已复制", Toast.LENGTH_SHORT).show();
	     }
	 }
}
