// Stand-in for the vendor SDK's GnLogUtil: its debug log.
package com.obtatec.gsp.util;

import android.util.Log;

public class GnLogUtil {
    public static void d(String msg) {
        Log.d("GnSdk", msg);
    }
}
