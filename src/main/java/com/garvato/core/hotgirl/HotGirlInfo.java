/*
 * Parcelable model of one anchor in the hot-girls list. JsonUtils fills it from the "anchors"
 * array, and it travels inside HotGirlListResult. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them, so adding or moving a field means changing both.
 */
package com.garvato.core.hotgirl;

import android.os.Parcel;
import android.os.Parcelable;

public class HotGirlInfo implements Parcelable {

    public String title;

    public String nickName;

    /**
     * 粉丝数
     */
    public int fansNum;

    /**
     * 生日
     */
    public String birthday;

    /**
     * 星座
     */
    public String constellation;

    /**
     * 地区
     */
    public String location;

    /**
     * 直播时间
     */
    public String liveTime;

    /**
     * 在直播间的人数
     */
    public int users;

    /**
     * 风格
     */
    public String style;

    public long liveId;

    /**
     * 频道id
     */
    public long sid;

    /**
     * 子频道id
     */
    public long ssid;

    public int sortedValue;

    public int isLiving;

    public String thumb;

    public HotGirlInfo() {
    }

    public HotGirlInfo(Parcel o) {
        title = o.readString();
        nickName = o.readString();
        fansNum = o.readInt();
        birthday = o.readString();
        constellation = o.readString();
        location = o.readString();
        liveTime = o.readString();
        users = o.readInt();
        style = o.readString();
        liveId = o.readLong();
        sid = o.readLong();
        ssid = o.readLong();
        sortedValue = o.readInt();
        isLiving = o.readInt();
        thumb = o.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(nickName);
        dest.writeInt(fansNum);
        dest.writeString(birthday);
        dest.writeString(constellation);
        dest.writeString(location);
        dest.writeString(liveTime);
        dest.writeInt(users);
        dest.writeString(style);
        dest.writeLong(liveId);
        dest.writeLong(sid);
        dest.writeLong(ssid);
        dest.writeInt(sortedValue);
        dest.writeInt(isLiving);
        dest.writeString(thumb);
    }

    /**
     * This CREATOR is what HotGirlListResult passes to readTypedList when it rebuilds its list.
     */
    public static final Creator<HotGirlInfo> CREATOR = new HotGirlInfoCreator();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HotGirlInfo that = (HotGirlInfo) o;

        // Equality looks only at the channel and subchannel ids, so entries that differ only in
        // liveId or display fields are treated as the same. A HashSet therefore keeps one entry
        // per sid/ssid pair.
        if (sid != that.sid) return false;
        return ssid == that.ssid;
    }

    @Override
    public int hashCode() {
        // Each 64-bit id is folded into 32 bits by XOR of its two halves, and the results are
        // combined with 31. Because the hash uses the same fields as equals, equal entries hash
        // alike. For example, sid=1 and ssid=2 give 31*1+2=33.
        int result = (int) (sid ^ (sid >>> 32));
        result = 31 * result + (int) (ssid ^ (ssid >>> 32));
        return result;
    }
}
