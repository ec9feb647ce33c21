/*
 * Checks whether a separate live-streaming app is installed at a supported version and starts its
 * channel page with room and login extras. When the app is missing, the same code downloads and
 * installs its APK. All state lives in one private static instance that the static methods use.
 * The only mutable part is the current download request, so each new download cancels the previous
 * one. Download events reach an ApkDownloadCallback through the three Apk*Listener adapters, and
 * fetchLiveState separately saves a server-side state flag in preferences.
 */
package com.yy.mobile.ui.gamelive;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.yy.mobile.http.Request;
import com.yy.mobile.http.RequestManager;
import com.garvato.core.ApiUrls;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 通过启动其他活动（应用）的方式，来进入活动（应用）的页面
 */
public final class GameLiveHelper {
    private static GameLiveHelper instance = new GameLiveHelper();
    /**
     * Five seconds converted to milliseconds, which is 5000.
     */
    public static final int  timeoutMillis = (int) TimeUnit.SECONDS.toMillis(5);
    public static int launchCount = 0;
    public static int retryCount = 0;
    private final String gamePackage = "com.duowan.kiwi";
    private final String gameActivityClass = "com.duowan.kiwi.channelpage.ChannelPage";
    private final String apkUrl = "http://downloads.example/apk/live4ent.apk";
    private final String apkFileName = "live.apk";
    /**
     * Lowest accepted version as major, minor and patch, checked in isVersionSupported.
     */
    private final int[] minVersion = new int[]{1, 2, 1};
    private final int majorIndex = 0;
    private final int minorIndex = 1;
    private final int patchIndex = 2;
    private final int extraIndex = 3;
    /**
     * Request for the download in progress or the one started last; each downloadApk call cancels
     * and replaces it.
     */
    private Request downloadRequest;

    /**
     * 是否安装了直播应用，并且版本支持
     */
    public static boolean isGameInstalled(Context context) {
        // Delegates to the singleton because the package name and minimum version are instance
        // fields.
        return instance.isVersionSupported(context);
    }

    /**
     * 进入直播间
     */
    public static void enterGameLive(Context context, LiveEntryParams entryParams) {
        // An explicit component sends the intent straight to that one channel-page activity.
        Intent intentStartChannelPage = new Intent();
        intentStartChannelPage.setComponent(new ComponentName(GameLiveHelper.instance.gamePackage,
                GameLiveHelper.instance.gameActivityClass));
        intentStartChannelPage.putExtra("sid", entryParams.sid);
        intentStartChannelPage.putExtra("sub_sid", entryParams.subSid);
        intentStartChannelPage.putExtra("snapshot", entryParams.snapshot);
        intentStartChannelPage.putExtra("game_id", entryParams.gameId);
        intentStartChannelPage.putExtra("username", entryParams.username);
        intentStartChannelPage.putExtra("password", entryParams.password);
        // Any launch failure, for example ActivityNotFoundException when the app is missing, is
        // logged and swallowed, so the caller gets no signal.
        try {
            // From an Activity the launch uses startActivityForResult so a result can come back,
            // and any other context uses plain startActivity.
            if (context instanceof Activity) {
                Activity gameActivity = (Activity) context;
                gameActivity.startActivityForResult(intentStartChannelPage, 910);
            } else {
                context.startActivity(intentStartChannelPage);
            }
        } catch (Exception e) {
            Log.e("kiwi", String.format("enterGameLive fail: %s", e));
        }
    }

    /**
     * 下载直播apk到应用文件目录
     */
    public static void downloadApk(Context context, ApkDownloadCallback listener) {
        // A null listener makes the whole call a no-op, so no download starts and the current one
        // is not cancelled.
        if (listener != null) {
            if (instance.downloadRequest != null) {
                instance.downloadRequest.cancel();
            }
            // The external app files directory is used when available, otherwise the internal
            // files directory, and the file name is always live.apk, so each download overwrites
            // the previous one.
            File externalFilesDir = context.getExternalFilesDir(null);
            String apkPath = (externalFilesDir == null ? context.getFilesDir() :
                    externalFilesDir) + File.separator + GameLiveHelper.instance.apkFileName;
            // onStart runs before the request is queued, so the progress UI exists before any
            // progress or result callback can arrive.
            listener.onStart();
            instance.downloadRequest = RequestManager.getInstance().addUrlRequest(
                    instance.apkUrl, apkPath, new ApkDownloadSuccessListener(instance, apkPath,
                            listener), new ApkDownloadErrorListener(instance, listener),
                    new ApkDownloadProgressListener(instance, listener), true);
        }
    }

    /**
     * 安装下载好的直播apk
     */
    public static void installApk(Context context, File apk) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // The Android package-archive MIME type sends this view intent to the system installer.
        installIntent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package" +
                "-archive");
        context.startActivity(installIntent);
    }

    /**
     * 检查直播APP版本是否支持
     */
    private boolean isVersionSupported(Context context) {
        // Any failure leaves the result false, such as the app not being installed, a missing
        // versionName, fewer than three dot-separated parts or a non-numeric part, because the
        // exception is swallowed.
        boolean versionCompatible = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                PackageInfo info = packageManager.getPackageInfo(gamePackage, 0);
                String[] versions = info.versionName.split("\\.");
                // Any suffix after a dash in the patch part is dropped, so "1.2.1-beta" gives 1, 2
                // and 1, which meets the minimum.
                int dashIndex = versions[patchIndex].indexOf("-");
                if (dashIndex != -1) {
                    versions[patchIndex] = versions[patchIndex].substring(0, dashIndex);
                }
                int majorVersion = Integer.valueOf(versions[majorIndex]);
                int minorVersion = Integer.valueOf(versions[minorIndex]);
                int patchVersion = Integer.valueOf(versions[patchIndex]);
                // Versions are compared in order: a higher major passes at once, an equal major
                // moves on to minor, and then the patch must be at least the minimum. For example,
                // 1.3.0 passes while 1.2.0 and 0.9.9 fail, and parts after the third are ignored.
                if (majorVersion > minVersion[majorIndex]) {
                    versionCompatible = true;
                } else if (majorVersion == minVersion[majorIndex]) {
                    if (minorVersion > minVersion[minorIndex]) {
                        versionCompatible = true;
                    } else if (minorVersion == minVersion[minorIndex]) {
                        if (patchVersion >= minVersion[patchIndex]) {
                            versionCompatible = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return versionCompatible;
    }

    /**
     * Fetches the game config as a string, and the response listener saves its state field while
     * the error listener only logs.
     */
    public static void fetchLiveState() {
        RequestManager.getInstance().addStringRequest(ApiUrls.gameConfig, null, new LiveStateResponseListener(), new LiveStateErrorListener());
    }
}
