// Stand-in for the Aliyun OSS SDK's object upload: writes the data to <folder>/<bucket>/<key>, the folder from the setting stub.oss.dir (default: <tmp>/oss).
package com.a.a.a.b.d;

import com.a.a.a.b.a.j;
import com.a.a.a.b.c.h;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class f {

    public static final String SETTING = "stub.oss.dir";
    private final e bucket;
    private final String key;
    private byte[] data;

    public f(e bucket, String key) {
        this.bucket = bucket;
        this.key = key;
    }

    public void a(byte[] data, String contentType) {
        this.data = data;
    }

    /** Uploads on the calling thread and reports to the callback. */
    public void a(j callback) {
        if (data == null) {
            callback.a(key, new h("no data to upload", null));
            return;
        }
        String dir = System.getProperty(SETTING, new File(System.getProperty("java.io.tmpdir"), "oss").getPath());
        File file = new File(new File(dir, bucket.name), key);
        FileOutputStream out = null;
        try {
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException ex) {
            callback.a(key, new h("upload failed", ex));
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        callback.a(key, data.length, data.length);
        callback.a(key);
    }
}
