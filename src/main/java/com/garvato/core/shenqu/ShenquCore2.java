/*
 * Declares the download side of short videos: saving and loading the two lists, reading them,
 * starting and cancelling downloads, and the checks that gate a start (storage, login, Wi-Fi).
 * init and release are default methods that map the start and exit onto loadLists and
 * resumeDownloads.
 */
package com.garvato.core.shenqu;

import com.garvato.core.ICoreModule;

import java.util.List;

/**
 * The download core of short videos (ShenquDownLoadCore): the downloading and downloaded lists,
 * kept as JSON in the app's file cache, and the HTTP downloads that move entries between them.
 */
public interface ShenquCore2 extends ICoreModule {

    void saveDownloadingList();

    void saveDownloadedList();

    void saveAll();

    void loadLists();

    List<ShenquDownLoadInfo> getDownloadedList();

    List<ShenquDownLoadInfo> getDownloadingList();

    boolean isDownloading(ShenquDownLoadInfo info);

    boolean isDownloaded(ShenquDownLoadInfo info);

    void resumeDownloads();

    void startDownLoad(ShenquDownLoadInfo info);

    boolean isStorageLow();

    void cancelRequest(String url);

    boolean hasMultipleQueued();

    /** The downloaded file of the video when there is one, else url. */
    String findLocalPath(long shenquId, String url);

    ShenquDownLoadInfo getCurrentDownload();

    void notifyDownloadChanged();

    /** A download needs a logged-in user; true when there is none. */
    boolean isDownloadBlocked(ShenquDownLoadInfo info);

    /** Off Wi-Fi a new download waits for Wi-Fi (state 5). */
    boolean shouldWaitForWifi();

    /** The start's name for loadLists. */
    default void init() {
        // Being a default method, it can be overridden; an implementation that overrides init
        // takes over this link to loadLists.
        loadLists();
    }

    /** The exit's name for resumeDownloads: unfinished downloads are stopped and kept resumable. */
    default void release() {
        // An implementation that overrides release takes over this link to resumeDownloads.
        resumeDownloads();
    }
}
