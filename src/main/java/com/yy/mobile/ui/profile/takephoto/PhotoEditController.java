/*
 * Controls the edit screen. The incoming image is copied into the cache, the copy is loaded into a
 * CropImageView, and the user can rotate it, retake it or confirm the crop. createView has to run
 * before onResult, because onResult writes to cropView. tempImagePath tracks the working copy so
 * that cancel, retake and crop confirm can delete it.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.duowan.mobile.jlmusic.R;
import com.duowan.mobile.utils.IdGenerator;
import com.yy.mobile.image.BitmapLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.widget.cropper.CropImageView;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;

/**
 * 拍照完成后进行编辑操作的页面 代表一种PhotoConroller对图片的处理方式
 */
public final class PhotoEditController implements PhotoController {
	/** 剪裁视图 */
	CropImageView cropView;
	
	PictureTakerActivity activity;
	/**
	 * The listeners are built with this during field initialisation and read cropView and activity
	 * only when clicked.
	 */
	private View.OnClickListener retakeListener = new RetakeClickListener(this);
	
	private View.OnClickListener confirmListener = new CropConfirmClickListener(this);
	
	private View.OnClickListener rotateListener = new RotateClickListener(this);
	
	/** 当前操作的目标文件存储路径，操作完成后删除 */
	private String tempImagePath;
	/** 当前页面是否打开了剪裁功能，默认为false */
	private boolean cropEnabled;

	public PhotoEditController(PictureTakerActivity act) {
		this.activity = act;
	}

	/**
	 * Works before or after createView: the flag is stored for createView to apply, and an
	 * existing view is updated right away.
	 */
	public void enableCrop() {
		cropEnabled = true;
		if (cropView != null) {
			cropView.setEnabled(true);
		}
	}
	
	@Override
	public View createView() {
		View convertView = LayoutInflater.from(activity).inflate(R.layout.act_create_topic_photo_clip, null);
		cropView = ((CropImageView) convertView.findViewById(R.id.img_photoclip));
		cropView.setEnabled(cropEnabled);
		// Sets the window up before layout; CropLayoutListener refreshes it once the view has its
		// size.
		cropView.initCropWindow();
		convertView.findViewById(R.id.photo_tick).setOnClickListener(confirmListener);
		convertView.findViewById(R.id.photo_delete).setOnClickListener(retakeListener);
		((ImageView) convertView.findViewById(R.id.photo_rotate)).setOnClickListener(rotateListener);
		// The listener is never removed, so it runs on every later layout pass as well.
		convertView.getViewTreeObserver().addOnGlobalLayoutListener(new CropLayoutListener(this));
		return convertView;
	}

	private void finishActivity() {
		if (activity != null)
			activity.finish();
		return;
	}

	@Override
	public void onResult(String[] imagePaths, int requestType) {
		// Only the first path is used, and an empty array is treated like a missing path.
		String bmpPath = imagePaths.length > 0 ? imagePaths[0] : null;
		Logger2.debug(this, "kestrel : PhotoEditCtrl onresult, bmpPath = " + bmpPath);
		// A dot is required so the suffix can be cut below; a path with no dot finishes the
		// activity without setting a result.
		if (StringUtils2.isEmpty(bmpPath) || bmpPath.lastIndexOf(".") == -1) {
			Logger2.warn(this, "onResult bmtppath is NULL");
			finishActivity();
			return;
		}

		// 默认对原始图片进行拷贝，不直接操作原来的图片
		String fileName = "bmp_temp_name" + IdGenerator.nextId() + bmpPath.substring(bmpPath.lastIndexOf("."));
		PictureTakerActivity act = activity;
		// The suffix starts at the last dot anywhere in the path, so /sd/x.jpg gives .jpg, but
		// /a.b/photo gives .b/photo.
		String toDir = FileUtils.getCacheFile(fileName).getAbsolutePath();
		// Edits act on the copy, so the original file is never changed; if the copy fails, the
		// activity finishes.
		if (FileUtils.copyFile(bmpPath, toDir)) {
			this.tempImagePath = toDir;
		} else {
			Logger2.warn(this, "copy file not successful, onResult bmpPath = " + bmpPath);
			finishActivity();
			return;
		}

		// 通过拷贝后的图片，编辑
		Bitmap bmp = BitmapLoader.decodeSampledBitmapFile(tempImagePath, ImageOptions.defaultOptions());
		// If decoding fails, the activity finishes while tempImagePath still names the copy.
		if (bmp == null) {
			Logger2.warn(this, "decodeSampledBitmapFile not successful, onResult bmpPath = " + bmpPath);
			finishActivity();
			return;
		}

		cropView.setCropBitmap(bmp);
	}

	@Override
	public void cancel() {
		deleteTempImage();
		activity.setResult(Activity.RESULT_CANCELED);
	}

	public void deleteTempImage() {
		if (this.tempImagePath != null) {
			Logger2.info(this, "deleteTempImage path=" + this.tempImagePath);
			FileUtils.deleteFile(this.tempImagePath);
			// Cleared after deleting, so a second call does nothing.
			this.tempImagePath = null;
		}
	}
}
