/*
 * encrypt turns UTF-8 text into Base64 ciphertext and decrypt reverses it. Both get a Cipher from
 * cipher, which builds a new one on every call.
 */
package com.yy.mobile.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/** Triple DES (ECB, PKCS5 padding) over UTF-8 text, Base64 on the wire; the key is the first 24 bytes of key. */
public class DesEdeUtils {
    public static String encrypt(String data, String key) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the output on one line; decrypt decodes with DEFAULT, which also accepts
        // input that has line breaks.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key) throws Exception {
        byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // A new Cipher is made for each call, because Cipher instances hold state and are not
        // shared between threads.
        Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        // DESedeKeySpec throws InvalidKeyException when the key's UTF-8 bytes number fewer than
        // 24.
        c.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return c;
    }
}
