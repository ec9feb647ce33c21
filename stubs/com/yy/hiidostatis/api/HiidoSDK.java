// Stand-in for the statistics SDK's entry point: keeps each reported event in memory (events) and
// sends nothing anywhere.
package com.yy.hiidostatis.api;

import android.content.Context;

import com.yy.hiidostatis.defs.obj.Property;

import java.util.ArrayList;
import java.util.List;

public class HiidoSDK {
    private static final HiidoSDK instance = new HiidoSDK();

    /** The reported events, oldest first, as "uid event label property". */
    public static final List<String> events = new ArrayList<String>();

    private Context context;

    public static HiidoSDK instance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void reportEvent(long uid, String event, String label, Property property) {
        synchronized (events) {
            events.add(uid + " " + event + " " + label + " " + property);
        }
    }
}
