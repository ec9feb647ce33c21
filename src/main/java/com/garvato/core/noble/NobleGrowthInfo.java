/*
 * Plain holder for one user's noble growth data, built from a NobleGrowupCardRsp: the constructor
 * copies the numeric reply fields, then fills the remaining fields from the reply's extendInfo
 * string map, parsing numbers and a flag from text. For the logged-in user the nick comes from the
 * cached login info instead. The no-argument constructor leaves everything at defaults.
 */
package com.garvato.core.noble;

import com.yy.mobile.util.StringUtils;
import com.garvato.core.CoreManager2;

public final class NobleGrowthInfo {
    public long uid;                    //用户uid
    public int nobleLevel;                //贵族等级
    public long honourLevel;            //当前荣誉等级
    public long curHonour;                //当前荣誉值
    public long goalHonour;                //下一级需要总荣誉值
    public long nobleEndTime;            //贵族到期时间
    public long imageId;
    public long vipType;             //用户vip类型
    public long nobleUnvalidTime;
    public long hasHonourCap;
    public long levelUpgradeType;

    public String nick;                      //昵称
    public String sex;                       //性别
    public String upgradeTime;               //升级时间
    public String cardImgUri;
    public String upgradeGifUri;             //动态图
    public String upgradePngUri;             //静态图
    public String upgradeHalfUri;
    public String headUrl;                   //贵族头像
    public long voucherNum;
    public int showGif;
    public long topCid;
    public long subCid;
    public long shortCid;
    public long showGifCd;
    public long showFengdingTime;
    public boolean isFengDingUp;
    public String chatFaceUrl;
    /** Noble badge image; read from extendInfo "nobleBadge", sent along with paid gifts. */
    public String nobleBadge;
    /** Intimacy (true love) the user has; read from extendInfo "trueLove". */
    public long trueLove;

    /**
     * rsp and each of its Uint32 fields must be non-null, since they are dereferenced without
     * checks; only extendInfo and its values are guarded, and nobleLevel alone is narrowed to an
     * int.
     */
    public NobleGrowthInfo(NobleGrowupCardRsp rsp) {
        this.uid = rsp.uid.longValue();
        this.nobleLevel = rsp.nobleLevel.intValue();
        this.honourLevel = rsp.honourLevel.longValue();
        this.curHonour = rsp.curHonour.longValue();
        this.goalHonour = rsp.goalHonour.longValue();
        this.nobleEndTime = rsp.nobleEndTime.longValue();
        this.imageId = rsp.imageId.longValue();
        this.vipType = rsp.vipType.longValue();
        this.nobleUnvalidTime = rsp.nobleUnvalidTime.longValue();
        this.hasHonourCap = rsp.hasHonourCap.longValue();
        this.levelUpgradeType = rsp.levelUpgradeType.longValue();
        // Each extendInfo key is copied only when the map exists and the key maps to a non-null
        // value, so a missing key leaves the field at its default: null for strings, 0 or false
        // otherwise.
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("nick")!=null)
            this.nick = rsp.extendInfo.get("nick");
        // Runs after the extendInfo nick, so the cached login nickname wins for the logged-in
        // user; if that cache is null, the server's nick is kept.
        if (uid==CoreManager2.getAuthCore().getUserId()&& CoreManager2.getUserCore().getCacheLoginUserInfo()!=null)
            this.nick = CoreManager2.getUserCore().getCacheLoginUserInfo().nickName;
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("sex")!=null)
            this.sex = rsp.extendInfo.get("sex");
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("upgradeTime")!=null)
            this.upgradeTime = rsp.extendInfo.get("upgradeTime");
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("cardImgUri")!=null)
            this.cardImgUri = rsp.extendInfo.get("cardImgUri");
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("upgradeGifUri")!=null)
            this.upgradeGifUri = rsp.extendInfo.get("upgradeGifUri");
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("upgradePngUri")!=null)
            this.upgradePngUri = rsp.extendInfo.get("upgradePngUri");
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("upgradeHalfUri")!=null)
            this.upgradeHalfUri = rsp.extendInfo.get("upgradeHalfUri");
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("headUrl")!=null)
            this.headUrl = rsp.extendInfo.get("headUrl");
        // Numeric values arrive as text and are converted by the StringUtils parse helpers.
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("voucherNum")!=null)
            this.voucherNum = StringUtils.parseLong(rsp.extendInfo.get("voucherNum"));
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("showGif")!=null)
            this.showGif = StringUtils.parseInt(rsp.extendInfo.get("showGif"));
        // Key spellings must match the server's exactly and are not uniform: topcid and subcid are
        // lowercase, shortCid is camel case and showGifCD ends in capitals.
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("topcid")!=null)
            this.topCid = StringUtils.parseLong(rsp.extendInfo.get("topcid"));
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("subcid")!=null)
            this.subCid = StringUtils.parseLong(rsp.extendInfo.get("subcid"));
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("shortCid")!=null)
            this.shortCid = StringUtils.parseLong(rsp.extendInfo.get("shortCid"));
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("showGifCD")!=null)
            this.showGifCd = StringUtils.parseLong(rsp.extendInfo.get("showGifCD"));
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("showFengdingTime")!=null)
             this.showFengdingTime = StringUtils.parseLong(rsp.extendInfo.get("showFengdingTime"));
        // True only for the exact string 1; values such as true or 01 give false.
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("isFengDingUp")!=null)
            this.isFengDingUp = "1".equals(rsp.extendInfo.get("isFengDingUp"));
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("chatFaceUrl")!=null)
            this.chatFaceUrl = rsp.extendInfo.get("chatFaceUrl");
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("nobleBadge")!=null)
            this.nobleBadge = rsp.extendInfo.get("nobleBadge");
        if (rsp.extendInfo!=null&&rsp.extendInfo.get("trueLove")!=null)
            this.trueLove = StringUtils.parseLong(rsp.extendInfo.get("trueLove"));
    }

    /**
     * Leaves every field at its Java default and reads no login state.
     */
    public NobleGrowthInfo() {
    }

    /**
     * Labels do not always match field names (nobelLevel, topcid, upgradeHalUri), and shortCid,
     * showFengdingTime, nobleBadge and trueLove are not printed.
     */
    @Override
    public final String toString() {
        return "NobleGrowthInfo{" +
                "uid=" + uid +
                ", nobelLevel=" + nobleLevel +
                ", honourLevel=" + honourLevel +
                ", curHonour=" + curHonour +
                ", goalHonour=" + goalHonour +
                ", nobleEndTime=" + nobleEndTime +
                ", imageId=" + imageId +
                ", vipType=" + vipType +
                ", nobleUnvalidTime=" + nobleUnvalidTime +
                ", hasHonourCap=" + hasHonourCap +
                ", levelUpgradeType=" + levelUpgradeType +
                ", nick='" + nick + '\'' +
                ", sex='" + sex + '\'' +
                ", upgradeTime='" + upgradeTime + '\'' +
                ", cardImgUri='" + cardImgUri + '\'' +
                ", upgradeGifUri='" + upgradeGifUri + '\'' +
                ", upgradePngUri='" + upgradePngUri + '\'' +
                ", upgradeHalUri='" + upgradeHalfUri + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", voucherNum=" + voucherNum +
                ", showGif=" + showGif +
                ", topcid=" + topCid +
                ", subcid=" + subCid +
                ", showGifCD=" + showGifCd +
                ", isFengDingUp=" + isFengDingUp +
                ", chatFaceUrl=" + chatFaceUrl +
                '}';
    }
}
