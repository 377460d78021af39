// Stand-in for the Baidu location SDK's position listener.
package com.baidu.location;

public interface BDLocationListener {
    void a(BDLocation location);
}
