package com.evvotro.xzqb.crypto;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5) encryption with the Base64 X.509 public key that the caller gives,
 * the result as Base64. Only the server holds the private key.
 */
public class RsaUtil {

    public static String encrypt(String data, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(java.util.Base64.getDecoder().decode(publicKey)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes("UTF-8")));
    }

}
