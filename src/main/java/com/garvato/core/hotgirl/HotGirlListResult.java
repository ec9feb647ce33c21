/*
 * One page of hot-girls entries plus a last-page flag. It is parcelable, writing the flag and then
 * the typed list and reading them back in the same order. isLastPage() is true only when the flag
 * is exactly 1.
 */
package com.garvato.core.hotgirl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class HotGirlListResult implements Parcelable {

    /**
     * 当前的数据是否是最后一页数据
     */
    public int isLastPage;

    /**
     * Both constructors start with an empty list, which the Parcel constructor relies on because
     * readTypedList fills the existing list.
     */
    public List<HotGirlInfo> infoList = new ArrayList<>();

    public HotGirlListResult() {
        this.infoList = new ArrayList<>();
    }

    protected HotGirlListResult(Parcel in) {
        this();
        isLastPage = in.readInt();
        in.readTypedList(infoList, HotGirlInfo.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isLastPage);
        dest.writeTypedList(infoList);
    }

    public static final Creator<HotGirlListResult> CREATOR = new HotGirlListResultCreator();

    public final boolean isLastPage() {
        return isLastPage == 1;
    }
}
