/*
 * Rebuilds CommentInfo objects from a Parcel through the CommentInfo Parcel constructor, and makes
 * CommentInfo arrays of a requested size.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new CommentInfo(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CommentInfo[size];
    }

}
