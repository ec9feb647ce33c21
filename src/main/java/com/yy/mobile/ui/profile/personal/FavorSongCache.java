/*
 * Process-wide singleton, created eagerly when the class loads.
 */
package com.yy.mobile.ui.profile.personal;

import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;
import java.util.List;

/**
 * The last liked-videos page shown, kept for the process: FavorSongActivity and FavorSongFragment
 * show it when offline. Null until a page has been shown.
 */
public final class FavorSongCache {
    private static final FavorSongCache instance = new FavorSongCache();
    private List<ShenquDetailMarshall> songs;

    public static FavorSongCache getInstance() {
        return instance;
    }

    public synchronized List<ShenquDetailMarshall> getSongs() {
        // Both methods copy the list under the lock. Callers never share the cached list, so
        // changing a list passed in or handed back leaves the cache as it was; null stays null.
        return songs == null ? null : new ArrayList<ShenquDetailMarshall>(songs);
    }

    public synchronized void setSongs(List<ShenquDetailMarshall> songs) {
        this.songs = songs == null ? null : new ArrayList<ShenquDetailMarshall>(songs);
    }
}
