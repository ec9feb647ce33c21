/*
 * Handles the confirm button on the preview screen: it deletes the recorded temp files, then
 * returns the first processed path under portrait_clip_key with RESULT_OK.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final ImageSelectController controller;

	ConfirmClickListener(ImageSelectController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		// 获取结果
		controller.deleteTempFiles();
		// If there are no results, or the first path is empty, the activity stays open. Only the
		// first path is returned, as a single string.
		if (controller.resultPaths != null && controller.resultPaths.length > 0) {
			String path = controller.resultPaths[0];
			if (!TextUtils.isEmpty(path)) {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("portrait_clip_key", path);
				controller.activity.setResult(android.app.Activity.RESULT_OK, resultIntent);
				controller.activity.finish();
			}
		}
	}
}
