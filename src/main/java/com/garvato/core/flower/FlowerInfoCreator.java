/*
 * Recreates FlowerInfo objects from a Parcel through FlowerInfo's Parcel constructor.
 */
package com.garvato.core.flower;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of FlowerInfo.
 */
final class FlowerInfoCreator implements Parcelable.Creator<FlowerInfo> {
    @Override
    public FlowerInfo createFromParcel(Parcel in) {
        return new FlowerInfo(in);
    }

    @Override
    public FlowerInfo[] newArray(int size) {
        // Returns an array of nulls of the given size, as Parcelable.Creator requires.
        return new FlowerInfo[size];
    }
}
