// Stand-in for the Umeng update SDK's download listener under its shrunk name.
package com.umeng.update;

public interface b_2 {
    void a();

    void a(int percent);

    void a(int result, String file);
}
