/*
 * Adds one parceled long, id, to LiveInfo; both directions run LiveInfo's parcel code first and
 * then handle id, so the two orders must stay matched.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A live channel of the home feed and of the recommendations: a LiveInfo with the id of its home
 * entry. Equal, like LiveInfo, when sid and ssid match.
 */
public class LiveItem extends LiveInfo {
    public static final Parcelable.Creator<LiveItem> CREATOR = new Parcelable.Creator<LiveItem>() {
        @Override
        public LiveItem createFromParcel(Parcel in) {
            return new LiveItem(in);
        }

        @Override
        public LiveItem[] newArray(int size) {
            return new LiveItem[size];
        }
    };
    public long id;

    public LiveItem() {
    }

    LiveItem(Parcel in) {
        super(in);
        // Read last because writeToParcel writes it last; a subclass adding fields must keep them
        // after this one.
        id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(id);
    }
}
