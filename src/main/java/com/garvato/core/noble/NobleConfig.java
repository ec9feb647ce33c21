/*
 * Shared mutable static state with no locking; the static block sets the three string fields so
 * they are non-null from class load, while the numeric fields start at zero.
 */
package com.garvato.core.noble;

public final class NobleConfig {
    public static long lastUserId = 0;
    public static long lastRoomId = 0;
    public static long lastChannelId = 0;
    public static int loginState = 0;
    /** The user's noble status: 1 valid, 0 lapsed (renewable), 2 none. */
    public static int overdueState = 0;
    public static String pendingKey;
    public static int retryCount = 0;
    public static String currentUid;
    public static String currentSid;

    public static int pollIntervalSec = 0;
    public static int maxRetryCount = 0;

    static {
        pendingKey = "";
        currentUid = "0";
        currentSid = "0";
    }
}
