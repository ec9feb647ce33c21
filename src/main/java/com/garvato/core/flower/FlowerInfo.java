/*
 * Holds the user's flower quota and regrowth timer: a maximum, how many flowers are added per
 * interval, the interval in seconds, the owned count, and the seconds already accrued when timing
 * last restarted. Server responses reset these through the two parse methods. The refresh task
 * reads the countdown and calls calculate to credit flowers grown since then. As a Parcelable it
 * writes and reads its fields in one fixed order.
 */
package com.garvato.core.flower;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.log.Logger2;

public final class FlowerInfo implements Parcelable {

    public static final Parcelable.Creator<FlowerInfo> CREATOR = new FlowerInfoCreator();

    private int flowerNumMax;       //!< 最多鲜花数量
    private int flowerIncNum;       //!< 每次增加鲜花数量
    private int flowerIncInterval;  //!< 增加鲜花时间间隔
    private int flowerOwnedNums;    //!< 拥有鲜花数量
    private int hasIncreasedSecs;  //!< 当前周期在计时开始时已累计的秒数
    private long flowerStartTime;        //!< 计时开始时间(秒)
    /**
     * Taken from the info response's extend map, so it is null when that key is absent.
     */
    private String dateincr;

    public int getFlowerNumMax() {
        return flowerNumMax;
    }

    public int getFlowerIncNum() {
        return flowerIncNum;
    }

    public long getFlowerStartTime() {
        return flowerStartTime;
    }

    public int getFlowerIncInterval() {
        return flowerIncInterval;
    }

    public int getHasIncreasedSecs() {
        return hasIncreasedSecs;
    }

    public int getFlowerOwnedNums() {
        return flowerOwnedNums;
    }

    public String getDateincr() {
        return dateincr;
    }

    public void setFlowerOwnedNums(int flowerNums) {
        flowerOwnedNums = flowerNums;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("FlowerInfo{flowerNumMax=").append(flowerNumMax).append(", flowerIncNum=").
                append(flowerIncNum).append(", flowerIncInterval=").append(flowerIncInterval).append(", flowerOwnedNums=").append(flowerOwnedNums).append(", hasIncreasedSecs=").append(hasIncreasedSecs).
                append(", flowerStartTime=").append(flowerStartTime).append(", dateincr='").append(dateincr).append('\'').append('}').toString();
    }

    private long currentSec() {
        return System.currentTimeMillis() / 1000L;
    }

    public void parseFlowerInfoRsp(FlowerInfoRsp flwRsp) {
        flowerNumMax = flwRsp.maxNum.intValue();
        flowerIncNum = flwRsp.incNum.intValue();
        flowerIncInterval = flwRsp.incSecs.intValue();
        flowerOwnedNums = flwRsp.ownedNums.intValue();
        hasIncreasedSecs = flwRsp.remainSecs.intValue();
        // Timing restarts on receipt, and the server's remainSecs becomes the seconds already
        // accrued toward the next flower.
        flowerStartTime = currentSec();
        dateincr = flwRsp.extendInfo.get("dateincr");
    }

    public void parseFlowerSendRsp(FlowerSendRsp flwSendRsp) {
        // A null or failed response leaves the state unchanged.
        if (flwSendRsp == null || flwSendRsp.result.intValue() != 0) {
            return;
        } else {
            flowerOwnedNums = flwSendRsp.ownedNums.intValue();
            hasIncreasedSecs = flwSendRsp.remainSecs.intValue();
            flowerStartTime = currentSec();
            return;
        }
    }

    public int getFlowerRemainedSecs() {
        // Example: interval 300, 100 seconds accrued and 50 seconds since start give 150; past the
        // interval the result clamps to 0.
        int remainedSecs = flowerIncInterval - hasIncreasedSecs - (int) (currentSec() - flowerStartTime);
        if (remainedSecs <= 0) {
            return 0;
        }
        return remainedSecs;
    }

    public void calculate() {
        // Both markers at -1 mean no info response since construction or reset, so nothing is
        // credited.
        if (flowerStartTime == -1L && hasIncreasedSecs == -1) {
            Logger2.error("flower_dev", "waiting for flower query rsp");
        } else {
            // Example: interval 300, increment 1, 250 seconds accrued and 400 elapsed give a total
            // of 650, so 2 flowers are added and 50 seconds carry into the next interval. The
            // interval is the divisor here and must be nonzero.
            int totalIncSecs = (int) (currentSec() - flowerStartTime) + hasIncreasedSecs;
            int incNums = totalIncSecs / flowerIncInterval * flowerIncNum;
            flowerStartTime = currentSec();
            hasIncreasedSecs = totalIncSecs % flowerIncInterval;
            flowerOwnedNums = flowerOwnedNums + incNums;
            // At or above the maximum, the count is clamped and the partial interval discarded,
            // which makes hasMaxOwnerNums true and ends the refresh cycle.
            if (flowerOwnedNums >= flowerNumMax) {
                flowerOwnedNums = flowerNumMax;
                hasIncreasedSecs = 0;
            }
            Logger2.debug("flower_dev", (new StringBuilder()).append("flower = ").append(toString()).toString());
        }
    }

    /**
     * Uses equality, so only a count exactly at the maximum is treated as full.
     */
    public boolean hasMaxOwnerNums() {
        return flowerOwnedNums == flowerNumMax;
    }

    /**
     * Keeps the maximum, increment and interval; only the count and timing markers return to
     * unset.
     */
    public void reset() {
        hasIncreasedSecs = -1;
        flowerStartTime = -1L;
        flowerOwnedNums = 0;
    }

    public FlowerInfo() {
        // These defaults apply until the first info response: a maximum of 3, with one flower
        // every 300 seconds.
        flowerNumMax = 3;
        flowerIncNum = 1;
        flowerIncInterval = 300;
        flowerOwnedNums = 0;
        hasIncreasedSecs = -1;
        flowerStartTime = -1L;
        dateincr = "";
    }

    public FlowerInfo(Parcel in) {
        flowerNumMax = 3;
        flowerIncNum = 1;
        flowerIncInterval = 300;
        flowerOwnedNums = 0;
        hasIncreasedSecs = -1;
        flowerStartTime = -1L;
        dateincr = "";
        // Reads follow the exact order that writeToParcel writes, so both methods must change
        // together.
        flowerNumMax = in.readInt();
        flowerIncNum = in.readInt();
        flowerIncInterval = in.readInt();
        flowerOwnedNums = in.readInt();
        hasIncreasedSecs = in.readInt();
        flowerStartTime = in.readLong();
        dateincr = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(flowerNumMax);
        dest.writeInt(flowerIncNum);
        dest.writeInt(flowerIncInterval);
        dest.writeInt(flowerOwnedNums);
        dest.writeInt(hasIncreasedSecs);
        dest.writeLong(flowerStartTime);
        dest.writeString(dateincr);
    }

}
