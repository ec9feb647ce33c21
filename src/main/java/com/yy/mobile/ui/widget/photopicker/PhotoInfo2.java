/*
 * Carries one gallery photo between the picker grid and the caller's result intent. It is
 * Parcelable, so the photo list can travel in an Intent.
 */
package com.yy.mobile.ui.widget.photopicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo of the device's gallery as the picker shows it: its file, an optional thumbnail and
 * whether it is picked.
 */
public class PhotoInfo2 implements Parcelable {

    public String image;
    public String thumb;
    public boolean selected;

    public PhotoInfo2() {
    }

    /**
     * Reads in the order writeToParcel writes: image, thumb, then selected as an int; the two must
     * change together.
     */
    PhotoInfo2(Parcel in) {
        image = in.readString();
        thumb = in.readString();
        selected = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(thumb);
        // The boolean travels as 1 or 0, and any non-zero value is read back as true.
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PhotoInfo2{image=" + image + ", selected=" + selected + "}";
    }

    /**
     * Rebuilds instances when a parcel is read, such as the result_params_photos list in the
     * caller.
     */
    public static final Creator<PhotoInfo2> CREATOR = new Creator<PhotoInfo2>() {
        @Override
        public PhotoInfo2 createFromParcel(Parcel in) {
            return new PhotoInfo2(in);
        }

        @Override
        public PhotoInfo2[] newArray(int size) {
            return new PhotoInfo2[size];
        }
    };
}
