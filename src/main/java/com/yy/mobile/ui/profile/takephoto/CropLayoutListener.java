/*
 * Registered on the edit view's tree observer, this calls updateCropWindow after every global
 * layout pass, not only the first one.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.view.ViewTreeObserver;

/**
 * 剪裁页面布局完成时的回调
 */
final class CropLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PhotoEditController controller;

	CropLayoutListener(PhotoEditController controller) {
		this.controller = controller;
	}

	@Override
	public void onGlobalLayout() {
		controller.cropView.updateCropWindow();
	}
}
