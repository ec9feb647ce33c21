/*
 * Processes the reply to deleting photos in batch. Each handled outcome is reported through
 * onBatchDetelePhoto with one nine-argument layout: albumId, photoId, userId, success count,
 * succeeded ids, fail count, failed ids, result code and error message. On result 0 it decodes
 * data into a BatchDeletePhotoInfo and calls setAutoUpload(true). It then asks the manager to
 * remove the succeeded ids under albumId and photoId, and notifies. Nonzero results and transport
 * errors notify with zero counts and null id lists. The three id fields must be set before a reply
 * arrives.
 */
package com.garvato.core.gallery;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.TimeoutError;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.gallery.module.BatchDeletePhotoInfo;

final class BatchDeletePhotoListener implements ErrorListener, ResponseListener {
    private BatchDeletePhotoListener(GalleryManager core) {
        this.core = core;
    }

    BatchDeletePhotoListener(GalleryManager core, byte unused) {
        this(core);
    }

    long albumId;
    long photoId;
    long userId;

    @Override
    public final void onResponse(Object response) {
        try {
            JsonObject jo = new JsonParser().parse(response.toString()).getAsJsonObject();
            int result = jo.getAsJsonPrimitive("result").getAsInt();
            // For a nonzero result, the errMsg string becomes the last argument when present;
            // otherwise an empty string is sent.
            if (result != 0) {
                if (jo.getAsJsonPrimitive("errMsg") == null) {
                    Logger2.warn(this, "QueryStaggerListResponse resultCode not zero is "
                            + result);
                    this.core.notifyClients(IGalleryClient.class, "onBatchDetelePhoto", new Object[]{
                            Long.valueOf(this.albumId), Long.valueOf(this.photoId), Long.valueOf(this.userId), Integer.valueOf(0), null, Integer.valueOf(0), null, Integer.valueOf(result), ""});
                } else {
                    Logger2.warn(this, "QueryStaggerListResponse resultCode not zero is "
                            + result + " errorMsg "
                            + jo.getAsJsonPrimitive("errMsg"));
                    this.core.notifyClients(IGalleryClient.class, "onBatchDetelePhoto", new Object[]{
                            Long.valueOf(this.albumId), Long.valueOf(this.photoId), Long.valueOf(this.userId), Integer.valueOf(0), null, Integer.valueOf(0), null, Integer.valueOf(result), jo.getAsJsonPrimitive("errMsg").getAsString()});
                }
            } else {
                JsonObject data = jo.getAsJsonObject("data");
                Gson gson = new Gson();
                // setAutoUpload(true) runs before decoding, so it takes effect even if the decode
                // or removal below throws.
                this.core.setAutoUpload(true);
                BatchDeletePhotoInfo info = gson.fromJson(data, new BatchDeletePhotoInfoTypeToken(this).getType());
                // If "data" is missing, Gson returns null, this line throws into the catch, and no
                // client is notified.
                this.core.removePhotos(this.albumId, this.photoId, info.succPhotoIds);
                this.core.notifyClients(IGalleryClient.class, "onBatchDetelePhoto", new Object[]{
                        Long.valueOf(this.albumId), Long.valueOf(this.photoId), Long.valueOf(this.userId), Integer.valueOf(info.succCount), info.succPhotoIds, Integer.valueOf(info.failCount), info.failPhotoIds, Integer.valueOf(result), ""});
            }
        } catch (Exception e) {
            // Exceptions are only logged; effects already applied, such as setAutoUpload, remain
            // without any client callback.
            Logger2.warn(this, "rk -- json " + e);
        }
    }

    final GalleryManager core;

    @Override
    public final void onErrorResponse(RequestError error) {
        if (error instanceof TimeoutError) Logger2.warn(this, "request time out.");
        if (error.responseData != null) Logger2.warn(this, "request fail. code:%d", error.responseData.statusCode);
        // Transport failures are reported with result code 1001 and zero counts, giving clients
        // the same callback shape as a server-side failure.
        this.core.notifyClients(IGalleryClient.class, "onBatchDetelePhoto", new Object[]{
                Long.valueOf(this.albumId), Long.valueOf(this.photoId), Long.valueOf(this.userId), Integer.valueOf(0), null, Integer.valueOf(0), null, Integer.valueOf(1001), ""});
    }
}
