/*
 * Counts and ids of a batch photo delete.
 */
package com.garvato.core.gallery.module;

/**
 * The "data" of a deletePhotos answer: which photo ids went and which stayed.
 */
public class BatchDeletePhotoInfo {
    /**
     * succCount and failCount go with the id arrays below each.
     */
    public int succCount;
    public int[] succPhotoIds;
    public int failCount;
    public int[] failPhotoIds;
}
