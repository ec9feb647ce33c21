/*
 * Holds one photo's ids, URLs, names and counters as public fields and carries them across an
 * Android Parcel. The Parcel constructor must read in the order writeToParcel writes: imgId, three
 * strings, the love flag, loveAction, five counts, then four trailing strings. No equals or
 * hashCode is defined here, so instances compare by identity.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhotoItem
  implements Parcelable
{
  public static final Parcelable.Creator<PhotoItem> CREATOR = new PhotoItemCreator();
  public int clickCount;
  public int commentCount;
  public String createTime;
  public int downloadCount;
  public String girlName;
  public boolean hasLoved;
  public int imgId;
  public String imgName;
  public String imgUrl;
  public String loveAction;
  public int loveCount;
  public String mid;
  public String shareContent;
  public int shareCount;
  public String thumbnail;
  
  public PhotoItem() {}
  
  public PhotoItem(Parcel paramParcel)
  {
    this.imgId = paramParcel.readInt();
    this.thumbnail = paramParcel.readString();
    this.imgUrl = paramParcel.readString();
    this.imgName = paramParcel.readString();
    // The flag travels as an int. writeToParcel stores 1 or 0, and any positive value reads back
    // as true.
    this.hasLoved = paramParcel.readInt() > 0;
    this.loveAction = paramParcel.readString();
    this.loveCount = paramParcel.readInt();
    this.shareCount = paramParcel.readInt();
    this.clickCount = paramParcel.readInt();
    this.downloadCount = paramParcel.readInt();
    this.commentCount = paramParcel.readInt();
    this.createTime = paramParcel.readString();
    this.girlName = paramParcel.readString();
    this.shareContent = paramParcel.readString();
    this.mid = paramParcel.readString();
  }
  
  @Override
  public final int describeContents()
  {
    return 0;
  }
  
  @Override
  public final String toString()
  {
    // Prints only some fields: the counts other than loveCount, and text fields such as girlName,
    // are left out.
    return "[ imgId = " + this.imgId + ", imgUrl = " + this.imgUrl + ", hasLoved = " + this.hasLoved + ", loveAction = " + this.loveAction + ", loveCount = " + this.loveCount + ", mid = " + this.mid + " ]";
  }
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.imgId);
    paramParcel.writeString(this.thumbnail);
    paramParcel.writeString(this.imgUrl);
    paramParcel.writeString(this.imgName);
    // Pairs with the greater-than-zero test in the Parcel constructor.
    paramParcel.writeInt(this.hasLoved ? 1 : 0);
    paramParcel.writeString(this.loveAction);
    paramParcel.writeInt(this.loveCount);
    paramParcel.writeInt(this.shareCount);
    paramParcel.writeInt(this.clickCount);
    paramParcel.writeInt(this.downloadCount);
    paramParcel.writeInt(this.commentCount);
    paramParcel.writeString(this.createTime);
    paramParcel.writeString(this.girlName);
    paramParcel.writeString(this.shareContent);
    paramParcel.writeString(this.mid);
  }
}
