/*
 * Holds one live entry as public fields and carries it across an Android Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two lists must
 * change together. Equality and hashing depend only on sid and ssid, so two entries with the same
 * pair match even when their names, counts or thumbnails differ.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveInfo
  implements Parcelable
{
  /**
   * Android finds this field by the name CREATOR when unparcelling; it rebuilds instances through
   * the Parcel constructor.
   */
  public static final Parcelable.Creator<LiveInfo> CREATOR = new LiveInfoCreator();
  public int liveType;
  public String liveName;
  public long liveId;
  public int navId;
  public int nameStyle;
  public int position;
  public String recordId;
  public int specificRecommend;
  public long sid;
  public long ssid;
  public long start;
  public String thumb;
  public long liveTime;
  public int users;
  
  public LiveInfo() {}
  
  /**
   * Reads in the same sequence as writeToParcel: longs and strings mixed, then six ints, then
   * recordId last. Reading one field out of place shifts every later field.
   */
  public LiveInfo(Parcel paramParcel)
  {
    this.sid = paramParcel.readLong();
    this.ssid = paramParcel.readLong();
    this.thumb = paramParcel.readString();
    this.liveId = paramParcel.readLong();
    this.liveName = paramParcel.readString();
    this.liveTime = paramParcel.readLong();
    this.start = paramParcel.readLong();
    this.users = paramParcel.readInt();
    this.navId = paramParcel.readInt();
    this.liveType = paramParcel.readInt();
    this.specificRecommend = paramParcel.readInt();
    this.nameStyle = paramParcel.readInt();
    this.position = paramParcel.readInt();
    this.recordId = paramParcel.readString();
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if ((paramObject == null) || (getClass() != paramObject.getClass())) {
      return false;
    }
    LiveInfo other = (LiveInfo)paramObject;
    if (this.sid != other.sid) {
      return false;
    }
    if (this.ssid != other.ssid) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // Folds each 64-bit id to 32 bits by XOR-ing its high and low halves, then combines them as
    // ssidHash + 31 * sidHash. For sid 1 and ssid 2 the result is 2 + 31 = 33.
    int i = (int)(this.sid ^ this.sid >>> 32);
    return (int)(this.ssid ^ this.ssid >>> 32) + i * 31;
  }
  
  public boolean isVideo()
  {
    return this.liveType == 1;
  }
  
  @Override
  public String toString()
  {
    return "[sid = " + this.sid + ", ssid = " + this.ssid + ", liveName = " + this.liveName + "]";
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeLong(this.sid);
    paramParcel.writeLong(this.ssid);
    paramParcel.writeString(this.thumb);
    paramParcel.writeLong(this.liveId);
    paramParcel.writeString(this.liveName);
    paramParcel.writeLong(this.liveTime);
    paramParcel.writeLong(this.start);
    paramParcel.writeInt(this.users);
    paramParcel.writeInt(this.navId);
    paramParcel.writeInt(this.liveType);
    paramParcel.writeInt(this.specificRecommend);
    paramParcel.writeInt(this.nameStyle);
    paramParcel.writeInt(this.position);
    paramParcel.writeString(this.recordId);
  }
}
