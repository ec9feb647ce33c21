/*
 * One shared instance decrypts with DesUtils.LOCAL_KEY. The int and long readers parse the
 * decrypted text, so bad ciphertext and non-numeric plaintext both surface as exceptions.
 */
package com.yy.mobile.util;

/** Reads values stored encrypted with DesUtils' local key. */
public class SecureValueReader {
    private static final SecureValueReader instance = new SecureValueReader();

    public static SecureValueReader getInstance() {
        return instance;
    }

    public String decryptString(String value) throws Exception {
        return DesEdeUtils.decrypt(value, DesUtils.LOCAL_KEY);
    }

    public int decryptInt(String value) throws Exception {
        // Throws NumberFormatException when the decrypted text is not a decimal int.
        return Integer.parseInt(decryptString(value));
    }

    public long decryptLong(String value) throws Exception {
        return Long.parseLong(decryptString(value));
    }
}
