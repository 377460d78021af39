// Stand-in for the Aliyun OSS SDK's client exception.
package com.a.a.a.b.c;

public class h extends Exception {
    public h(String message, Throwable cause) {
        super(message, cause);
    }
}
