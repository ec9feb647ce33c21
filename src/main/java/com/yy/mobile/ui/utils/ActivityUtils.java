/*
 * Checks whether the app holds the record-audio permission.
 */
package com.yy.mobile.ui.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks on the device that the channel screens make before using it: whether the app may record
 * audio, asked before the mic is opened (ChatFragment.switchMic, AudienceFragment's mic button).
 */
public class ActivityUtils {

    public static boolean canRecordAudio(Context context) {
        // A null context returns false; otherwise the result is true only when the permission is
        // granted.
        return context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
