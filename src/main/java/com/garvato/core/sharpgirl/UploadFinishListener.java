package com.garvato.core.sharpgirl;

import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;

final class UploadFinishListener implements ProgressListener {
	final CompressAndUploadTask owner;

	UploadFinishListener(CompressAndUploadTask paramCompressAndUploadTask) {
		this.owner = paramCompressAndUploadTask;
	}

	@Override
	public final void onProgress(ProgressInfo paramProgressInfo) {
	}
}
