/*
 * Groups a nav id with two lists of Tab, tabs and specTabs, and parcels the id first, then each
 * list through Tab's creator. equals and hashCode cover all three fields and hand the lists to
 * List.equals, which compares Tab elements one by one in order.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NavTabs
  implements Parcelable
{
  public static final Parcelable.Creator<NavTabs> CREATOR = new NavTabsCreator();
  public int navId;
  public List<Tab> specTabs = new ArrayList();
  public List<Tab> tabs = new ArrayList();
  
  public NavTabs()
  {
    this.tabs = new ArrayList();
    this.specTabs = new ArrayList();
  }
  
  public NavTabs(Parcel paramParcel)
  {
    // Calls the no-arg constructor so both lists exist before readTypedList fills them; tabs is
    // read before specTabs to match writeToParcel.
    this();
    this.navId = paramParcel.readInt();
    paramParcel.readTypedList(this.tabs, Tab.CREATOR);
    paramParcel.readTypedList(this.specTabs, Tab.CREATOR);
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
    NavTabs other = (NavTabs)paramObject;
    if (this.navId != other.navId) {
      return false;
    }
    if (this.specTabs != null ? !this.specTabs.equals(other.specTabs) : other.specTabs != null) {
      return false;
    }
    if (this.tabs != null ? !this.tabs.equals(other.tabs) : other.tabs != null) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // Mixes navId, tabs and specTabs with the usual multiplier of 31. With navId 2 and two empty
    // lists, each hashing to 1, it gives (1 + 62) * 31 + 1 = 1954.
    int i = this.navId * 31;
    return ((this.tabs != null ? this.tabs.hashCode() : 0) + i) * 31 + (this.specTabs != null ? this.specTabs.hashCode() : 0);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.navId);
    paramParcel.writeTypedList(this.tabs);
    paramParcel.writeTypedList(this.specTabs);
  }
  
  @Override
  public String toString()
  {
    return "[ navId = " + this.navId + ", tabs = " + this.tabs + ",specTabs = " + this.specTabs + " ]";
  }
}
