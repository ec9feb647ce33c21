/*
 * A parcelable entry for a live room on the task page. The Parcel constructor reads the seven
 * fields in the same order that writeToParcel writes them, and CREATOR builds instances through
 * that constructor. Equality and hashing use only sid and ssid.
 */
package com.garvato.core.taskcenter;

import android.os.Parcel;
import android.os.Parcelable;

public final class TaskPageLiveInfo implements Parcelable {

    public long sid;
    public long ssid;
    public String thumb;
    public long liveId;
    /**
     * Defaults to an empty string, but the Parcel constructor replaces it with whatever readString
     * returns, which is null if null was written.
     */
    public String liveName = "";
    public int intiGrade;
    public int specificRecommend;

    /**
     * Android locates this static field to rebuild instances from a Parcel.
     */
    public static final Creator<TaskPageLiveInfo> CREATOR = new TaskPageLiveInfoCreator();


    public TaskPageLiveInfo() {

    }

    /**
     * The read order must mirror writeToParcel field by field; a mismatch shifts every later
     * value.
     */
    public TaskPageLiveInfo(Parcel in) {
        sid = in.readLong();
        ssid = in.readLong();
        thumb = in.readString();
        liveId = in.readLong();
        liveName = in.readString();
        intiGrade = in.readInt();
        specificRecommend = in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sid);
        dest.writeLong(ssid);
        dest.writeString(thumb);
        dest.writeLong(liveId);
        dest.writeString(liveName);
        dest.writeInt(intiGrade);
        dest.writeInt(specificRecommend);
    }

    @Override
    public String toString() {
        return "TaskPageLiveInfo{" +
                "sid=" + sid +
                ", ssid=" + ssid +
                ", thumb='" + thumb + '\'' +
                ", liveId=" + liveId +
                ", liveName='" + liveName + '\'' +
                ", intiGrade=" + intiGrade +
                ", specificRecommend=" + specificRecommend +
                '}';
    }

    /**
     * Two entries with the same sid and ssid are equal even if their names or thumbs differ, so
     * sets and map keys collapse them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TaskPageLiveInfo that = (TaskPageLiveInfo) o;

        if (sid != that.sid) return false;
        if (ssid != that.ssid) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds each long to 32 bits by XORing its high and low halves; for example, sid 1 and
        // ssid 2 give 31 * 1 + 2 = 33.
        int result = (int) (sid ^ (sid >>> 32));
        result = 31 * result + (int) (ssid ^ (ssid >>> 32));
        return result;
    }
}
