// Stand-in for the vendor SDK's GnCommonUtil: network state and closing helpers.
package com.obtatec.gsp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.net.HttpURLConnection;

public class GnCommonUtil {
    public static boolean isConnnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static void disconnectHttpURLConnection(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static void closeIOStream(Closeable... streams) {
        for (Closeable c : streams) {
            try {
                if (c != null) {
                    c.close();
                }
            } catch (Exception e) {
                printStackTrace(e);
            }
        }
    }

    public static void printStackTrace(Throwable t) {
        GnLogUtil.d(android.util.Log.getStackTraceString(t));
    }
}
