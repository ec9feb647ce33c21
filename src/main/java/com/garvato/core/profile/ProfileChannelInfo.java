/*
 * A plain channel record with many alias getters over a few fields, so callers using different
 * names read the same data. ProfileCore2 fills channelId, subChannelId, asid, name and logo;
 * description, flag, sort key, viewer count, score and living stay at their defaults unless set.
 */
package com.garvato.core.profile;

/**
 * A channel in a profile's lists (own, favourite, recently visited). The lists' callers name the
 * same values differently: channelId is the top sid (sid, topCid, topId), subChannelId the sub
 * sid (subCid, subId), the name is also the title and the logo also the icon.
 */
public class ProfileChannelInfo {
    public long channelId;
    public long subChannelId;
    public int asid;
    public String channelName;
    public String channelDesc;
    public String channelLogo;
    /**
     * No getter or setter; read and write the public field.
     */
    public int channelFlag;
    public long sortKey;
    public int viewerCount;
    public long score;
    public boolean living;

    public long getChannelId() { return channelId; }
    public long getTopSid() { return channelId; }
    public long getTopCid() { return channelId; }
    public long getTopId() { return channelId; }
    /**
     * setSid and setTopSid both write channelId, so whichever runs last wins.
     */
    public void setSid(long sid) { channelId = sid; }
    public void setTopSid(long sid) { channelId = sid; }
    public long getSubChannelId() { return subChannelId; }
    public long getSubSid() { return subChannelId; }
    public long getSubCid() { return subChannelId; }
    public long getSubId() { return subChannelId; }
    public void setSubSid(long sid) { subChannelId = sid; }
    public void setAsid(int asid) { this.asid = asid; }
    /**
     * Widens the int asid to long; a value from ProfileCore2 was already cut to int there.
     */
    public long getTopAsid() { return asid; }
    public String getChannelName() { return channelName; }
    public String getName() { return channelName; }
    public String getTitle() { return channelName; }
    public void setChannelName(String name) { channelName = name; }
    public String getChannelDesc() { return channelDesc; }
    public void setChannelDesc(String desc) { channelDesc = desc; }
    public String getChannelLogo() { return channelLogo; }
    public String getIcon() { return channelLogo; }
    public String getIconUrl() { return channelLogo; }
    public void setChannelLogo(String logo) { channelLogo = logo; }
    public int getViewerCount() { return viewerCount; }
    public long getScore() { return score; }
    public boolean isLiving() { return living; }
    public void setLiving(boolean living) { this.living = living; }
}
