/*
 * Holds one page of live entries with its page number and last-page flag, parcelled as two ints
 * followed by the typed list of LiveInfo.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class LivePage
  implements Parcelable
{
  public static final Parcelable.Creator<LivePage> CREATOR = new LivePageCreator();
  public List<LiveInfo> liveList = new ArrayList();
  public int page;
  // 1 marks the last page
  public int isLastPage;
  
  public LivePage()
  {
    this.liveList = new ArrayList();
  }
  
  public LivePage(Parcel paramParcel)
  {
    // Runs the no-arg constructor first, so liveList is an empty list that readTypedList can fill.
    this();
    this.isLastPage = paramParcel.readInt();
    this.page = paramParcel.readInt();
    paramParcel.readTypedList(this.liveList, LiveInfo.CREATOR);
  }
  
  @Override
  public final int describeContents()
  {
    return 0;
  }
  
  public final boolean isFirstPage()
  {
    // Only page 1 counts as first, so page numbers are taken to start at 1.
    return this.page == 1;
  }
  
  public final boolean isLastPage()
  {
    return this.isLastPage == 1;
  }
  
  @Override
  public final String toString()
  {
    return "[ isLastPage = " + this.isLastPage + ", liveList = " + this.liveList + ", page = " + this.page + "]";
  }
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.isLastPage);
    paramParcel.writeInt(this.page);
    paramParcel.writeTypedList(this.liveList);
  }
}
