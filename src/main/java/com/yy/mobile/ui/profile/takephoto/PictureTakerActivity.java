/*
 * Runs one capture flow: camera, single-image pick or multi-image album pick, chosen by
 * takeMethod. It collects the paths in onActivityResult, checks that each one is an image, and
 * passes them to the controller through deliverResult. styleMode picks the controller: 1 and 2 use
 * ImageSelectController, with resizing off for 2, and every other value uses PhotoEditController,
 * with cropping enabled for 4. onSaveInstanceState writes the style, the edit path, the method,
 * the results and the camera file name under the same keys onCreate reads. After a restore, cached
 * results are posted back to the controller and no new capture starts.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.duowan.mobile.jlmusic.R;
import com.duowan.mobile.YYApp;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.ImageUtils;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.photopicker.AlbumPickActivity;
import com.yy.mobile.ui.widget.photopicker.PhotoPickerConfig;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.utils.StringChecker;

import java.io.File;
import java.util.ArrayList;

/**
 * <p>Description: 拍照/选择照片/编辑照片，具体处理由控制器完成。</p>
 */
public class PictureTakerActivity extends BaseActivity {

	/**
	 * Package-private so that CameraPermissionCallback can dismiss the dialog; it is created
	 * lazily in selectCameraManager.
	 */
	DialogManager dialogHelper;
	
	/**
	 * Holds only a file name inside the cache directory. It is saved in state because the camera
	 * activity can outlive this one.
	 */
	private String cameraFilePath;
	
	private PhotoController controller;

	/** 拍照方式 */
	int takeMethod;
	/** 用户编辑的图片，当takeMethod为0时有效 */
	private String editPhotoPath;
	/** 最终处理结果，可能是文件系统上的图片路径 */
	private String[] resultPaths;
	/** 多图选择时的初始选中图片 */
	private ArrayList<String> selectedPaths;
	/** 应用场景 */
	private int styleMode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle args;
		// 框架复活场景，优先读取框架参数
		if (savedInstanceState != null) {
			// A restored bundle holds only the keys written in onSaveInstanceState; the selected
			// paths are not among them, so after a restore selectedPaths is null.
			args = savedInstanceState;
		}
		// 正常创建场合
		else {
			// A normal start reads the same keys from the launch extras that a restore reads from
			// the saved bundle.
			args = getIntent().getExtras();
		}

		/* 获取拍照方式 */
		// 从控制参数中读取【编辑图片路径】，如果存在则走正常流程（带编辑功能）
		editPhotoPath = args.getString("edit_photo_path_key");
		// 应用场景
		styleMode = args.getInt("act_style_key", 1);
		// The style defaults to 1 when the key is absent, and the method defaults to 2.
		Logger2.error(this, "kestrel : onCreate, savedInstanceState = " 
				+ savedInstanceState + ", mPath = " + editPhotoPath + ", mStyle = " + styleMode);
		// A non-empty edit path forces method 0, whatever the extras say.
		if (!StringChecker.isEmpty(editPhotoPath)) {
			takeMethod = 0;
		} else {
			// 否则从控制参数中读取【拍照的方式】
			takeMethod = args.getInt("take_photo_method_key", 2);
		}

		/* 制定拍照业务使用的控制器 */
		// 照片编辑场景
		if (styleMode != 1 && styleMode != 2) {
			// 照片编辑控制器
			PhotoEditController editController = new PhotoEditController(this);
			// 是否需要图片裁剪
			if (styleMode == 4) {
				// Any style other than 1 or 2 edits, but only 4 turns on cropping.
				editController.enableCrop();
			}
			controller = editController;
		}
		// 选图片场景
		else { 
			// 是否缩放小图
			boolean resizeEnabled = styleMode != 2;
			// 图片选择控制器
			controller = new ImageSelectController(this, resizeEnabled);
			// Read only in the select branch, so an edit flow keeps this null.
			selectedPaths = args.getStringArrayList("act_extra_key_selected");
		}
		getWindow().setBackgroundDrawableResource(R.color.white);
		
		// The controller's view has to exist before any result is delivered, since both
		// controllers write into it.
		View convertView = controller.createView();
		setContentView(convertView);
		
		/* 设置返回结果 */
		// 如果是被框架复活的情况，加载最终的处理结果
		if (savedInstanceState != null) {
			String[] cachedPaths = savedInstanceState.getStringArray("result_path_key");
			// Posting lets delivery run in a later message instead of inside onCreate. When the
			// cached paths are missing or any one is not an image, nothing is redelivered.
			if(allImagesValid(cachedPaths)) {
				// 直接返回结果
				YYApp.mainHandler.post(new DeliverResultRunnable(this, cachedPaths));
			}
			
			cameraFilePath = savedInstanceState.getString("take_photo_file_path");
			
			// Returning here keeps a restore from launching a second capture.
			return;
		}

		// 未被复活的情况：如果直接传入了路径，表示启动方已经拿到图片，只用作编辑
		if (takeMethod == 0) {
			// Method 0 already has its image, so it goes straight to the controller with request
			// type 0.
			deliverResult(new String[] {editPhotoPath}, takeMethod);
			
			return;
		}
		
		// 拍照、选照片
		takePhoto();
	}

	public void takePhoto() {
		// 拍照
		if (takeMethod == 1 || takeMethod == 0) {
			// Method 0 also lands here, so a retake from the edit screen opens the camera.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraFilePath = "picture_" + System.currentTimeMillis() + ".jpg";
			File file = FileUtils.getCacheFile(cameraFilePath);
			// Removes any file already at this name, so the image check in onActivityResult sees
			// only what the camera wrote.
			file.delete();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			try {
				startActivityForResult(intent, 1);
			} catch (Exception e) {
				Logger2.error(this, "takePotoFromCamera fail, %s", e);
			}
		}
		// 相册 选择照片
		else if (takeMethod == 2) {
			Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
			try {
				startActivityForResult(intent, 2);
			} catch (Exception e) {
				Logger2.error(this, "selectPhoto fail, %s", e);
			}
		}
		// 多图选择
		else if (takeMethod == 3) {
			PhotoPickerConfig config = new PhotoPickerConfig();
			// The album picker allows up to 9 images.
			config.setPictureAmount(9);
			config.setCompleteButtonText("确定");
			// 如果制定了初始选图，设置
			if(selectedPaths != null && !selectedPaths.isEmpty()) {
				config.setSelectedPaths(selectedPaths);
			}
			AlbumPickActivity.pick(this, 3, config.toBundle());
		}
	}
	
	/**
	 * 通过拍摄/选择得到的图片，分类处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes match takeMethod: 1 for camera, 2 for single pick, 3 for album pick. The
		// same code is handed to the controller as its request type.
		String[] resultImages = null;
		if (resultCode == Activity.RESULT_OK) {
			// 拍照
			if (requestCode == 1) {
				// The file name comes from cameraFilePath, which onCreate restores if this
				// activity was recreated while the camera was open.
				File file = FileUtils.getCacheFile(cameraFilePath);
				Logger2.info(this, "PictureTaskerAct.onActivityResult, file = " + file);
				// 检查图片有效图
				if (ImageUtils.isImage(file)) {
					Logger2.info(this, "PictureTaskerAct.onActivityResult, file is image");
					resultImages = new String[] {file.getPath()};
				}
			}
			// 拍照未得到有效图片时，按选图结果处理
			if (resultImages == null) {
				// 多图选择
				if(requestCode == 3) {
					if(data != null) {
						ArrayList<String> paths = data.getStringArrayListExtra("result_params_selected_paths");
						resultImages = new String[paths.size()];
						paths.toArray(resultImages);
					}
				}
				// 单图选择	
				else {
					if (data != null) {
						Uri uri = data.getData();
						Logger2.info("plover", "PictureTaskerAct.onActivityResult, uri = " + uri);
						String photoPath = FileUtils.getPathFromUri(this, uri);
						resultImages = new String[] {photoPath};
					}
				}
			}
		}
		
		// A cancelled, empty or partly invalid result closes the screen without delivering
		// anything.
		if (resultImages == null || !allImagesValid(resultImages)) {
			finish();
		} else {
			deliverResult(resultImages, requestCode);
		}
	}
	
	/**
	 * 处理图片处理的最终结果，返回给启动页面控制器
	 * @param results 最终可用的图片结果路径
	 * @param requestType 结果请求码，用于区分返回方式
	 */
	final void deliverResult(String[] results, int requestType) {
		// Stored first so that onSaveInstanceState can cache these paths for redelivery after a
		// restore.
		this.resultPaths = results;
		controller.onResult(results, requestType);
	}

	/**
	 * 检查给定路径是否为有效的图片数组
	 */
	private static boolean allImagesValid(String[] imagePaths) {
		// A null or empty array counts as invalid, so the caller never delivers an empty batch.
		if (imagePaths == null || imagePaths.length == 0) {
			return false;
		}

		for (int i = 0; i < imagePaths.length; i++) {
			if (!ImageUtils.isImage(imagePaths[i])) {
				return false;
			}
		}

		return true;
	}

	@Override
	public void onBackPressed() {
		// The controller sets RESULT_CANCELED and removes its files before super finishes the
		// activity.
		controller.cancel();
		super.onBackPressed();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("act_style_key", styleMode);
		outState.putString("edit_photo_path_key", editPhotoPath);
		outState.putInt("take_photo_method_key", takeMethod);
		outState.putStringArray("result_path_key", resultPaths);
		outState.putString("take_photo_file_path", cameraFilePath);
	}
	
	/**
     * 检查相机权限，未授予时提示并关闭页面
     */
	public void selectCameraManager() {
		// Only checks the permission, and shows a notice when it is missing; closing that notice
		// finishes the activity through CameraPermissionCallback.
		boolean isHaveCAMERAPermission = (getPackageManager().checkPermission("android.permission.CAMERA", getPackageName()) == PackageManager.PERMISSION_GRANTED);
		// 是否启用了相机使用权限
        if (!isHaveCAMERAPermission) {
        	if(dialogHelper == null) {
    			dialogHelper = getDialogManager();
    		}
        	dialogHelper.showOkDialog(getContext().getString(R.string.camera), false, false, new CameraPermissionCallback(this));
        }
	}
}
