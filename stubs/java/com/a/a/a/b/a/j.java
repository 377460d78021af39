// Stand-in for the Aliyun OSS SDK's upload callback, which the app implements.
package com.a.a.a.b.a;

import com.a.a.a.b.c.h;

public abstract class j {
    /** Progress: bytes sent of the total */
    public abstract void a(String objectKey, int sent, int total);

    /** Failure */
    public abstract void a(String objectKey, h exception);

    /** Success */
    public abstract void a(String objectKey);
}
