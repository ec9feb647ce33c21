/*
 * Pairs an activity tag name, actTag, with a tagId. Equality and hashing look only at actTag, so
 * two instances with the same actTag and different tagId are equal, which fits the cache in
 * ChannelRevenueCoreImpl being keyed by actTag.
 */
package com.garvato.core.channel.revenue;

public final class MobileActTagInfo {
    public String actTag;
    public String tagId;
    
    public MobileActTagInfo() {}
    
    public MobileActTagInfo(String actTag, String tagId) {
        this.actTag = actTag;
        this.tagId = tagId;
    }

    @Override
    public String toString() {
        return "MobileActTagInfo{" +
                "actTag='" + actTag + '\'' +
                ", tagId='" + tagId + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MobileActTagInfo that = (MobileActTagInfo) o;

        // Two null actTags count as equal; a null and a non-null actTag do not.
        return !(actTag != null ? !actTag.equals(that.actTag) : that.actTag != null);

    }

    @Override
    public int hashCode() {
        // The hash uses actTag only, as equals does, with null counting as 0.
        return actTag != null ? actTag.hashCode() : 0;
    }
}
