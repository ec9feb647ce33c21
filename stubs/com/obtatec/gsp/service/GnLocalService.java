// Stand-in for the vendor SDK's GnLocalService: operator logs sent to it are kept in sentLogs and
// acknowledged as delivered.
package com.obtatec.gsp.service;

import android.content.Context;

import com.obtatec.gsp.GnCallbackListener;
import com.obtatec.gsp.data.GnLogInfo;
import com.obtatec.gsp.result.GnResultCode;

import java.util.ArrayList;
import java.util.List;

public class GnLocalService {
    private static final GnLocalService instance = new GnLocalService();

    public final List<GnLogInfo> sentLogs = new ArrayList<GnLogInfo>();

    public static GnLocalService getInstance() {
        return instance;
    }

    public synchronized void sendOperatorLog(Context context, List<GnLogInfo> logs, GnCallbackListener<String> listener) {
        sentLogs.addAll(logs);
        listener.callback(GnResultCode.COM_PLATFORM_SUCCESS, "{}");
    }
}
