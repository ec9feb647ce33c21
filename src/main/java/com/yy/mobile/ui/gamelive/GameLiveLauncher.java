/*
 * Drives entry into a live room: leave the current channel, require a network connection, enter
 * the external app if a supported version is installed, and otherwise offer to download it. Dialog
 * listeners link the steps. NetworkRetryListener leads to checkNetworkThenEnter, which warns on
 * mobile data before NetworkWarningListener or a direct call starts downloadAndInstall.
 */
package com.yy.mobile.ui.gamelive;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvato.core.CoreManager2;

/**
 * 管理应用启动流程：提示网络、检测是否安装应用、下载应用、安装应用、启动应用
 */
public final class GameLiveLauncher {
    /**
     * DownloadDialogCallback reads this on every event to choose between the progress dialog and
     * the notification, and enterLiveRoom resets it to true on each entry.
     */
    public static Boolean useDialog = true;

    /**
     * 加载游戏流程
     */
    public static void enterLiveRoom(Activity activity, LiveEntryParams params) {
        useDialog = true;
        // The current channel is left before any check, so it is left even when the network or app
        // check then stops the flow.
        CoreManager2.getChannelCore().leaveChannel();
        boolean connected = NetworkHelper.isConnected(activity);
        if (!connected) {
            NetworkHelper.showDialog(activity, R.string.tag_game_live_network_request,
                    R.string.default_ok_text, R.string.tag_game_live_network_settings,
                    new NetworkSettingsListener(activity));
        } else {
            boolean gameInstalled = GameLiveHelper.isGameInstalled(activity);
            if (gameInstalled) {
                GameLiveHelper.enterGameLive(activity, params);
            } else {
                NetworkHelper.showDialog(activity, R.string.tag_game_live_install_request,
                        R.string.default_ok_text, R.string.tag_game_live_install_ok,
                        new NetworkRetryListener(activity));
            }
        }
    }

    /**
     * 移动网络下先提示，确认后再下载
     */
    public static void checkNetworkThenEnter(Activity activity) {
        // Only an active mobile network triggers the warning, and having no active network or any
        // other type starts the download at once.
        ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        boolean mobile = false;
        NetworkInfo network = connMgr.getActiveNetworkInfo();
        if (network != null && network.getType() == ConnectivityManager.TYPE_MOBILE) {
            mobile = true;
        }
        if (mobile) {
            NetworkHelper.showDialog(activity, R.string.tag_game_live_download_request_wifi,
                    R.string.tag_game_live_download_message_wifi, R.string.tag_game_live_install_ok,
                    new NetworkWarningListener(activity));
        } else {
            downloadAndInstall(activity);
        }
    }

    /**
     * 从云端下载直播应用安装包，并提示安装
     */
    static void downloadAndInstall(Activity activity) {
        // Each download gets a fresh DownloadDialogCallback, so each has its own progress dialog.
        GameLiveHelper.downloadApk(activity, new DownloadDialogCallback(activity));
    }
}
