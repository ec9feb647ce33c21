/*
 * Rebuilds AlbumInfo objects from a Parcel by calling the AlbumInfo Parcel constructor, and makes
 * AlbumInfo arrays of a requested size.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

final class AlbumInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new AlbumInfo(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AlbumInfo[size];
    }

}
