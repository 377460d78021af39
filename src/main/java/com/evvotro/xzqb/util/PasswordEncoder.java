/*
 * Hashes the password's UTF-8 bytes with SHA-256 and returns 64 lowercase hex digits. The same
 * password always yields the same string.
 */
package com.evvotro.xzqb.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密: SHA-256, 64 位小写十六进制; the server only ever sees this hash
 */
public class PasswordEncoder {

    public static String encode(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(password.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
