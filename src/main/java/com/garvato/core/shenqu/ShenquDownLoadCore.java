/*
 * Manages video downloads through two synchronized lists, one for items in progress and one for
 * finished items. Each list is persisted as JSON through file put requests and read back with
 * loadLists. startDownLoad works out a target file under the download directory, adds the item to
 * the in-progress list and submits an HTTP download. The download's response, error and progress
 * listeners then update the item and notify registered clients, and the response and error
 * listeners also save both lists. The listeners set state 1 while bytes arrive and 3 on success;
 * failure or resume turns states 0 and 4 into 4 and any other state into 2.
 */
package com.garvato.core.shenqu;

import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.file.data.DefaultFileDataParam;
import com.yy.mobile.file.data.FileDataParam;
import com.yy.mobile.file.data.FileDirUtils;
import com.yy.mobile.file.data.FileGetRequest;
import com.yy.mobile.file.data.FilePutRequest;
import com.yy.mobile.file.data.FilePutResult;
import com.yy.mobile.http.HighTrafficDownloadRequest;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShenquDownLoadCore extends BaseCore implements ShenquCore2 {
    /**
     * Relative directory passed to FileDirUtils.getDataDir when the target file for each download
     * is resolved.
     */
    private static String DOWNLOAD_DIR = "garvato_amigo" + File.separator + "shenqu" + File.separator + "download";
    /**
     * Set each time a download is submitted. The progress listener measures speed from this
     * moment, so with several downloads running the figure uses the most recent start.
     */
    long lastStartTime = 0L;
    /**
     * These are synchronized wrappers because the download and file callbacks change them as well
     * as the public methods. Membership checks rely on ShenquDownLoadInfo.equals.
     */
    List<ShenquDownLoadInfo> downloadingList = Collections.synchronizedList(new ArrayList());
    List<ShenquDownLoadInfo> downloadedList = Collections.synchronizedList(new ArrayList());
    /**
     * Storage keys for the two JSON snapshots. Save and load must use the same param, or a saved
     * list is not read back.
     */
    private FileDataParam downloadedFileParam = new DefaultFileDataParam("garvato_amigo" + File.separator + "fd",
            "getShenquDownLoadedInfo");
    private FileDataParam downloadingFileParam = new DefaultFileDataParam("garvato_amigo" + File.separator + "fd",
            "getShenquDownLoadingInfo");
    /**
     * The item most recently moved to the finished list by the response listener;
     * getCurrentDownload returns it.
     */
    private ShenquDownLoadInfo currentDownload = null;

    /**
     * Construction is enough to wire the core: it registers itself with CoreManager2 and calls
     * ShenquProtocol.registerProtocols.
     */
    public ShenquDownLoadCore() {
        CoreManager2.register(this);
        ShenquProtocol.registerProtocols();
    }

    private static boolean fileExists(String str) {
        return new File(str).exists();
    }

    /**
     * Formats a byte count j as megabytes when the value is above 1 MB and as kilobytes otherwise,
     * rounded to one decimal with BigDecimal mode 0 (ROUND_UP). z picks the rate suffixes mb/s and
     * kb/s instead of M and K. For example, 1048577 bytes rounds up to 1.1, giving 1.1M. Exactly
     * 1048576 bytes gives 1.0, which is not above 1, so it falls through to 1048576/1024 and
     * yields 1024.0K.
     */
    public static String formatSpeed(long j, boolean z) {
        BigDecimal bigDecimal = new BigDecimal(j);
        float floatValue = bigDecimal.divide(new BigDecimal(1048576), 1, 0).floatValue();
        if (floatValue > 1.0f && z) {
            StringBuilder sb = new StringBuilder();
            sb.append(floatValue);
            sb.append("mb/s");
            return sb.toString();
        } else if (floatValue > 1.0f) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(floatValue);
            sb2.append("M");
            return sb2.toString();
        } else {
            float floatValue2 = bigDecimal.divide(new BigDecimal(1024), 1, 0).floatValue();
            if (z) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(floatValue2);
                sb3.append("kb/s");
                return sb3.toString();
            }
            StringBuilder sb4 = new StringBuilder();
            sb4.append(floatValue2);
            sb4.append("K");
            return sb4.toString();
        }
    }

    /**
     * Fires notifyDownLoaded and then notifyUpdate on IShenquDownLoadClient listeners.
     */
    public final void notifyDownloadChanged() {
        notifyClients(IShenquDownLoadClient.class, "notifyDownLoaded", new Object[0]);
        notifyClients(IShenquDownLoadClient.class, "notifyUpdate", new Object[0]);
    }

    /**
     * Persists both lists. Each save submits its own file request, and the outcome arrives through
     * that request's listener.
     */
    public final void saveAll() {
        saveDownloadingList();
        saveDownloadedList();
    }

    @Override
    public final void saveDownloadingList() {
        try {
            getContext();
            FileDataParam param = this.downloadingFileParam;
            // Serializes the whole current list to JSON bytes using the platform default charset.
            byte[] bytes = JsonUtils.toJson(this.downloadingList).getBytes();
            FileRequest<FilePutResult> request = new FilePutRequest(param, bytes);
            request.setResponseListener(new ShenquFilePutListener(this));
            request.setErrorListener(new ShenquFilePutErrorListener(this));
            // Errors thrown while building or submitting the request are only printed; the put
            // listeners log the later outcome.
            FileRequestManager.getInstance().submit(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void saveDownloadedList() {
        try {
            getContext();
            FileDataParam param = this.downloadedFileParam;
            byte[] bytes = JsonUtils.toJson(this.downloadedList).getBytes();
            FileRequest<FilePutResult> request = new FilePutRequest(param, bytes);
            request.setResponseListener(new ShenquDownloadedFilePutListener(this));
            request.setErrorListener(new ShenquDownloadedFilePutErrorListener(this));
            FileRequestManager.getInstance().submit(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void loadLists() {
        // Requests both snapshots separately. The get listeners append the parsed items to the
        // live lists rather than replacing them, so a second call adds the stored items again.
        try {
            getContext();
            FileDataParam param = this.downloadingFileParam;
            FileRequest request = new FileGetRequest(param);
            request.setResponseListener(new ShenquDownloadingFileGetListener(this));
            request.setErrorListener(new ShenquDownloadingFileGetErrorListener(this));
            FileRequestManager.getInstance().submit(request);
        } catch (Exception e) {
            Logger2.info("ShenquDownLoadCoreImpl", "ShenquDownloadingFile FileGetRequest-Exception");
        }
        // A failure in the first request is caught on its own, so the finished list is still
        // requested.
        try {
            getContext();
            FileDataParam param = this.downloadedFileParam;
            FileRequest request = new FileGetRequest(param);
            request.setResponseListener(new ShenquDownloadedFileGetListener(this));
            request.setErrorListener(new ShenquDownloadedFileGetErrorListener(this));
            FileRequestManager.getInstance().submit(request);
        } catch (Exception e2) {
            Logger2.info("ShenquDownLoadCoreImpl", "ShenquDownloadedFile FileGetRequest-Exception");
        }
    }

    @Override
    public final List<ShenquDownLoadInfo> getDownloadedList() {
        // Returns the live synchronized list, not a copy, so callers both see and cause changes.
        return this.downloadedList;
    }

    @Override
    public final List<ShenquDownLoadInfo> getDownloadingList() {
        return this.downloadingList;
    }

    @Override
    public final boolean isDownloading(ShenquDownLoadInfo shenquDownLoadInfo) {
        // contains goes through equals, so a match depends on how ShenquDownLoadInfo defines
        // equality.
        return this.downloadingList.contains(shenquDownLoadInfo);
    }

    @Override
    public final boolean isDownloaded(ShenquDownLoadInfo shenquDownLoadInfo) {
        // True only when an equal entry is in the finished list and its stored location still
        // exists on disk. If the file is deleted this returns false, even though the entry stays
        // in the list.
        if (this.downloadedList.contains(shenquDownLoadInfo)) {
            ShenquDownLoadInfo shenquDownLoadInfo2 = this.downloadedList.get(this.downloadedList.indexOf(shenquDownLoadInfo));
            if (shenquDownLoadInfo2 != null && fileExists(shenquDownLoadInfo2.location)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void resumeDownloads() {
        // Cancels each in-progress request by its url tag and resets speed and the byte baseline.
        // States 0 and 4 become 4 and any other state becomes 2; nothing is restarted here.
        for (ShenquDownLoadInfo shenquDownLoadInfo : this.downloadingList) {
            cancelRequest(shenquDownLoadInfo.videoUrl);
            shenquDownLoadInfo.speed = "0.0kb/s";
            shenquDownLoadInfo.downloaded = 0;
            if (shenquDownLoadInfo.state == 0 || shenquDownLoadInfo.state == 4) {
                shenquDownLoadInfo.state = 4;
            } else {
                shenquDownLoadInfo.state = 2;
            }
        }
        // Only non-empty lists are saved, so an emptied list leaves the previous snapshot where it
        // was.
        if (this.downloadingList.size() > 0) {
            saveDownloadingList();
        }
        if (this.downloadedList.size() > 0) {
            saveDownloadedList();
        }
    }

    @Override
    public final void startDownLoad(final ShenquDownLoadInfo shenquDownLoadInfo) {
        String str;
        // Does nothing for a null item or when storage is low.
        if (shenquDownLoadInfo != null && !isStorageLow()) {
            if (shenquDownLoadInfo.videoUrl == null || shenquDownLoadInfo.videoUrl.length() == 0) {
                // Nothing to download when there is no resource url or it is already a local file.
                if (shenquDownLoadInfo.resurl == null || fileExists(shenquDownLoadInfo.resurl)) {
                    return;
                }
                // With no video url set, the resource url becomes the download source.
                shenquDownLoadInfo.videoUrl = shenquDownLoadInfo.resurl;
            }
            // The target file name is the text after the last slash of the url, e.g. x/y/a.mp4
            // gives a.mp4. An empty url, or one without a slash, uses songName plus .mp4.
            if (shenquDownLoadInfo.videoUrl.length() <= 0 || shenquDownLoadInfo.videoUrl.lastIndexOf("/") == -1) {
                StringBuilder sb = new StringBuilder();
                sb.append(shenquDownLoadInfo.songName);
                sb.append(".mp4");
                str = sb.toString();
            } else {
                str = shenquDownLoadInfo.videoUrl.substring(shenquDownLoadInfo.videoUrl.lastIndexOf("/") + 1, shenquDownLoadInfo.videoUrl.length());
            }
            File file;
            // Resolving the data dir can throw. In that case file stays null and the check below
            // logs an error and returns.
            try {
                getContext();
                File dataDir = FileDirUtils.getDataDir(DOWNLOAD_DIR);
                file = new File(dataDir, str.trim());
            } catch (Exception e) {
                Logger2.info("ShenquDownLoadCoreImpl", "Can't create data dir", e);
                e.printStackTrace();
                file = null;
            }
            if (shenquDownLoadInfo.videoUrl == null || file == null || file.getAbsolutePath() == null) {
                Logger2.error("ShenquDownLoadCoreImpl", "error startDownLoad-->shenquInfo=".concat(String.valueOf(shenquDownLoadInfo)));
                return;
            }
            // A new item is appended to the in-progress list. An item already there is submitted
            // again, unless its state is 3.
            if (this.downloadingList == null || !this.downloadingList.contains(shenquDownLoadInfo)) {
                if (this.downloadingList != null) {
                    this.downloadingList.add(shenquDownLoadInfo);
                }
            } else if (shenquDownLoadInfo.state == 3) {
                return;
            }
            // location is set before the request is built; isDownloaded and findLocalPath later
            // use it to find the file.
            shenquDownLoadInfo.location = file.getAbsolutePath();
            HighTrafficDownloadRequest highTrafficDownloadRequest = new HighTrafficDownloadRequest<>(shenquDownLoadInfo.videoUrl, shenquDownLoadInfo.location,
                    new ShenquDownloadResponseListener(this, shenquDownLoadInfo),
                    new ShenquDownloadErrorListener(this, shenquDownLoadInfo),
                    new ShenquDownloadProgressListener(this, shenquDownLoadInfo), true);
            // The url serves as the request tag, which is what cancelRequest matches, so
            // cancelling by url stops every request for that url.
            highTrafficDownloadRequest.setTag((Object) shenquDownLoadInfo.videoUrl);
            // Resets the shared start time. The progress listener divides the bytes received since
            // its first callback by the seconds elapsed since this moment.
            this.lastStartTime = SystemClock.elapsedRealtime();
            Logger2.info("ShenquDownLoadCoreImpl", "startDownLoad submitRequest shenquInfo=" + shenquDownLoadInfo);
            RequestManager.getInstance().addRequest(highTrafficDownloadRequest);
        }
    }

    // Low when external storage is not mounted or at most 128 MB is free.
    @Override
    public final boolean isStorageLow() {
        long j;
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            j = -1;
        } else {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            // Free bytes equal block size times available blocks. Both are widened to long before
            // multiplying, so the product of two ints cannot overflow on large volumes.
            j = ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
        }
        return j <= 134217728;
    }

    @Override
    public final void cancelRequest(String str) {
        // Cancels all requests tagged with this string; startDownLoad sets that tag to the video
        // url.
        RequestManager.getInstance().getRequestQueue().cancelAllByTag(str);
    }

    @Override
    public final boolean hasMultipleQueued() {
        // Counts entries in state 0, 1 or 5 and returns true as soon as it finds two. States [1,
        // 3, 0] reach a count of 2 at the third entry and return true, while [1, 2] return false.
        int i;
        int i2 = 0;
        for (ShenquDownLoadInfo shenquDownLoadInfo : this.downloadingList) {
            if (shenquDownLoadInfo.state == 0 || shenquDownLoadInfo.state == 1 || shenquDownLoadInfo.state == 5) {
                i = i2 + 1;
                if (i >= 2) {
                    return true;
                }
            } else {
                i = i2;
            }
            i2 = i;
        }
        return i2 >= 2;
    }

    @Override
    public final String findLocalPath(long j, String str) {
        // Returns the finished entry's location only when the id matches, the state is 3 and the
        // file exists. The loop stops at the first id-and-state match even if that file is gone,
        // and the passed-in str is the fallback.
        for (ShenquDownLoadInfo next : this.downloadedList) {
            if (j != next.shenquId || next.state != 3) {
                continue;
            }
            if (fileExists(next.location)) {
                str = next.location;
            }
            break;
        }
        return str;
    }

    @Override
    public final boolean isDownloadBlocked(ShenquDownLoadInfo shenquDownLoadInfo) {
        // The item argument is not used; downloads count as blocked whenever the user is not
        // logged in.
        return !CoreManager2.getAuthCore().isLogined();
    }

    @Override
    public final boolean shouldWaitForWifi() {
        return !NetworkUtils.isWifiActive(getContext());
    }

    @Override
    public final ShenquDownLoadInfo getCurrentDownload() {
        return this.currentDownload;
    }

    public final void setCurrentDownload(ShenquDownLoadInfo shenquDownLoadInfo) {
        this.currentDownload = shenquDownLoadInfo;
    }
}
