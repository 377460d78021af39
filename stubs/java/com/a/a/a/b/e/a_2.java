// Stand-in for the Aliyun OSS SDK's start-up call; the local stand-in needs no set-up.
package com.a.a.a.b.e;

public class a_2 {
    public static void a() {
    }
}
