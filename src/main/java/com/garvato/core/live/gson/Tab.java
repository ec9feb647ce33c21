/*
 * Describes a tab with an id, a name, an action URL, a default-open flag and nested subTabs,
 * forming a tree that parcels recursively. writeTypedList on subTabs calls each child's
 * writeToParcel, and the Parcel constructor reads the children back through CREATOR, so a whole
 * subtree travels in one pass. equals and hashCode use tabId, tabName, actionUrl and subTabs but
 * not defaultOpen, so tabs that differ only in that flag compare equal.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Tab
  implements Parcelable
{
  public static final Parcelable.Creator<Tab> CREATOR = new TabCreator();
  public String actionUrl;
  public boolean defaultOpen;
  public List<Tab> subTabs = new ArrayList();
  public int tabId;
  public String tabName;
  
  public Tab()
  {
    this.subTabs = new ArrayList();
  }
  
  public Tab(Parcel paramParcel)
  {
    this();
    this.tabId = paramParcel.readInt();
    this.tabName = paramParcel.readString();
    this.actionUrl = paramParcel.readString();
    // writeToParcel stores this flag as 1 or 0, and any non-zero int reads back as true.
    this.defaultOpen = paramParcel.readInt() != 0;
    // Uses this class's own CREATOR, so each nested tab reads its own subTabs in turn. The list to
    // fill comes from the no-arg constructor called first.
    paramParcel.readTypedList(this.subTabs, CREATOR);
  }
  
  @Override
  public String toString()
  {
    return "[ tabId = " + this.tabId + ", tabName = " + this.tabName + ", actionUrl = " + this.actionUrl + ", subTabs = " + this.subTabs + "]";
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.tabId);
    paramParcel.writeString(this.tabName);
    paramParcel.writeString(this.actionUrl);
    paramParcel.writeInt(this.defaultOpen ? 1 : 0);
    paramParcel.writeTypedList(this.subTabs);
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
    Tab other = (Tab)paramObject;
    if (this.tabId != other.tabId) {
      return false;
    }
    if (this.actionUrl != null ? !this.actionUrl.equals(other.actionUrl) : other.actionUrl != null) {
      return false;
    }
    if (this.subTabs != null ? !this.subTabs.equals(other.subTabs) : other.subTabs != null) {
      return false;
    }
    if (this.tabName != null ? !this.tabName.equals(other.tabName) : other.tabName != null) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    int i = this.tabId * 31;
    int j = ((this.tabName != null ? this.tabName.hashCode() : 0) + i) * 31;
    return ((this.actionUrl != null ? this.actionUrl.hashCode() : 0) + j) * 31 + (this.subTabs != null ? this.subTabs.hashCode() : 0);
  }
}
