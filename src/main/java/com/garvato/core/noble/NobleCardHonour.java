/*
 * A plain holder that turns a decoded honour broadcast into typed fields. It copies three numbers
 * directly and picks optional values out of the broadcast's string extension map.
 */
package com.garvato.core.noble;

import com.yy.mobile.util.StringUtils;

public final class NobleCardHonour {
    public long honour = 0L;
    public boolean hasHonourCap = false;
    public long showTime;

    public NobleCardHonour() {} // Empty constructor.

    /**
     * A null notify leaves every field at its default, such as type -1 and myUid 0. Field
     * initializers run before this body even though several fields are declared below it, so the
     * assignments made here are not overwritten.
     */
    public NobleCardHonour(NobleCardHonourRsp notify) {
        if (notify == null) {
            return;
        }

        this.type = notify.type.intValue();
        this.myUid = notify.myUid.longValue();
        this.honour = notify.honour.longValue();


        if (notify.extendInfo.get("hasHonourCap") != null) {
            // Only the exact string "1" sets the cap flag to true. Any other value present sets it
            // to false, and an absent key leaves it false.
            this.hasHonourCap = "1".equals(notify.extendInfo.get("hasHonourCap"));
        }

        if (notify.extendInfo.get("showTime") != null) {
            this.showTime = StringUtils.parseLong(notify.extendInfo.get("showTime"));
        }

        if (notify.extendInfo.get("source") != null) {
            this.source = notify.extendInfo.get("source");
        }

        //获取礼物id
        if (notify.extendInfo.get("presentid") != null) {
            this.presentId = notify.extendInfo.get("presentid");
        }

    }
    public int type = -1;
    public long myUid = 0L;
    public String source;
    public String presentId;
    @Override
    public String toString() {
        return "NobelCardHonour{type=" + this.type + ", myuid=" + this.myUid + ", honour=" + this.honour + ", hasHonourCap=" + this.hasHonourCap + ", showTime=" + this.showTime + ", source=\'" + this.source + "\', presentid=\'" + this.presentId + "\'}";
    }
}
