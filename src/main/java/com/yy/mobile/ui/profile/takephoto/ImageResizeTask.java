/*
 * Prepares picked or captured images in the background before they reach the caller. If any path
 * fails isValidImage, the whole batch yields null. Otherwise each non-GIF file is copied and
 * recompressed when resizing is on or it has a rotation tag. Every file is then copied into the
 * cache directory and renamed to a key built from its length and path. onPostExecute stores the
 * paths on the controller and, depending on mode, either returns them and finishes or shows the
 * first one in the preview.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.image.BitmapLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.ImageQuality;
import com.yy.mobile.image.ImageSize;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.ImageFileUtils;
import com.yy.mobile.util.MimeTypeUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.uploadMedia.media.UrlGenerator;

import java.io.File;

final class ImageResizeTask extends AsyncTask<String[], Integer, String[]> {
	final ImageSelectController owner;

	/**
	 * The request type from onResult: 1 and 3 return the result at once, and any other value shows
	 * a preview.
	 */
	private int mode;

	ImageResizeTask(ImageSelectController owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	private String moveToOutput(String inputPath) {
		// 转移到主要缓存目录
		String newPath = FileUtils.getCachePath(inputPath);
		// 目录不同时拷贝过去，拷贝失败则沿用原文件
		String oldDir = MimeTypeUtils.getParentDirectory(inputPath);
		String newDir = MimeTypeUtils.getParentDirectory(newPath);
		// Copies only when the parent directories differ, meaning both are non-null and unequal,
		// or exactly one is null; for example, /a/x.jpg bound for /b/x.jpg is copied, while two
		// null parents count as the same.
		if((oldDir != null && newDir != null) ? !oldDir.equals(newDir) : (oldDir != null || newDir != null)){
			// If the copy fails, the source path is kept, so the rename below acts on the original
			// file.
			if (!FileUtils.copyFile(inputPath, newPath)) {
				newPath = inputPath;
			}
		}

		// 重命名文件，增加比对md5
		File file = new File(newPath);
		long length = file.length();
		// The key is computed from the size and path after the copy, so the same path and size
		// always produce the same file name.
		String md5 = UrlGenerator.buildKey(length,newPath);

		Logger2.info("heron","md5 = " + md5 + ";destPath = " + newPath);

		// The new name sits in newPath's directory and takes the extension of inputPath, not of
		// newPath.
		String newFileName = FileUtils.getParentPath(newPath) + File.separator + md5
				+ FileUtils.getExtension(inputPath);

		Logger2.info("heron","path = " + newFileName);

		file.renameTo(new File(newFileName));
		
		// 记录待删除的缓存文件
		if (FileUtils.isTempFile(inputPath)) {
			// Records the pre-move file when FileUtils counts it as temporary, so that
			// deleteTempFiles can remove it once a result is returned.
			owner.tempFiles.add(new File(inputPath));
		}

		return newFileName;
	}

	@Override
	protected String[] doInBackground(String[]... params) {
		String[] imagePaths = params[0];
		for (String path : imagePaths) {
			// A single invalid path rejects the whole batch, and each mode in onPostExecute
			// decides what a null result means.
			if (!ImageFileUtils.isValidImage(path)) {
				return null;
			}
		}

		String[] results = new String[imagePaths.length];
		for (int i = 0; i < imagePaths.length; i++) {
			String inputPath = imagePaths[i];
			// gif直接移动，其他格式按需处理
			String suffix = FileUtils.getExtension(inputPath);
			// A null extension counts as non-GIF, and the check ignores case, so .GIF also passes
			// through without recompression.
			if (suffix == null || !suffix.equalsIgnoreCase(".gif")) {
				String targetPath;
				// 需要缩放
				if (owner.resizeEnabled) {
					// The millisecond timestamp plus the index keeps the names of files in one
					// batch distinct.
					String fileName = "resize_" + System.currentTimeMillis() + "_" + i + FileUtils.getSuffix(inputPath);
					PictureTakerActivity act = owner.activity;
					targetPath = FileUtils.getCacheFile(fileName).getPath();
					FileUtils.copyFile(inputPath, targetPath);
					
					// 压缩图片
					ImageOptions options = new ImageOptions(ImageSize.COMPRESSED, ImageQuality.NORMAL);
					Rect bound = ImageFileUtils.getImageBounds(inputPath);
					// Bounds are read from the untouched source: a 1200x600 image gets 60 because
					// its width exceeds 800, while an 800x800 image gets 85.
					if (bound.width() > 800 || bound.height() > 800) {
						ImageFileUtils.compressImage(targetPath, options, 60);
					} else {
						ImageFileUtils.compressImage(targetPath, options, 85);
					}
				} else {
					// 图片带旋转角度时重新压缩
					int degree = ImageFileUtils.getRotationDegree(inputPath);
					// Only a positive rotation triggers a recompress at ORIGINAL size; an image
					// with none is moved as it is.
					if (degree > 0) {
						String resizePath = "resize_" + System.currentTimeMillis() + "_" + i
								+ FileUtils.getSuffix(inputPath);
						PictureTakerActivity act = owner.activity;
						targetPath = FileUtils.getCacheFile(resizePath).getPath();
						FileUtils.copyFile(inputPath, targetPath);
						ImageOptions options = new ImageOptions(ImageSize.ORIGINAL, ImageQuality.NORMAL);
						ImageFileUtils.compressImage(targetPath, options, 85);
					} else {
						targetPath = inputPath;
					}
				}
				// 其他图片根据缩放情况移动
				results[i] = moveToOutput(targetPath);
			} else {
				// gif格式直接移动
				results[i] = moveToOutput(inputPath);
			}
		}
		return results;
	}

	@Override
	protected void onPostExecute(String[] result) {
		// The dialog was created in onPreExecute, so it is never null here.
		owner.progressDialog.dismissDialog();
		// Stored so that ConfirmClickListener can return these paths after the preview.
		owner.resultPaths = result;

		// 根据场景显示结果
		// 拍照：直接返回图片
		if (mode == 1) {
			owner.deleteTempFiles();
			// 返回结果
			if (result != null && result.length > 0) {
				String path = result[0];
				if (!TextUtils.isEmpty(path)) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra("portrait_clip_key", new String[] {path});
					owner.activity.setResult(Activity.RESULT_OK, resultIntent);
				} else {
					owner.activity.setResult(Activity.RESULT_CANCELED);
				}
			}
			owner.activity.finish();
		}
		// 多图选择
		else if(mode == 3) {
			owner.deleteTempFiles();
			// 返回结果
			if (result != null && result.length > 0) {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("portrait_clip_key", result);
				owner.activity.setResult(Activity.RESULT_OK, resultIntent);
			} else {
				owner.activity.setResult(Activity.RESULT_CANCELED);
			}
			owner.activity.finish();
		} else {
			// A null result leaves the preview without a bitmap; the root hidden in onPreExecute
			// is shown again in either case.
			Bitmap bmp = (result != null && result.length > 0)
					? BitmapLoader.decodeSampledBitmapFile(result[0], ImageOptions.defaultOptions()) : null;
			owner.previewImage.setImageBitmap(bmp);
			
			owner.rootView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPreExecute() {
		// Hidden while the task runs, and made visible again in onPostExecute only for preview
		// modes.
		owner.rootView.setVisibility(View.INVISIBLE);
		
		// Created on the first run and reused by later runs.
		if(owner.progressDialog == null) {
			owner.progressDialog = new com.yy.mobile.ui.widget.dialog.DialogManager(owner.activity);
		}
		owner.progressDialog.showProgressDialog(owner.activity.getString(R.string.str_loading_tips));
	}
}
