// Stand-in for the Umeng update SDK's result listener under its shrunk name: the same listener as UmengUpdateListener.
package com.umeng.update;

public interface k extends UmengUpdateListener {
    void a(int status, o response);

    @Override
    default void onUpdateReturned(int status, UpdateResponse response) {
        a(status, response);
    }
}
