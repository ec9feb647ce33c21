/*
 * Runs on the main thread with the result of a PhotoDecodeTask. It always reports the result code,
 * an empty message and the decoded PhotoInfo to clients as onNewQueryPhotoDec. Then, on success,
 * it routes the photo to a manager update chosen by the task's requestType. Album and photo ids
 * come from the PhotoQueryListener that started the task.
 */
package com.garvato.core.gallery;

import com.garvato.core.gallery.module.PhotoInfo;

final class PhotoDecodeCallback implements Runnable {
    PhotoDecodeCallback(PhotoDecodeTask task, ApiResult response, PhotoInfo info) {
        this.task = task;
        this.response = response;
        this.photoInfo = info;
    }

    @Override
    public final void run() {
        // Request type 103 only notifies, and no update is made even on success.
        if (this.task.requestType == 103) {
            this.task.listener.core.notifyClients(IGalleryClient.class, "onNewQueryPhotoDec", new Object[]{response.resultCode, "", this.photoInfo});
            return;
        }

        this.task.listener.core.notifyClients(IGalleryClient.class, "onNewQueryPhotoDec", new Object[]{response.resultCode, "", this.photoInfo});
        if (!response.isSuccess()) return;

        // the request type decides which cache receives the updated photo
        if ((this.task.requestType != 100) && (this.task.requestType != 104)) {
            // Types 102 and 101 update by type; any type other than these and 100 or 104 only
            // notifies.
            if ((this.task.requestType == 102) || (this.task.requestType == 101))
                this.task.listener.core.updatePhotoInfo(this.task.requestType, this.photoInfo);

            return;
        }

        GalleryManager core = this.task.listener.core;
        long albumId = this.task.listener.albumId;
        long photoId = this.task.listener.photoId;
        PhotoInfo info = this.photoInfo;
        int requestType = this.task.requestType;
        // Types 100 and 104 update the photo stored under the listener's albumId and photoId.
        core.updateAlbumPhoto(albumId, photoId, info);
    }

    final PhotoDecodeTask task;
    final ApiResult response;
    final PhotoInfo photoInfo;
}
