// Stand-in for the Aliyun OSS client: stores each uploaded object as a file <folder>/<bucket>/<key>, the folder from the setting stub.oss.dir.
package com.a.a.a.b;

import android.content.Context;

import com.a.a.a.b.c.t;

public class c_2 {

    private static c_2 client;
    String endpoint;
    t signer;

    /** The client */
    public static synchronized c_2 a() {
        if (client == null) client = new c_2();
        return client;
    }

    public void a(Context context) {
    }

    /** The host that would take the uploads */
    public void b(String endpoint) {
        this.endpoint = endpoint;
    }

    /** Bucket access: objects stay local either way */
    public void a(com.a.a.a.b.c.a_2 acl) {
    }

    /** Authentication mode */
    public void a(com.a.a.a.b.c.b_2 mode) {
    }

    public void a(t signer) {
        this.signer = signer;
    }

    /** Server time in seconds */
    public void a(long serverTimeSec) {
    }

    public void a(com.a.a.a.b.c.c_2 config) {
    }

    /** A bucket */
    public com.a.a.a.b.d.e a(String bucketName) {
        return new com.a.a.a.b.d.e(bucketName);
    }

    /** An object to upload into a bucket */
    public com.a.a.a.b.d.f b(com.a.a.a.b.d.e bucket, String objectKey) {
        return new com.a.a.a.b.d.f(bucket, objectKey);
    }
}
