/*
 * AlbumPickActivity implements it and hands itself to PhotoLoader for both loads.
 */
package com.yy.mobile.ui.widget.photopicker;

import java.util.List;

/**
 * Gets what {@link PhotoLoader} read: the albums, or the photos of one album.
 */
interface LoadCallback {

    void onAlbumInfos(List<AlbumInfo2> albums);

    void onPhotoInfos(List<PhotoInfo2> photos);
}
