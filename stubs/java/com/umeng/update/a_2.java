// Stand-in for the Umeng update SDK's update-dialog listener: 5 = update now, 6 = later.
package com.umeng.update;

public interface a_2 {
    void a(int status);
}
