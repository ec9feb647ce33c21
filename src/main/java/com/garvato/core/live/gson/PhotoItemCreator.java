/*
 * Lets Android rebuild a PhotoItem from a Parcel through its Parcel constructor and allocate
 * PhotoItem arrays of the requested length.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoItemCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    return new PhotoItem(paramParcel);
  }
  
  @Override
  public final Object[] newArray(int paramInt)
  {
    return new PhotoItem[paramInt];
  }
}
