/*
 * Reports the reply to deleting an album as onDeleteAlbum, carrying the success flag, message,
 * userId and albumId. On success the album is also removed from the manager. The public albumId
 * and userId fields are the only link to the request, so they must be set before a reply arrives.
 */
package com.garvato.core.gallery;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;

final class DeleteAlbumListener implements ErrorListener, ResponseListener {
    private DeleteAlbumListener(GalleryManager core) {
        this.core = core;
    }

    DeleteAlbumListener(GalleryManager core, byte unused) {
        this(core);
    }

    public long albumId;
    public long userId;

    @Override
    public final void onResponse(Object response) {
        ApiResult res = ApiResult.parse2((String) response);
        this.core.notifyClients(IGalleryClient.class, "onDeleteAlbum", new Object[]{Boolean.valueOf(res.isSuccess()), res.getErrMsg(), Long.valueOf(this.userId), Long.valueOf(this.albumId)});
        // Removal follows notification and is skipped on failure, leaving the manager's album in
        // place.
        if (res.isSuccess()) this.core.removeAlbum(userId, albumId);
    }

    final GalleryManager core;

    @Override
    public final void onErrorResponse(RequestError error) {
        this.core.notifyClients(IGalleryClient.class, "onDeleteAlbum", new Object[]{Boolean.valueOf(false), "", Long.valueOf(this.userId), Long.valueOf(this.albumId)});
    }
}
