/*
 * Shows APK download progress to the user and starts installation when the download ends. The
 * static GameLiveLauncher.useDialog flag is read on every call and picks either a DialogManager
 * progress dialog owned by this object or the shared UpdateNotifier notification. The dialog is
 * only created in onStart, so the flag must keep the same value from onStart through the later
 * calls.
 */
package com.yy.mobile.ui.gamelive;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;

import com.yy.mobile.ui.widget.dialog.DialogManager;

import java.io.File;

final class DownloadDialogCallback implements ApkDownloadCallback {
    private Activity activity;

    public DownloadDialogCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * Created lazily on the first onStart with the dialog path and reused if this same callback
     * starts another download.
     */
    private DialogManager progressDialog;

    @Override
    public final void onStart() {
        if (GameLiveLauncher.useDialog) {
            if (progressDialog == null) {
                progressDialog = new DialogManager(activity, false);
                String downloadTipsText = activity.getString(R.string.tag_game_live_download_request_message);
                progressDialog.setMessage(downloadTipsText);
            }
            progressDialog.show("");
        } else {
            // The notification path always starts from a fixed 0% text.
            UpdateNotifier.getInstance().showMessage(activity.getString(R.string.app_update_entry_view_title), "0%");
        }
    }

    @Override
    public final void onProgress(long cur, long total) {
        // A zero total means the size is unknown, so the update is skipped and the dialog never
        // gets a zero max.
        if (total != 0) {
            if (GameLiveLauncher.useDialog) {
                if (GameLiveLauncher.useDialog) {
                    progressDialog.setProgress((int) cur);
                    progressDialog.setMax((int) total);
                } else {
                    UpdateNotifier.getInstance().updateProgress(cur, total);
                }
            } else {
                UpdateNotifier.getInstance().updateProgress(cur, total);
            }
        }
    }

    @Override
    public final void onSuccess(File apk) {
        if (GameLiveLauncher.useDialog) {
            progressDialog.dismiss();
        } else {
            UpdateNotifier.getInstance().cancel();
        }
        // Installation starts only after the progress UI has been closed.
        GameLiveHelper.installApk(activity, apk);
    }

    @Override
    public final void onFailure() {
        if (GameLiveLauncher.useDialog) {
            progressDialog.dismiss();
        } else {
            UpdateNotifier.getInstance().cancel();
        }
        // A failure closes the progress UI and shows a toast, and nothing is retried.
        NetworkHelper.showToast(activity, R.string.tag_game_live_download_failed);
    }
}
