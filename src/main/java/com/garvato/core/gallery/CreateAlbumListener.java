/*
 * Turns the reply to creating an album into an onCreateAlbum callback. The callback carries a
 * success flag, an error message, the decoded AlbumInfo and the requestType field. On success the
 * new album is also stored under userId in the manager. ApiResult.parse2 parses the envelope; only
 * its data object is decoded here.
 */
package com.garvato.core.gallery;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.garvato.core.gallery.module.AlbumInfo;

final class CreateAlbumListener implements ErrorListener, ResponseListener {
    private CreateAlbumListener(GalleryManager core) {
        this.core = core;
    }

    CreateAlbumListener(GalleryManager core, byte unused) {
        this(core);
    }

    int requestType;
    long userId;

    @Override
    public final void onResponse(Object response) {
        // The response is cast to String, so a body of any other type throws out of this method.
        ApiResult res = ApiResult.parse2((String) response);
        if (!res.isSuccess()) {
            this.core.notifyClients(IGalleryClient.class, "onCreateAlbum", new Object[]{Boolean.valueOf(res.isSuccess()), res.getErrMsg(), null, Integer.valueOf(requestType)});
        } else {
            JsonObject data = res.getData();
            Gson gson = new Gson();
            AlbumInfo photo = gson.fromJson(data, new CreateAlbumTypeToken(this).getType());
            this.core.notifyClients(IGalleryClient.class, "onCreateAlbum", new Object[]{Boolean.valueOf(res.isSuccess()), "", photo, Integer.valueOf(requestType)});
            // The album is stored only on success, and only after clients have been notified.
            this.core.putAlbum(userId, photo);
        }
    }

    final GalleryManager core;

    @Override
    public final void onErrorResponse(RequestError error) {
        // Transport errors report false with an empty message and a null album.
        this.core.notifyClients(IGalleryClient.class, "onCreateAlbum", new Object[]{Boolean.valueOf(false), "", null, Integer.valueOf(requestType)});
    }
}
