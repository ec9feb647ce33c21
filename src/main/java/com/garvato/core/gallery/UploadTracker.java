/*
 * Keeps counters for a batch of photo uploads along with the list of photos still pending, and
 * exposes them as an UploadStatus snapshot. The list starts empty and the counters start at zero.
 */
package com.garvato.core.gallery;

import com.garvato.core.gallery.module.UploadStatus;

import java.util.ArrayList;
import java.util.List;

final class UploadTracker {
    private UploadTracker(GalleryManager core) {
        this.core = core;
        pendingPhotos = new ArrayList<com.garvato.core.gallery.module.PhotoInfo>();
    }

    UploadTracker(GalleryManager core, byte unused) {
        this(core);
    }

    final GalleryManager core;
    private List<com.garvato.core.gallery.module.PhotoInfo> pendingPhotos;
    private int successCount;
    private int failCount;
    private int uploadingCount;

    public final boolean hasPendingPhotos() {
        return !pendingPhotos.isEmpty();
    }

    public final UploadStatus getUploadStatus() {
        // A fresh UploadStatus is built on every call, so later counter changes do not alter a
        // status already returned.
        UploadStatus status = new UploadStatus();
        status.successCount = this.successCount;
        status.failCount = this.failCount;
        // Example: with uploadingCount 5 and 2 photos still pending, currentUploadingIndex is 3.
        status.currentUploadingIndex = (this.uploadingCount - this.pendingPhotos.size());
        status.uploadingCount = this.uploadingCount;
        return status;
    }
}
