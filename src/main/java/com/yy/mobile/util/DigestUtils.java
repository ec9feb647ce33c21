/*
 * Computes MD5 digests. md5() is shared with FileUtils.fileHash, and each call returns a new
 * MessageDigest, so callers never share digest state.
 */
package com.yy.mobile.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    /** The MD5 of the UTF-8 text, in lower-case hex. */
    public static String digest(String content) {
        return HexUtils.toHexString(md5().digest(content.getBytes(StandardCharsets.UTF_8)));
    }

    static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this case is treated as impossible and
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
