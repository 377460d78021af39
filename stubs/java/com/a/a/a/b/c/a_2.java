// Stand-in for the Aliyun OSS SDK's bucket access setting.
package com.a.a.a.b.c;

public enum a_2 {
    PRIVATE
}
