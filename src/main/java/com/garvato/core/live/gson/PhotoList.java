/*
 * Pairs an int defaultPhoto with a list of PhotoItem and parcels them in that order.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PhotoList
  implements Parcelable
{
  public static final Parcelable.Creator<PhotoList> CREATOR = new PhotoListCreator();
  public int defaultPhoto;
  public ArrayList<PhotoItem> photos = new ArrayList();
  
  /**
   * Package-private, so only code in this package, such as PhotoListCreator, can build instances.
   * The Parcel constructor chains here so photos is ready for readTypedList.
   */
  PhotoList()
  {
    this.photos = new ArrayList();
  }
  
  PhotoList(Parcel paramParcel)
  {
    this();
    this.defaultPhoto = paramParcel.readInt();
    paramParcel.readTypedList(this.photos, PhotoItem.CREATOR);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.defaultPhoto);
    paramParcel.writeTypedList(this.photos);
  }
}
