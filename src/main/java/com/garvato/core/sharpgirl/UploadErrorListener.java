package com.garvato.core.sharpgirl;

import android.widget.Toast;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class UploadErrorListener implements ErrorListener {
	final CompressAndUploadTask owner;

	UploadErrorListener(CompressAndUploadTask paramCompressAndUploadTask) {
		this.owner = paramCompressAndUploadTask;
	}

	@Override
	public final void onErrorResponse(RequestError paramRequestError) {
		this.owner.owner.uploadQueue.remove(this.owner.photo);
		Toast.makeText(this.owner.owner.getContext(),
				paramRequestError.getMessage(), 1).show();
		this.owner.owner.notifyClients(IPhotoSubmitClient.class,
				"onImageFormSubmitError", new Object[0]);
	}
}
