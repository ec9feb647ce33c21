package com.garvato.core.sharpgirl;

import android.app.Activity;
import android.os.AsyncTask;

import com.yy.mobile.http.DefaultRequestParams;
import com.yy.mobile.http.FilePart;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;

import java.io.File;

final class CompressAndUploadTask extends AsyncTask {
	final Activity activity;
	final PhotoItem photo;
	final String uid;
	final String hash;
	final String uploadUrl;
	final SharpGirlCore owner;

	CompressAndUploadTask(SharpGirlCore core, Activity act, PhotoItem ptoto,
			String uid, String hash, String url) {
		this.owner=core;
		this.activity=act;
		this.photo = ptoto;
		this.uid = uid;
		this.hash = hash;
		this.uploadUrl = url;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return SharpGirlCore.compressImage(((String[]) params)[0]);
	}

	@Override
	protected final void onPostExecute(Object path) {
		super.onPostExecute((String) path);
		if (StringUtils2.isEmpty((String) path)) {
			this.owner.uploadQueue.remove(photo);
			Logger2.error(this, "sharpdev, compress bitmap onPostExecute path is null");
			return;
		} else {
			this.photo.imagePath = ((String) path);
			RequestParams params = new DefaultRequestParams();
			params.put("uid", this.uid);
			params.put("hash", this.hash);
			File localFile = new File((String) path);
			params.getFileParts().put("Filedata", new FilePart(localFile,
					localFile.getName(), "image/png", (byte) 0));
			RequestManager.getInstance().addUploadRequest(this.uploadUrl, params,
					new UploadSuccessListener(this), new UploadErrorListener(
							this), new UploadFinishListener(this));
		}
	}
}
