// Stand-in for the Aliyun OSS SDK's client settings (time-outs, concurrency); the local stand-in keeps them only.
package com.a.a.a.b.c;

public class c_2 {
    int connectTimeout, socketTimeout, maxConcurrent;
    boolean flag;

    public void a(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void b(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void d(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
    }

    public void a(boolean flag) {
        this.flag = flag;
    }
}
