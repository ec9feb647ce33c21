/*
 * Holds the static helpers the game live screens use for network checks, an alert dialog with two
 * buttons, short toasts and opening the system's wireless settings. None of them keeps any state.
 */
package com.yy.mobile.ui.gamelive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.yy.mobile.ui.widget.dialog.DialogActionListener;
import com.yy.mobile.util.NetworkUtils;

/**
 * The game live screens' network checks, their prompt (a message with a negative and a positive
 * button) and toasts.
 */
final class NetworkHelper {

    /**
     * isConnected and isNetworkAvailable make the same NetworkUtils call and always agree.
     */
    static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * Each button's tap goes to the matching method of listener, so listener must be non-null
     * whenever a button can be pressed.
     */
    static void showDialog(Activity activity, int messageRes, int negativeRes, int positiveRes,
                           final DialogActionListener listener) {
        // Returns without showing anything for a missing or finishing activity, because showing a
        // dialog on a finishing activity can throw.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setNegativeButton(negativeRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeClick();
                    }
                })
                .setPositiveButton(positiveRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveClick();
                    }
                })
                .show();
    }

    static void showToast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    static void openNetworkSettings(Activity activity) {
        // The settings screen is started from the given activity, so it opens on that activity's
        // task.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
