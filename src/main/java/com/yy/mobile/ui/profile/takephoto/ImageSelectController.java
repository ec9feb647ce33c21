/*
 * Controls the pick-only screens. createView inflates a preview image with confirm and cancel
 * buttons, and onResult starts an ImageResizeTask with the request type as its mode. The task
 * writes resultPaths, tempFiles, progressDialog and the preview, which the confirm and cancel
 * listeners later read. These fields are therefore package-private state shared by the task and
 * the listeners.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.widget.dialog.DialogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImageSelectController implements PhotoController {

	PictureTakerActivity activity;
	DialogManager progressDialog;
	View rootView;
	ImageView previewImage;
	/** 是否缩放图片 */
	boolean resizeEnabled = true;
	/** 处理过程中记录的待删除缓存文件 */
	List<File> tempFiles = new ArrayList<File>();
	/** 处理完成后的图片路径 */
	String[] resultPaths;

	public ImageSelectController(PictureTakerActivity activity, boolean resizeEnabled) {
		this.activity = activity;
		this.resizeEnabled = resizeEnabled;
	}

	@Override
	public View createView() {
		rootView = LayoutInflater.from(activity).inflate(R.layout.act_photo_change_layout, null);
		this.previewImage = (ImageView) rootView.findViewById(R.id.iv_big_open);
		rootView.findViewById(R.id.tv_cfm_open).setOnClickListener(new ConfirmClickListener(this));
		rootView.findViewById(R.id.tv_cancel_open).setOnClickListener(new CancelClickListener(this));
		return rootView;
	}

	@Override
	public void onResult(String[] imagePaths, int requestType) {
		// A new task is created for each result, because an AsyncTask instance can be executed
		// only once.
		new ImageResizeTask(this, requestType).execute(imagePaths);
	}

	final void deleteTempFiles() {
		for (File file : tempFiles) {
			// Delete results are ignored, and the list is not cleared, so a later call tries the
			// same files again.
			file.delete();
		}
	}

	@Override
	public void cancel() {
		deleteTempFiles();
		activity.setResult(android.app.Activity.RESULT_CANCELED);
	}
}
