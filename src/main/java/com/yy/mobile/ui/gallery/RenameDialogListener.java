/*
 * Dialog-item action that opens an input dialog asking for a new album name. InputDialogCallback
 * then validates the text and renames the activity's album.
 */
package com.yy.mobile.ui.gallery;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;
import com.yy.mobile.ui.widget.dialog.DialogManager;

final class RenameDialogListener implements DialogItemListener {

	final StaggeredGridActivity	activity;

	RenameDialogListener(StaggeredGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick() {
		DialogManager dialogManager = activity.getDialogManager();

		String message = activity.getString(R.string.txt_please_input_album_name);
		String initName = activity.albumName;

		// The callback reaches the activity's album and anchor ids through this listener's
		// activity field.
		dialogManager.showInputDialog(message, true, new InputDialogCallback(this));
	}
}
