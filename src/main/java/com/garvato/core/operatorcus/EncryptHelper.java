/*
 * Provides crypto helpers: RSA encryption with a public key read once from a raw resource,
 * generation of a random DESede key, and DESede CBC decryption without padding that strips
 * trailing zero bytes. The public key is cached in a static field shared by all instances, and
 * loading it is synchronized. The key from generateDesKey is 24 bytes encoded, which meets
 * decrypt3Des's key-length requirement. All members except encryptRsa are static.
 */
package com.garvato.core.operatorcus;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.util.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * RSA and DES encrypt tool set.
 */
public final class EncryptHelper {

    /**
     * Stays null until the first successful load; shared by every EncryptHelper.
     */
    private static byte[] cachedPublicKey;
    /**
     * Set once in the static block and used by every decrypt3Des call, so decryption only recovers
     * data that was encrypted in CBC mode with this same IV.
     */
    private static byte[] iv;

    static {
        cachedPublicKey = null;
        iv = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * load public key from a raw resource file.
     *
     * @return byte[] of public key.
     */
    private static synchronized byte[] loadPublicKey() {
        // A failed read leaves the cache null, so the method returns null and the next call tries
        // again.
        if (cachedPublicKey == null) {
            InputStream in = AppContextHolder.getInstance().getAppContext().getResources().openRawResource(R.raw.public_rsa_key_plain);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buff = new byte[4096];
                int length = 0;
                // Copies in 4096-byte chunks until read returns -1, so the resource size is not
                // limited by the buffer.
                while (-1 != (length = in.read(buff))) {
                    out.write(buff, 0, length);
                }
                cachedPublicKey = out.toByteArray();
                in.close();
                out.close();
            } catch (Exception e) {
                Logger2.error("com.yy2.mobile.BaseOperatorCustzModel.EncryptHelper", e);
            }
        }
        return cachedPublicKey;
    }

    /**
     * to trim To avoid padding zeros in plain data in the case of three des encryption
     *
     * @param withZeros a byte array
     * @return a new byte array with padding zeros trimed.
     */
    private static byte[] stripTrailingZeros(byte[] withZeros) {
        // Scans backwards over zero bytes. For example, {0x41, 0x42, 0, 0} gives validLength 2 and
        // the copy {0x41, 0x42}.
        int validLength = withZeros.length;
        // The loop stops before index 0, so an all-zero block of 8 bytes shrinks to a single zero
        // byte, never to an empty array.
        for (int i = withZeros.length - 1; i > 0; i--) {
            if ((withZeros[i] & 0xFF) == 0) {
                validLength--;
            } else {
                break;
            }
        }
        // With no trailing zeros, the input array itself is returned, not a copy.
        if (validLength > 0 && validLength != withZeros.length) {
            byte[] valid = new byte[validLength];
            System.arraycopy(withZeros, 0, valid, 0, validLength);
            return valid;
        }
        return withZeros;
    }

    /**
     * 3des decrypt in CBC mode.
     *
     * @param key  the key.
     * @param data data to be decrypted.
     * @return decrypted data.
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static byte[] decrypt3Des(byte[] key, byte[] data)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        // DESedeKeySpec needs at least 24 key bytes and uses only the first 24; a shorter key
        // throws InvalidKeyException.
        DESedeKeySpec keySpec = new DESedeKeySpec(key);
        SecretKey realKey = SecretKeyFactory.getInstance("desede").generateSecret(keySpec);
        //CBC模式
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        IvParameterSpec param = new IvParameterSpec(EncryptHelper.iv);
        cipher.init(Cipher.DECRYPT_MODE, realKey, param);
        byte[] decryptResult = cipher.doFinal(data);
        Logger2.debug("com.yy2.mobile.BaseOperatorCustzModel.EncryptHelper", "3DES Decrypted with CBC result length:" + decryptResult.length);
        // Removes zero fill after the plaintext; plaintext that truly ends in zero bytes loses
        // them too.
        byte[] resultWithoutPadding = stripTrailingZeros(decryptResult);
        Logger2.debug("com.yy2.mobile.BaseOperatorCustzModel.EncryptHelper", "3DES Decrypted with CBC result remove padding length:" + resultWithoutPadding.length);
        return resultWithoutPadding;
    }


    /**
     * a RSA public key encrypt.
     *
     * @param data data to be encrypted.
     * @return encrypted data.
     */
    public byte[] encryptRsa(byte[] data) {
        // Returns null on any failure, including a missing key resource, because every exception
        // is caught and logged below.
        byte[] cipherData = null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            byte[] publicKeyStream = loadPublicKey();
            // The resource must hold DER-encoded X.509 SubjectPublicKeyInfo bytes; a null key
            // array throws inside the try, which also gives null.
            X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(publicKeyStream);
            PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(pubKeySpec);
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // PKCS#1 v1.5 padding limits one call to the modulus size minus 11 bytes; with a
            // 2048-bit key that is 245 bytes, and longer data fails and returns null.
            cipherData = cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(this, e);
        }
        return cipherData;
    }

    /**
     * to generate a 3des key.
     *
     * @return the key string bytes.
     */
    public static byte[] generateDesKey() {
        byte[] encoded = null;
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("DESede");
            // A 168-bit DESede key encodes to 24 bytes, which is exactly what DESedeKeySpec in
            // decrypt3Des needs.
            keyGenerator.init(168, new SecureRandom());
            SecretKey secretKey = keyGenerator.generateKey();
            encoded = secretKey.getEncoded();
        } catch (Exception e) {
            Logger2.error("com.yy2.mobile.BaseOperatorCustzModel.EncryptHelper", e);
            // Callers receive null when the algorithm is unavailable.
            encoded = null;
        }
        return encoded;
    }
}
