/*
 * The live-list section of the home feed, holding LiveItem entries; it parcels the HomeItem fields
 * first, then the list, and must be read with its own CREATOR.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Home section of templateId 1: a titled list of live channels, shown two to a row.
 */
public class ListTemplate extends HomeItem {
    public static final Parcelable.Creator<ListTemplate> CREATOR = new Parcelable.Creator<ListTemplate>() {
        @Override
        public ListTemplate createFromParcel(Parcel in) {
            return new ListTemplate(in);
        }

        @Override
        public ListTemplate[] newArray(int size) {
            return new ListTemplate[size];
        }
    };
    public List<LiveItem> dataList = new ArrayList<LiveItem>();

    public ListTemplate() {
        // Set only for new instances; a parceled one takes templateId from the parcel through
        // super(in).
        templateId = 1;
    }

    ListTemplate(Parcel in) {
        super(in);
        // Fills the initialized list with LiveItems in the order writeTypedList wrote them.
        in.readTypedList(dataList, LiveItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeTypedList(dataList);
    }
}
