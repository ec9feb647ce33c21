/*
 * Lazily created singleton that holds the media request queue and the download directory. init
 * builds a disk-cached DefaultRequestQueue, starts it and resolves the download directory. Until
 * init runs, getRequestQueue returns null, and each further init replaces the queue.
 */
package com.yy.mobile.richtext.media;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.http.DefaultRequestQueue;
import com.yy.mobile.http.DiskCache;
import com.yy.mobile.http.RequestQueue;
import com.yy.mobile.util.log.Logger2;

import java.io.File;

public final class MediaCache {

    protected File cacheDir;
    protected static MediaCache instance;
    protected RequestQueue requestQueue;

    protected MediaCache() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized MediaCache getInstance() {
        if (instance == null) {
            instance = new MediaCache();
        }

        return instance;
    }

    public final void init(String dir, String downloadDir) {
        File cache = DiskCache.getCacheFile(AppContextHolder.getInstance().getContext(), dir);
        Logger2.debug(this, "Init Image Filter, cache = %s", cache);

        requestQueue = new DefaultRequestQueue(new DiskCache(cache, Integer.MAX_VALUE, 1.0f), 2, "Media_");

        requestQueue.start();

        cacheDir = DiskCache.getCacheFile(AppContextHolder.getInstance().getContext(), downloadDir);
    }

    public final RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
