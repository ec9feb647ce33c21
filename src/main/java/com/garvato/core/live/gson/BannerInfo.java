/*
 * Parcelable holder for one home banner, so banners can pass between Android components in an
 * Intent or Bundle; CREATOR rebuilds it from the two strings writeToParcel wrote.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One banner: its picture and the app link (ApiRouter) a tap opens.
 */
public class BannerInfo implements Parcelable {
    public static final Parcelable.Creator<BannerInfo> CREATOR = new Parcelable.Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel in) {
            return new BannerInfo(in);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };
    public String thumb;
    public String actionUrl;

    public BannerInfo() {
    }

    /**
     * Reads thumb then actionUrl, the order writeToParcel writes them; changing one side alone
     * would swap the two values.
     */
    BannerInfo(Parcel in) {
        thumb = in.readString();
        actionUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(thumb);
        out.writeString(actionUrl);
    }
}
