// Stand-in for the Aliyun OSS SDK's request signing: HMAC-SHA1 of the content with the secret key, Base64.
package com.a.a.a.b.e;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class b_2 {

    public static String a(String accessKey, String secretKey, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
            return accessKey + ":" + java.util.Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
