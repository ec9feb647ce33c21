// Stand-in for the native protocol SDK (libyysdk): instead of a connection to the servers it
// hands requests to the in-process server stand-in (com.bratevik.server.Server), which answers
// through the callback, as the native side calls back into Java.
package com.bratevik.jni;

import com.bratevik.protocol.VideoCallback;
import com.bratevik.server.Server;

public final class YYSdk {
    /** The Java side that receives the packets of the native side. */
    public interface Callback {
        void onPacket(int packetId, int subSid, byte[] data);
    }

    /** Connects; returns the SDK's video side. */
    public static VideoCallback init(Callback callback) {
        Server.get().connect(callback);
        return new YYVideo();
    }

    public static void release() {
        Server.get().connect(null);
    }

    public static int sendRequest(int type, int subType, byte[] body) {
        return Server.get().request(type, subType, body);
    }

    /** What the SDK holds about a channel: kind 1, what 1 the mic queue, what 2 the chorus. */
    public static byte[] queryInfo(int kind, int what, long sid) {
        return Server.get().queryInfo(kind, what, sid);
    }
}
