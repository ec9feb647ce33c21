/*
 * Handles the reply to editing an album. On success it decodes data into an AlbumInfo and reports
 * to clients via onModifyAlbum. The report carries the success flag, the message, the reply's
 * album id, userId, the name and the description. It then copies the new name and description onto
 * the album the manager holds for userId. A failed result reports the stored albumId with an empty
 * name and description.
 */
package com.garvato.core.gallery;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.garvato.core.gallery.module.AlbumInfo;

final class ModifyAlbumListener implements ErrorListener, ResponseListener {

    private ModifyAlbumListener(GalleryManager core) {
        this.core = core;
    }

    ModifyAlbumListener(GalleryManager core, byte unused) {
        this(core);
    }

    long albumId;
    long userId;

    @Override
    public final void onResponse(Object response) {
        ApiResult res = ApiResult.parse2((String) response);
        if (!res.isSuccess()) {
            this.core.notifyClients(IGalleryClient.class, "onModifyAlbum", new Object[]{Boolean.valueOf(res.isSuccess()), res.getErrMsg(), Long.valueOf(this.albumId), Long.valueOf(this.userId), "", ""});
        } else {
            JsonObject data = res.getData();
            Gson gson = new Gson();
            AlbumInfo photo = gson.fromJson(data, new ModifyAlbumTypeToken(this).getType());
            // The album id reported here comes from the decoded reply, not from the albumId field;
            // a missing data object makes photo null and throws here.
            this.core.notifyClients(IGalleryClient.class, "onModifyAlbum", new Object[]{Boolean.valueOf(res.isSuccess()), res.getErrMsg(), Long.valueOf(photo.albumId), Long.valueOf(this.userId), photo.albumName, photo.albumDesc});
            // keep the cached album in step with the server's copy
            AlbumInfo album = this.core.getAlbum(this.userId, photo.albumId);
            // If the manager holds no such album, nothing is updated; otherwise only the name and
            // description are copied.
            if ((res.isSuccess()) && (album != null)) {
                album.albumName = photo.albumName;
                album.albumDesc = photo.albumDesc;
            }
        }
    }

    final GalleryManager core;

    @Override
    public final void onErrorResponse(RequestError error) {
        // Transport errors report false, an album id of 0 boxed as an Integer, the userId field,
        // and an empty name and description.
        this.core.notifyClients(IGalleryClient.class, "onModifyAlbum", new Object[]{Boolean.valueOf(false), "", Integer.valueOf(0), Long.valueOf(this.userId), "", ""});
    }
}
