/*
 * Signs content by appending the key, hashing the UTF-8 bytes with MD5 and returning the 16-byte
 * digest as 32 lowercase hex digits. One shared, stateless instance serves every caller.
 */
package com.evvotro.xzqb.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 签名: 待签名串接上密钥后的 MD5, 32 位小写十六进制
 */
public class Md5Signer {

    private static final Md5Signer instance = new Md5Signer();

    public static Md5Signer getInstance() {
        return instance;
    }

    public String sign(String content, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((content + key).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            // b & 0xff maps the signed byte to 0..255, so -1 prints as ff.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
