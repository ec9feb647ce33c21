/*
 * Counters of the gallery's photo uploads.
 */
package com.garvato.core.gallery.module;

/**
 * Progress of the photo uploads of the gallery: what UploadTracker reports and the album page
 * shows as "uploading n/total".
 */
public class UploadStatus {
    /**
     * Counts of photos finished, failed and still in progress, making up the total shown.
     */
    public int successCount;
    public int failCount;
    public int uploadingCount;
    /** 0-based index of the photo being uploaded. */
    public int currentUploadingIndex;
}
