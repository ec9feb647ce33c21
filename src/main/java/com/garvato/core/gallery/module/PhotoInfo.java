/*
 * Describes one photo with its author, album, image URLs, sharing text, permissions, counts and
 * cover, plus a list of CommentInfo comments. Gson fills it from JSON, and it is passed between
 * components as a Parcelable. The Parcel constructor reads the fields in the exact order
 * writeToParcel writes them, with the comments nested as a typed list in the middle, so both
 * methods must change together. Identity rests only on photoUrl and photoId: equals and hashCode
 * ignore every other field, so changing selection or counts does not move an instance within a
 * hash set.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;
import java.util.Arrays;

@DontProguardClass
public class PhotoInfo implements Parcelable {

    public long photoId;              //照片唯一标识
    public String photoName;          //照片名称
    /**
     * Several fields take other JSON keys in Gson: uid, albumId, nick, imlogo, maxUrl, minUrl and
     * auths.
     */
    @SerializedName("uid")
    public long photoAnchorId;          //主播UID
    @SerializedName("albumId")
    public long photoAlumId;            //相册ID
    public int totalNum;
    @SerializedName("nick")
    public String photoAuthorName;      //照片发布者的别名
    @SerializedName("imlogo")
    public String photoAuthorLogo;      //照片发布者的logo
    @SerializedName("maxUrl")
    public String photoUrl;             //照片URL
    @SerializedName("minUrl")
    public String thumbsUrl;            //照片缩略图URL
    public String shareContent;       //分享内容
    public String shareTitle;
    public String creator;            //创建者
    public boolean selected;          //选中状态
    @SerializedName("auths")
    public int[] permission;          //权限
    public int width;                 //照片基准宽度
    public int height;                //照片基准高度
    public long createUid;            //创建者UID
    public long praiseNum;            //照片点赞数量
    public long commentNum;           //照片评论数量
    public int isCreatorAnchor;       //创建者是否主播
    public int myPraiseNum;           //我对该照片点赞数量
    public String createTime;         //照片上传时间


    /**
     * Both constructors create this list, so it is non-null until something assigns null to it.
     */
    public ArrayList<CommentInfo> comments;      //评论列表
    public String isComposed;
    /**
     * writeToParcel does not write this field, so a copy rebuilt from a parcel always has 0 here.
     */
    public int sysPhoto;              //是否系统照片 (默认是0)
    public String coverName;            //照片名称  (封面)
    public String coverUrl;          //照片URL   (封面)
    public int isAnchor;               //是否主播

    public PhotoInfo() {
        comments = new ArrayList<>();
    }

    public PhotoInfo(Parcel in){
        // The list is created before reading because readTypedList fills an existing list rather
        // than returning a new one.
        comments = new ArrayList<>();

        photoId = in.readLong();
        photoName = in.readString();
        photoAnchorId = in.readLong();
        photoAlumId = in.readLong();
        totalNum = in.readInt();
        photoAuthorName = in.readString();
        photoAuthorLogo = in.readString();
        photoUrl = in.readString();
        thumbsUrl = in.readString();
        shareContent = in.readString();
        shareTitle = in.readString();
        selected = in.readInt() == 1 ? true : false;
        // Null and empty arrays are both written as a count of 0 and read back as null; only a
        // positive count is followed by the array itself.
        int permissionCount = in.readInt();
        if(permissionCount > 0){
            permission = new int[permissionCount];
            in.readIntArray(permission);
        }
        width = in.readInt();
        height = in.readInt();
        creator = in.readString();
        createUid = in.readLong();
        praiseNum = in.readLong();
        commentNum = in.readLong();
        isCreatorAnchor = in.readInt();
        myPraiseNum = in.readInt();
        in.readTypedList(comments,CommentInfo.CREATOR);
        createTime = in.readString();
        isComposed = in.readString();
        coverName=in.readString();
        coverUrl=in.readString();
        isAnchor = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(photoId);
        dest.writeString(photoName);
        dest.writeLong(photoAnchorId);
        dest.writeLong(photoAlumId);
        dest.writeInt(totalNum);
        dest.writeString(photoAuthorName);
        dest.writeString(photoAuthorLogo);
        dest.writeString(photoUrl);
        dest.writeString(thumbsUrl);
        dest.writeString(shareContent);
        dest.writeString(shareTitle);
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
        dest.writeLong(createUid);
        dest.writeLong(praiseNum);
        dest.writeLong(commentNum);
        dest.writeInt(isCreatorAnchor);
        dest.writeInt(myPraiseNum);
        // The comment list is written between myPraiseNum and createTime, and the reader takes it
        // at the same point using CommentInfo.CREATOR.
        dest.writeTypedList(comments);
        dest.writeString(createTime);
        dest.writeString(isComposed);
        dest.writeString(coverName);
        dest.writeString(coverUrl);
        dest.writeInt(isAnchor);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (!(o instanceof PhotoInfo)) {
                return false;
            }
            PhotoInfo that = (PhotoInfo) o;
            // Two null URLs count as equal, and a URL mismatch returns false before the ids are
            // compared.
            if(this.photoUrl == null ? that.photoUrl != null : !this.photoUrl.equals(that.photoUrl)){
                return false;
            }
            if(this.photoId == that.photoId){
                return true;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring its two halves. For example, photoId
        // 4294967297 (high word 1, low word 1) with a null URL xors to 4294967296, and the int
        // cast turns that into 0, so the hash is 0. Equal objects always share a hash, since both
        // methods use the same two fields.
        int result = photoUrl != null ? photoUrl.hashCode() : 0;
        result = 31 * result + (int) (photoId ^ (photoId >>> 32));
        return result;
    }

    public static final Parcelable.Creator<PhotoInfo> CREATOR = new PhotoInfoCreator();

    @Override
    public String toString() {
        return "PhotoInfo{" +
                "photoId=" + photoId +
                ", photoName='" + photoName + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", thumbsUrl='" + thumbsUrl + '\'' +
                ", selected=" + selected +
                "', permission=" + Arrays.toString(permission) +
                ", coverName='" + coverName + '\'' +
                ", coverUrl=" + coverUrl +
                ", isAnchor=" + isAnchor +
                '}';
    }
}
