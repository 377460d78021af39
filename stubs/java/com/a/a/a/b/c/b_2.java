// Stand-in for the Aliyun OSS SDK's authentication mode.
package com.a.a.a.b.c;

public enum b_2 {
    ORIGIN_AKSK
}
