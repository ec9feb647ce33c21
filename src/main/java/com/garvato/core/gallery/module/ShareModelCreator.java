/*
 * Rebuilds ShareModel objects from a Parcel through the ShareModel Parcel constructor, and makes
 * ShareModel arrays of a requested size.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareModelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new ShareModel(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ShareModel[size];
    }

}
