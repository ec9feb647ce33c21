/*
 * Holds one comment on a photo: its text, a suggested display position, author details and like
 * counts. Gson fills it from JSON, and it is passed between components as a Parcelable.
 * writeToParcel and the Parcel constructor use the same fixed field order, and CREATOR hands
 * parcels to CommentInfoCreator, which calls that constructor.
 */
package com.garvato.core.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class CommentInfo implements Parcelable{
    public long commentId;            //评论ID
    public String content;            //评论内容
    public int left;                 //评论内容建议显示坐标点左
    public int top;                  //评论内容建议显示坐标点上
    public int imlogoLoc;             //头像显示坐标
    public int isAnchor;              //是否主播
    public long uid;        //发表评论的uid
    /**
     * Gson maps the JSON key nick to this field, and the next field takes the key imlogo.
     */
    @SerializedName("nick")
    public String nickCommentsName;  //发表评论人的nick
    @SerializedName("imlogo")
    public String commentsMyLogo;    //发表评论人的logo
    public long praiseNum;          //赞次数
    public int myPraiseNum;          //在该照片单个评论上自己赞的次数


    public CommentInfo(){}

    /**
     * Reads in the order long, string, four ints, long, two strings, long, int; any change must be
     * mirrored in writeToParcel, or each later field reads bytes meant for another.
     */
    public CommentInfo(Parcel in){
        commentId = in.readLong();
        content = in.readString();
        left = in.readInt();
        top = in.readInt();
        imlogoLoc = in.readInt();
        isAnchor = in.readInt();
        uid = in.readLong();
        nickCommentsName = in.readString();
        commentsMyLogo = in.readString();
        praiseNum = in.readLong();
        myPraiseNum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings may be null: writeString records a null marker that readString turns back into null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(commentId);
        dest.writeString(content);
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(imlogoLoc);
        dest.writeInt(isAnchor);
        dest.writeLong(uid);
        dest.writeString(nickCommentsName);
        dest.writeString(commentsMyLogo);
        dest.writeLong(praiseNum);
        dest.writeInt(myPraiseNum);
    }

    public static final Parcelable.Creator<CommentInfo> CREATOR = new CommentInfoCreator();

    @Override
    public String toString() {
        return "CommentInfo{" +
                "commentId=" + commentId +
                ", content='" + content + '\'' +
                ", left='" + left + '\'' +
                ", top='" + top + '\'' +
                ", imlogoLoc='" + imlogoLoc + '\'' +
                ", isAnchor='" + isAnchor + '\'' +
                ", uid='" + uid + '\'' +
                ", nickCommentsName=" + nickCommentsName +
                ", commentsMyLogo=" + commentsMyLogo +
                ", praiseNum=" + praiseNum +
                ", myPraiseNum=" + myPraiseNum +
                '}';
    }
}
