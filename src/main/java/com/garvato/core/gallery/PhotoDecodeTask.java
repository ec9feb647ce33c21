/*
 * Decodes a successful photo-query reply off the calling thread and hands the result to
 * PhotoDecodeCallback. It re-parses the raw JSON string with ApiResult.parse2 and decodes data
 * into a PhotoInfo. requestType is captured at construction so the callback can route the update
 * by it.
 */
package com.garvato.core.gallery;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.gallery.module.PhotoInfo;

final class PhotoDecodeTask implements Runnable {
    String json;
    int requestType;

    public PhotoDecodeTask(PhotoQueryListener listener, String json, int requestType) {
        this.listener = listener;
        this.json = json;
        this.requestType = requestType;
    }

    @Override
    public final void run() {
        ApiResult res = ApiResult.parse2(this.json);
        JsonObject data = res.getData();
        Gson gson = new Gson();
        PhotoInfo photoInfo = gson.fromJson(data, new PhotoInfoTypeToken(this).getType());
        // photoInfo is null when data is missing; the callback is still posted and passes null to
        // clients.
        if (photoInfo != null) Logger2.info(this, "onNewQueryPhotoDec onResponse, photoInfo ", photoInfo.totalNum);
        // results are delivered on the main thread
        new Handler(Looper.getMainLooper()).post(new PhotoDecodeCallback(this, res, photoInfo));
    }

    final PhotoQueryListener listener;
}
