/*
 * Rebuilds DiscoveryPhotoInfo objects from a Parcel through the DiscoveryPhotoInfo Parcel
 * constructor, and makes DiscoveryPhotoInfo arrays of a requested size.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

final class DiscoveryPhotoInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new DiscoveryPhotoInfo(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DiscoveryPhotoInfo[size];
    }

}
