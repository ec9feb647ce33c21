// Stand-in for the native auth library (libuauth): holds the login ticket that the SDK hands
// over after login and signs with its key, in plain Java.
package com.duowan.mobile.uauth;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class UAuthNative {
    public static boolean loaded = true;
    private static String account;
    private static String ticket;
    private static byte[] key;

    public static synchronized void setTicket(String name, String value, byte[] secret) {
        account = name;
        ticket = value;
        key = secret;
    }

    public static synchronized String getTicket() {
        return ticket;
    }

    /** Hex SHA-1 over the key, the app id and the content; null before login. */
    public static synchronized String getToken2(String appId, String content) {
        if (key == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(key);
            md.update((account + appId + content).getBytes("UTF-8"));
            return String.format("%040x", new BigInteger(1, md.digest()));
        } catch (Exception e) {
            return null;
        }
    }
}
