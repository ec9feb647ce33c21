/*
 * Classifies the active connection as none, Wi-Fi or mobile through getActiveNetworkInfo, names
 * the SIM operator from its code, and shows a toast when offline. Every check asks the system
 * service again, so the result reflects the moment of the call. Many methods are aliases that
 * route into isNetworkAvailable, getNetworkType or getOperator.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.duowan.mobile.jlmusic.R;

/** The state of the device's network, read from ConnectivityManager and TelephonyManager. */
public class NetworkUtils {
    /**
     * These are the three values getNetworkType returns.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is still connecting does not count; only a connected one does.
        return info != null && info.isConnected();
    }

    public static boolean getNetworkAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /** NETWORK_WIFI, NETWORK_MOBILE or NETWORK_NONE. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) return NETWORK_NONE;
        // Anything other than Wi-Fi counts as mobile, so ethernet and other types also give
        // NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NETWORK_WIFI;
    }

    public static boolean isWifiActive(Context context) {
        return isWifi(context);
    }

    public static boolean isMobileConnected(Context context) {
        return getNetworkType(context) == NETWORK_MOBILE;
    }

    /** "CMCC", "UNICOM", "CTL", or "" for another or no SIM operator. */
    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator returns the operator code from the SIM; an empty code falls through to
        // the default case.
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) return "";
        switch (op) {
            // The code is matched exactly against fixed lists, and any code not listed gives "".
            case "46000": case "46002": case "46004": case "46007": case "46008": return "CMCC";
            case "46001": case "46006": case "46009": return "UNICOM";
            case "46003": case "46005": case "46011": return "CTL";
            default: return "";
        }
    }

    public static String getNetworkOperator(Context context) {
        return getOperator(context);
    }

    public static String getMacAddress(Context context) {
        return DeviceInfoUtils.getMacAddress(context);
    }

    public static void notifyNetworkUnavailable(Context context) {
        // Toast needs a thread with a looper, so call this from the main thread.
        Toast.makeText(context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
    }
}
