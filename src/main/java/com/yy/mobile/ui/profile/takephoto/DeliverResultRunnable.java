package com.yy.mobile.ui.profile.takephoto;

/** 异步投递框架复活之后缓存的处理结果 */
final class DeliverResultRunnable implements Runnable {
	final PictureTakerActivity activity;
	final String[] paths;

	DeliverResultRunnable(PictureTakerActivity activity, String[] paths) {
		this.activity = activity;
		this.paths = paths;
	}

	@Override
	public void run() {
		// Passes takeMethod as the request type; after a restore this is the saved value.
		activity.deliverResult(paths, activity.takeMethod);
	}
}
