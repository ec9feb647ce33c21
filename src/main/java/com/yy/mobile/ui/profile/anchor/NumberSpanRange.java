/*
 * Parcelable record of one digit run that NickNameRenderer finds. It holds the run's start offset,
 * its end offset (exclusive, as the regex matcher reports it) and its parsed id.
 */
package com.yy.mobile.ui.profile.anchor;

import android.os.Parcel;
import android.os.Parcelable;

public final class NumberSpanRange implements Parcelable {
  public long id;
  public int start;
  public int end;

  public NumberSpanRange(int start, int end, long id) {
    super();
    this.start = start;
    this.end = end;
    this.id = id;
  }

  @Override
  public final String toString() {
    // For example, [start = 3; end = 6; id = 123].
    return "[start = " + this.start + "; end = " + this.end + "; id = " + this.id + "]";
  }

  @Override
  public final int describeContents() {
    // Returns 0 because the object holds no file descriptors.
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The write order is id, start, end. createFromParcel reads in the same order, so the two must
    // change together.
    parcel.writeLong(this.id);
    parcel.writeInt(this.start);
    parcel.writeInt(this.end);
  }

  public static final Parcelable.Creator<NumberSpanRange> CREATOR =
      new Parcelable.Creator<NumberSpanRange>() {
        @Override
        public NumberSpanRange createFromParcel(Parcel in) {
          long id = in.readLong();
          int start = in.readInt();
          int end = in.readInt();
          // The constructor takes start, end, id, which differs from the parcel order.
          return new NumberSpanRange(start, end, id);
        }

        @Override
        public NumberSpanRange[] newArray(int size) {
          return new NumberSpanRange[size];
        }
      };
}
