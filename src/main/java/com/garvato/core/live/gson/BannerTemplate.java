/*
 * The banner section of the home feed: it parcels the HomeItem fields first and then its banner
 * list, and must be read back with its own CREATOR.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Home section of templateId 2: the banner carousel.
 */
public class BannerTemplate extends HomeItem {
    public static final Parcelable.Creator<BannerTemplate> CREATOR = new Parcelable.Creator<BannerTemplate>() {
        @Override
        public BannerTemplate createFromParcel(Parcel in) {
            return new BannerTemplate(in);
        }

        @Override
        public BannerTemplate[] newArray(int size) {
            return new BannerTemplate[size];
        }
    };
    public List<BannerInfo> dataList = new ArrayList<BannerInfo>();

    public BannerTemplate() {
        // Only new instances get 2 here; a parceled one takes templateId from the parcel through
        // super(in).
        templateId = 2;
    }

    BannerTemplate(Parcel in) {
        super(in);
        // Fills the list made by the field initializer, after super(in) has consumed the base
        // fields.
        in.readTypedList(dataList, BannerInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeTypedList(dataList);
    }
}
