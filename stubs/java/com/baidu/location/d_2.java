// Stand-in for the Baidu location SDK's position listener under its shrunk name.
package com.baidu.location;

public interface d_2 {
    void a(b_2 location);
}
