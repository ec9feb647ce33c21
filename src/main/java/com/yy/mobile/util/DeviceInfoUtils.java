/*
 * Reads the IMEI and IMSI from TelephonyManager through one shared helper, and the Wi-Fi MAC from
 * WifiManager; every null becomes "". getDeviceInfo joins build fields with the IMEI.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/** Device identifiers; each is "" where the device or its permissions don't give one. */
public class DeviceInfoUtils {
    public static String getImei(Context context) {
        return fromTelephony(context, false);
    }

    public static String getImsi(Context context) {
        return fromTelephony(context, true);
    }

    /**
     * subscriberId picks getSubscriberId over getDeviceId; both readers share the same null and
     * permission handling.
     */
    private static String fromTelephony(Context context, boolean subscriberId) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : subscriberId ? tm.getSubscriberId() : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        // The Wi-Fi service is taken from the application context, not from the caller's context.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    public static String getMac(Context context) {
        return getMacAddress(context);
    }

    /** Model, OS version and IMEI, separated by ";". */
    public static String getDeviceInfo(Context context) {
        // With no IMEI the string ends in a bare separator, e.g. "model;12;".
        return Build.MODEL + ";" + Build.VERSION.RELEASE + ";" + getImei(context);
    }
}
