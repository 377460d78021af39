package com.evvotro.xzqb.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a 128-bit key taken from the MD5 of the key string, as Base64.
 * An empty value stays empty. Every server reply comes as {"data":"<encrypted>"}; decryptCode opens it with the app's key.
 */
public class CryptoUtil {

    /** The key the server uses for the data of its replies, and the app for stored values. */
    public static final String DATA_KEY = "qwertyuio";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encrypt(String plain, String key) {
        if (plain == null || plain.isEmpty()) return plain;
        try {
            return java.util.Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(UTF8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns null when the text is not something this key encrypted. */
    public static String decrypt(String encrypted, String key) {
        if (encrypted == null || encrypted.isEmpty()) return encrypted;
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(java.util.Base64.getDecoder().decode(encrypted.trim())), UTF8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptCode(String data) {
        return decrypt(data, DATA_KEY);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"));
        return c;
    }
}
