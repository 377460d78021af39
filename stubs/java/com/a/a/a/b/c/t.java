// Stand-in for the Aliyun OSS SDK's request signer, which the app implements.
package com.a.a.a.b.c;

public abstract class t {
    public abstract String a(String verb, String contentMd5, String contentType, String date,
                             String headers, String resource);
}
