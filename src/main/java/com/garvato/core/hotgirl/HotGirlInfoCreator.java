/*
 * Parcelable.Creator for HotGirlInfo. It rebuilds an entry through the Parcel constructor and
 * creates arrays of the requested size.
 */
package com.garvato.core.hotgirl;

import android.os.Parcel;
import android.os.Parcelable;

final class HotGirlInfoCreator implements Parcelable.Creator<HotGirlInfo> {

    @Override
    public final HotGirlInfo createFromParcel(Parcel source) {
        return new HotGirlInfo(source);
    }

    @Override
    public final HotGirlInfo[] newArray(int size) {
        return new HotGirlInfo[size];
    }
}
