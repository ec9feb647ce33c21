/*
 * Carries a discovered photo's owner, album and photo ids, all as strings, together with its cover
 * name and URL, and moves them between components as a Parcelable. It can be built only from a
 * Parcel, and that constructor reads the five strings in the order writeToParcel writes them.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class DiscoveryPhotoInfo implements Parcelable {
    public String uid;                 //UID
    public String albumId;             //相册ID
    public String photoId;             //照片ID
    public String coverName;            //照片名称
    public String coverUrl;                  //照片URL

    /**
     * This is the only constructor; changing the read order without changing writeToParcel would
     * swap field values between fields.
     */
    public DiscoveryPhotoInfo(Parcel in) {
        uid = in.readString();
        albumId = in.readString();
        photoId = in.readString();
        coverName = in.readString();
        coverUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(albumId);
        dest.writeString(photoId);
        dest.writeString(coverName);
        dest.writeString(coverUrl);
    }

    public static final Parcelable.Creator<DiscoveryPhotoInfo> CREATOR = new DiscoveryPhotoInfoCreator();

    @Override
    public String toString() {
        return "DiscoveryPhotoInfo{" +
                "uid=" + uid +
                ", albumId='" + albumId + '\'' +
                ", photoId='" + photoId + '\'' +
                ", coverName='" + coverName + '\'' +
                ", coverUrl=" + coverUrl +
                '}';
    }
}
