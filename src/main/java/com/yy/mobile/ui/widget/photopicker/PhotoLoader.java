/*
 * Reads image records from the MediaStore external images table into album and photo lists for the
 * picker. Each loader runs its CursorLoader query with loadInBackground on the calling thread and
 * builds a fresh list. It then replaces the contents of the cached albums or photos list and
 * passes the new list to the callback. getInstance hands out one shared instance, so all callers
 * share the cached lists.
 */
package com.yy.mobile.ui.widget.photopicker;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoLoader {

    private static PhotoLoader instance;
    private List<AlbumInfo2> albums = new ArrayList<>();
    private List<PhotoInfo2> photos = new ArrayList<>();

    private PhotoLoader() {
    }

    public static PhotoLoader getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two threads from each creating one.
        if (instance == null) {
            synchronized (PhotoLoader.class) {
                if (instance == null) {
                    instance = new PhotoLoader();
                }
            }
        }
        return instance;
    }

    public final void loadAlbums(Context context, LoadCallback callBack) {
        List albumInfos = new ArrayList();
        String[] projection = {"_id", "bucket_display_name", "bucket_id", "count(_id)", "_data"};
        String[] selectionArgs = null;
        // Closes the provider's WHERE clause early to group the images by bucket.
        String selection = " 1=1 ) group by (bucket_id";

        // With the appended clause, the query returns one row per bucket_id, and count(_id)
        // becomes the number of images in that bucket.
        Cursor loadInBackground = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null).loadInBackground();
        // A null cursor skips the loop, so the callback still runs, with an empty list.
        if (loadInBackground != null) {
            while (loadInBackground.moveToNext()) {
                String folder = loadInBackground.getString(loadInBackground.getColumnIndexOrThrow("bucket_display_name"));
                // Column 3 is read by index because the count(_id) projection has no plain column
                // name.
                int count = loadInBackground.getInt(3);
                String image = loadInBackground.getString(loadInBackground.getColumnIndexOrThrow("_data"));
                String bucketId = loadInBackground.getString(loadInBackground.getColumnIndexOrThrow("bucket_id"));
                int imageId =  loadInBackground.getInt(loadInBackground.getColumnIndexOrThrow("_id"));
                AlbumInfo2 albumInfo = new AlbumInfo2();
                albumInfo.folder = folder;
                albumInfo.count = count;
                albumInfo.image = image;
                albumInfo.bucketId = bucketId;
                albumInfo.imageId = imageId;
                albumInfos.add(albumInfo);
                Logger2.a(this, "devuser, id = " + imageId);
                Logger2.a(this, "devuser, AlbumInfo = " + albumInfo);
            }

            if (!loadInBackground.isClosed()) {
                loadInBackground.close();
            }
        }

        // The list is sorted before caching, so both albums and the callback see Camera and
        // Screenshots first.
        Collections.sort(albumInfos, new AlbumComparator(this));

        albums.clear();
        albums.addAll(albumInfos);

        callBack.onAlbumInfos(albumInfos);
    }

    public final void loadPhotos(Context context, String bucketId, LoadCallback callBack) {
        List<PhotoInfo2> photoInfos = new ArrayList<>();
        String[] projection = {"_id", "_data", "orientation"};
        String[] selectionArgs = {String.valueOf(bucketId)};
        // Only rows whose bucket_id matches are returned, in ascending date_modified order.
        Cursor loadInBackground = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id=?", selectionArgs, "date_modified").loadInBackground();
        if (loadInBackground != null) {
            while (loadInBackground.moveToNext()) {
                String image = loadInBackground.getString(loadInBackground.getColumnIndexOrThrow("_data"));
                loadInBackground.getInt(loadInBackground.getColumnIndexOrThrow("_id"));
                PhotoInfo2 photoInfo = new PhotoInfo2();
                photoInfo.image = image;
                photoInfos.add(photoInfo);
                Logger2.a(this, "devuser, PhotoInfo = " + photoInfo);
            }

            if (!loadInBackground.isClosed()) {
                loadInBackground.close();
            }
        }

        photos.clear();
        // Reversing the ascending date_modified order puts the newest photo first, before the list
        // is cached and passed on.
        Collections.reverse(photoInfos);
        photos.addAll(photoInfos);

        callBack.onPhotoInfos(photoInfos);
    }

    public final List<PhotoInfo2> getPhotos() {
        // Returns the cached list itself, whose contents the next loadPhotos call replaces.
        return photos;
    }
}
