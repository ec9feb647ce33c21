/*
 * Validates the text typed into the rename dialog and, when it is valid, asks the gallery core to
 * modify the activity's album using that text as the new name.
 */
package com.yy.mobile.ui.gallery;

import com.duowan.mobile.jlmusic.R;
import android.text.TextUtils;
import android.widget.Toast;

import com.yy.mobile.ui.widget.dialog.OnInputDialogListener;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryCore;

final class InputDialogCallback implements OnInputDialogListener {
	private final RenameDialogListener	renameListener;

	InputDialogCallback(RenameDialogListener renameListener2) {
		super();
		this.renameListener = renameListener2;
	}

	@Override
	public final void cancel() {
	}

	@Override
	public final boolean confirm(String text) {
		// Trimming first makes whitespace-only input count as empty, and the length limit applies
		// to the trimmed text.
		String inputText = text.trim();
		if (TextUtils.isEmpty(inputText)) {
			Toast.makeText(renameListener.activity.getContext(), R.string.txt_input_can_not_empty, Toast.LENGTH_SHORT).show();
			return false;
		}
		// At most 10 characters are accepted: a trimmed 11-character name shows the too-many toast
		// and returns false without contacting the core.
		if (inputText.length() > 10) {
			Toast.makeText(renameListener.activity.getContext(), R.string.txt_input_too_many, Toast.LENGTH_SHORT).show();
			return false;
		}
		IGalleryCore core = CoreManager2.getCore(IGalleryCore.class);
		core.modifyAlbum(renameListener.activity.albumId, renameListener.activity.anchorId, inputText, "");
		return true;
	}
}
