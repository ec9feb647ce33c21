/*
 * Rebuilds PhotoDetail objects from a Parcel through the PhotoDetail Parcel constructor, and makes
 * PhotoDetail arrays of a requested size.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoDetailCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new PhotoDetail(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhotoDetail[size];
    }

}
