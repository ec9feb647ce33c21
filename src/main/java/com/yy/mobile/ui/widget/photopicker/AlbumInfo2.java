/*
 * Read by AlbumPickActivity, which lists folder and count and loads an album's photos by bucketId;
 * the fields are package-private.
 */
package com.yy.mobile.ui.widget.photopicker;

/**
 * A folder (bucket) of the device's gallery: its name, photo count and newest photo as cover.
 */
class AlbumInfo2 {

    String folder;
    int count;
    String image;
    String bucketId;
    int imageId;

    @Override
    public String toString() {
        return "AlbumInfo2{folder=" + folder + ", count=" + count + ", bucketId=" + bucketId + "}";
    }
}
