/*
 * Base of the home feed sections: it parcels id, templateId and name, and ListTemplate and
 * BannerTemplate call its parcel constructor and writeToParcel before handling their own lists.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One section of the home feed. templateId says which kind: 1 is a ListTemplate (lives), 2 a
 * BannerTemplate (banners). Subclasses write their own fields after these.
 */
public class HomeItem implements Parcelable {
    /**
     * Builds a plain HomeItem and reads only the three base fields, so a subclass must be read
     * with its own CREATOR for its list to be read too.
     */
    public static final Parcelable.Creator<HomeItem> CREATOR = new Parcelable.Creator<HomeItem>() {
        @Override
        public HomeItem createFromParcel(Parcel in) {
            return new HomeItem(in);
        }

        @Override
        public HomeItem[] newArray(int size) {
            return new HomeItem[size];
        }
    };
    public int id;
    public int templateId;
    public String name;

    public HomeItem() {
    }

    HomeItem(Parcel in) {
        id = in.readInt();
        templateId = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(templateId);
        out.writeString(name);
    }
}
