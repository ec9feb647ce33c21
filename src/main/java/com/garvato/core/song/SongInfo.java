/*
 * One song entry, filled by JsonUtils.parseJsonList from the reply's data array; toString feeds
 * the cache log in SongCoreImpl.
 */
package com.garvato.core.song;

import java.io.Serializable;

public class SongInfo implements Serializable {
    public String chid;
    public long createDate;
    public String id;
    public String singerName;
    public String songName;

    @Override
    public String toString() {
        return "SongInfo{chid='" + this.chid + '\'' + ", createDate=" + this.createDate + ", id='" + this.id + '\'' + ", singerName='" + this.singerName + '\'' + ", songName='" + this.songName + '\'' + '}';
    }
}
