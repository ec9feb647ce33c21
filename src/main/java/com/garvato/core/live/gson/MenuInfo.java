/*
 * One entry of the live menu tree, parceled field by field so the nav list can pass between
 * Android components. Each menu writes its scalar fields and then its subTabs, and reading mirrors
 * that order, calling CREATOR for each sub tab so menus nest to any depth. toString gives a short
 * log form without the action URL, template or sub tabs.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One live menu of the nav list: id -1 is the home page. templateId indexes the menu icons, and
 * dataCode / subDataCode select the live list of its pages. Sub tabs nest the same way.
 */
public class MenuInfo implements Parcelable {
    public static final Parcelable.Creator<MenuInfo> CREATOR = new Parcelable.Creator<MenuInfo>() {
        @Override
        public MenuInfo createFromParcel(Parcel in) {
            return new MenuInfo(in);
        }

        @Override
        public MenuInfo[] newArray(int size) {
            return new MenuInfo[size];
        }
    };
    public int id;
    public String tabName;
    public String actionUrl;
    public int templateId;
    public String dataCode;
    public String subDataCode;
    /**
     * Initialized here because readTypedList needs an existing list to fill; the parcel
     * constructor relies on it being non-null.
     */
    public ArrayList<MenuInfo> subTabs = new ArrayList<MenuInfo>();

    public MenuInfo() {
    }

    MenuInfo(Parcel in) {
        id = in.readInt();
        tabName = in.readString();
        actionUrl = in.readString();
        templateId = in.readInt();
        dataCode = in.readString();
        subDataCode = in.readString();
        in.readTypedList(subTabs, CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(tabName);
        out.writeString(actionUrl);
        out.writeInt(templateId);
        out.writeString(dataCode);
        out.writeString(subDataCode);
        out.writeTypedList(subTabs);
    }

    @Override
    public String toString() {
        return "[id = " + id + ", tabName = " + tabName + ", dataCode = " + dataCode + ", subDataCode = " + subDataCode + "]";
    }
}
