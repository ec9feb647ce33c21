/*
 * Parcelable.Creator for HotGirlListResult. It rebuilds a page through the protected Parcel
 * constructor and creates arrays of the requested size.
 */
package com.garvato.core.hotgirl;

import android.os.Parcel;
import android.os.Parcelable;

final class HotGirlListResultCreator implements Parcelable.Creator<HotGirlListResult> {

    @Override
    public final HotGirlListResult createFromParcel(Parcel source) {
        return new HotGirlListResult(source);
    }

    @Override
    public final HotGirlListResult[] newArray(int size) {
        return new HotGirlListResult[size];
    }
}
