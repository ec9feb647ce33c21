// Stand-in for the share SDK's entry point (cn.sharesdk.framework.ShareSDK): holds the application
// context and the record of every share made through a Platform, oldest first.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareSDK {
    /** One map per share: the ShareParams entries plus "platform", the target's name. */
    public static final List<HashMap<String, Object>> shared = new ArrayList<HashMap<String, Object>>();

    private static Context context;

    /**
     * Only the application context is kept; no SDK setup runs.
     */
    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
