/*
 * Handles the crop confirm button: the cropped bitmap is saved as a uniquely named JPEG in the
 * cache, the editor's working copy is deleted, and the saved path is returned under
 * portrait_clip_key. When there is no bitmap or anything throws, result code 2 is set instead.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.duowan.mobile.utils.IdGenerator;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.log.Logger2;

import java.io.File;

final class CropConfirmClickListener implements View.OnClickListener {
	final PhotoEditController controller;

	CropConfirmClickListener(PhotoEditController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		try {
			Bitmap bitmap = controller.cropView.getCroppedImage();
			if (bitmap != null) {
				// 剪裁出照片
				String name = "photo_clip_temp" + IdGenerator.nextId() + ".jpg";
				File file = FileUtils.getCacheFile(name);
				FileUtils.saveBitmap(bitmap, file.getPath());

				// 返回结果
				controller.deleteTempImage();
				Intent resultIntent = new Intent();
				resultIntent.putExtra("portrait_clip_key", file.getPath());
				controller.activity.setResult(Activity.RESULT_OK, resultIntent);
			} else {
				// 未得到剪裁结果
				controller.activity.setResult(2);
			}
		} catch (Exception e) {
			// An exception from cropping or saving is logged here and turned into result code 2.
			Logger2.error(this, e);
			// 异常情况
			controller.activity.setResult(2);
		}
		// Runs on both success and failure, so one tap always closes the screen.
		controller.activity.finish();
	}
}
