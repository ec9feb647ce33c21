/*
 * A Parcelable creator that rebuilds TaskPageLiveInfo from a Parcel and allocates typed arrays. It
 * implements the raw Creator type, and TaskPageLiveInfo.CREATOR is an instance of it.
 */
package com.garvato.core.taskcenter;

import android.os.Parcel;
import android.os.Parcelable;

final class TaskPageLiveInfoCreator implements
        Parcelable.Creator {


    @Override
    public final TaskPageLiveInfo createFromParcel(
            Parcel in) {
        return new TaskPageLiveInfo(in);
    }

    @Override
    public final TaskPageLiveInfo[] newArray(
            int size) {
        return new TaskPageLiveInfo[size];
    }
    
}
