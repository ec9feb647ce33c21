/*
 * Rebuilds PhotoInfo objects from a Parcel through the PhotoInfo Parcel constructor, and makes
 * PhotoInfo arrays of a requested size.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new PhotoInfo(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhotoInfo[size];
    }

}
