/*
 * Describes a photo album, filled from JSON by Gson and passed between Android components as a
 * Parcelable. The album holds its photos as PhotoInfo items and a separate PhotoInfo cover, both
 * written inside its own parcel. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them, so the two methods change together, and CREATOR reaches that
 * constructor through AlbumInfoCreator.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;
import java.util.Arrays;

@DontProguardClass
public class AlbumInfo implements Parcelable {

    public long albumId;                  // 相册id
    public String albumName;              // 相册名称
    public String albumDesc;              // 相册描述
    public int totalNum;                  // 照片总数量
    /**
     * Gson fills this from the JSON key updateTime rather than from the field name, and fills
     * permission from auths.
     */
    @SerializedName("updateTime")
    public String lastUpdateTime;         // 相册最新时间
    public String isComposed;
    public PhotoInfo cover;               // 封面信息
    /**
     * Starts as an empty list so the Parcel constructor can fill it in place with readTypedList.
     */
    public ArrayList<PhotoInfo> photos = new ArrayList<PhotoInfo>();  // 照片列表
    /**
     * Defaults to 1 for objects built with the no-arg constructor, while a copy rebuilt from a
     * parcel takes the written value.
     */
    public int sysAlbum = 1;              // 是否系统相册
    @SerializedName("auths")
    public int[] permission;              //权限

    public AlbumInfo() {}

    public AlbumInfo(Parcel in) {
        albumId = in.readLong();
        albumName = in.readString();
        albumDesc = in.readString();
        totalNum = in.readInt();
        lastUpdateTime = in.readString();
        in.readTypedList(photos,PhotoInfo.CREATOR);
        // The count written ahead of the array is -1 for a null array, and in that case
        // createIntArray consumes writeIntArray's own -1 marker and returns null, so null survives
        // the trip; a length of 0 gives an empty array, and readIntArray checks its stored length
        // against the array made here.
        int permissionCount = in.readInt();
        if (permissionCount >= 0) {
            permission = new int[permissionCount];
            in.readIntArray(permission);
        } else {
            permission = in.createIntArray();
        }
        isComposed = in.readString();
        cover = in.readParcelable(PhotoInfo.class.getClassLoader());
        sysAlbum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(albumId);
        dest.writeString(albumName);
        dest.writeString(albumDesc);
        dest.writeInt(totalNum);
        dest.writeString(lastUpdateTime);
        dest.writeTypedList(photos);
        dest.writeInt(permission != null ? permission.length : -1);
        dest.writeIntArray(permission);
        dest.writeString(isComposed);
        dest.writeParcelable(cover, flags);
        dest.writeInt(sysAlbum);
    }

    public static final Parcelable.Creator<AlbumInfo> CREATOR = new AlbumInfoCreator();

    @Override
    public String toString() {
        return "AlbumInfo{" +
                "albumId=" + albumId +
                ", albumName='" + albumName + '\'' +
                ", albumDesc='" + albumDesc + '\'' +
                ", totalNum=" + totalNum +
                ", lastUpdateTime='" + lastUpdateTime + '\'' +
                ", cover=" + cover +
                ", photos=" + photos +
                ", permission=" + Arrays.toString(permission) +
                '}';
    }
}
