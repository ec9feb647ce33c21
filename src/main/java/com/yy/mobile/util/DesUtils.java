/*
 * Encrypts with a fixed key; SecureValueReader decrypts with the same LOCAL_KEY.
 */
package com.yy.mobile.util;

/** DesEdeUtils under the app's own local key, for values it stores and checks itself. */
public class DesUtils {
    /**
     * Package-private so that SecureValueReader can use the same key.
     */
    static final String LOCAL_KEY = "garvato-local-check-key!";

    public static String encrypt(String data) throws Exception {
        return DesEdeUtils.encrypt(data, LOCAL_KEY);
    }
}
