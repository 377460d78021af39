// Stand-in for the Aliyun OSS SDK's bucket.
package com.a.a.a.b.d;

public class e {
    final String name;

    public e(String name) {
        this.name = name;
    }
}
