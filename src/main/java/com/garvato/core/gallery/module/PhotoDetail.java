/*
 * Describes one photo together with its album's name, description and count; Gson fills it from
 * JSON, and it is passed between components as a Parcelable. Only the photo fields go into the
 * parcel: albumId, albumName, albumDesc and totalNum are not written, so a copy rebuilt from a
 * parcel has them at their defaults. The Parcel constructor mirrors the order of writeToParcel,
 * and PhotoDetailCreator reaches that constructor through CREATOR.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

import java.util.Arrays;

@DontProguardClass
public class PhotoDetail implements Parcelable{

    public long albumId;
    public String albumName;
    public String albumDesc;
    public int totalNum;
    public long photoId;
    public String photoName;
    /**
     * Gson fills photoUrl from maxUrl, thumbsUrl from minUrl and permission from auths.
     */
    @SerializedName("maxUrl")
    public String photoUrl;
    @SerializedName("minUrl")
    public String thumbsUrl;
    public String shareContent;
    public boolean selected;
    public String creator;
    public int width;
    public int height;
    @SerializedName("auths")
    public int[] permission;


    public PhotoDetail() {}

    public PhotoDetail(Parcel in) {
        photoId = in.readLong();
        photoName = in.readString();
        photoUrl = in.readString();
        thumbsUrl = in.readString();
        shareContent = in.readString();
        selected = in.readInt() == 1 ? true : false;
        // A count of 0 stands for both a null and an empty array, so either one reads back as
        // null; a positive count is followed by the array, and readIntArray checks its own stored
        // length against the array made here.
        int permissionCount = in.readInt();
        if(permissionCount > 0){
            permission = new int[permissionCount];
            in.readIntArray(permission);
        }
        width = in.readInt();
        height = in.readInt();
        creator = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(photoId);
        dest.writeString(photoName);
        dest.writeString(photoUrl);
        dest.writeString(thumbsUrl);
        dest.writeString(shareContent);
        // The boolean travels as an int, 1 for true and 0 for false.
        dest.writeInt(selected ? 1 : 0);
        if(permission != null && permission.length > 0){
            dest.writeInt(permission.length);
            dest.writeIntArray(permission);
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(creator);
    }

    public static final Parcelable.Creator<PhotoDetail> CREATOR = new PhotoDetailCreator();

    @Override
    public String toString() {
        return "PhotoInfo{" +
                "photoId=" + photoId +
                ", photoName='" + photoName + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", thumbsUrl='" + thumbsUrl + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", selected=" + selected +
                ", permission=" + Arrays.toString(permission) +
                '}';
    }
}
