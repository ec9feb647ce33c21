/*
 * Mutable record whose public fields the download code reads and writes directly; its identity
 * rests on shenquId alone.
 */
package com.garvato.core.shenqu;

/**
 * One video in the download lists, stored as JSON by ShenquDownLoadCore. state: 0 waiting, 1
 * downloading, 2 paused, 3 finished, 4 failed to start, 5 waiting for Wi-Fi. Two infos are equal
 * when their shenquId is.
 */
public class ShenquDownLoadInfo {
    public long shenquId;
    public String songName;
    public String resurl;
    public String videoUrl;
    public String anchorNick;
    public long anchorId;
    public String iconUrl;
    public String location;
    public int state;
    /**
     * Starts as an empty string, not null, so reading it before any progress yields text.
     */
    public String speed = "";
    public long downloaded;
    public String size;
    public long totalsize;
    public int step;

    @Override
    public boolean equals(Object obj) {
        // Only shenquId decides equality, so contains, indexOf and remove on a list find an entry
        // whatever its state, progress or URLs; two infos for one video count as one.
        return obj == this || (obj instanceof ShenquDownLoadInfo && ((ShenquDownLoadInfo) obj).shenquId == shenquId);
    }

    @Override
    public int hashCode() {
        // Folds both halves of the 64-bit id, the value Long.hashCode gives, so equal ids always
        // hash alike as HashMap and HashSet require.
        return (int) (shenquId ^ (shenquId >>> 32));
    }

    @Override
    public String toString() {
        // Prints only the identifying, location and state fields; sizes, progress and anchor
        // details are left out.
        return "ShenquDownLoadInfo{shenquId=" + shenquId + ", songName='" + songName + "', videoUrl='" + videoUrl
                + "', location='" + location + "', state=" + state + ", step=" + step + '}';
    }
}
