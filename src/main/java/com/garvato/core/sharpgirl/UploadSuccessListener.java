package com.garvato.core.sharpgirl;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class UploadSuccessListener implements ResponseListener {
	final CompressAndUploadTask owner;

	UploadSuccessListener(CompressAndUploadTask paramCompressAndUploadTask) {
		this.owner = paramCompressAndUploadTask;
	}

	@Override
	public final void onResponse(Object paramObject) {
		String str = (String) paramObject;
		Logger2.info(this, "sharpdev, upload photo response = " + str
				+ ", path = " + this.owner.photo.imagePath);
		this.owner.owner.uploadQueue.remove(this.owner.photo);
		this.owner.owner.notifyClients(IPhotoSubmitClient.class,
				"onImageFormSubmitSuccess", new Object[] { str });
	}
}
