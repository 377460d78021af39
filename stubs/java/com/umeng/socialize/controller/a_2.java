// Stand-in for the Umeng share SDK's controller: hands out the handler that takes a finished share's activity result.
package com.umeng.socialize.controller;

import com.umeng.socialize.sso.z;

public class a_2 {

    private static a_2 controller;
    private final String descriptor;
    private final Config config = new Config();

    private a_2(String descriptor) {
        this.descriptor = descriptor;
    }

    /** The controller for a descriptor such as "com.umeng.share". */
    public static synchronized a_2 a(String descriptor) {
        if (controller == null || !controller.descriptor.equals(descriptor)) controller = new a_2(descriptor);
        return controller;
    }

    public Config c() {
        return config;
    }

    public static class Config {
        private final z handler = new z();

        /** The handler for a share's activity result. */
        public z a(int requestCode) {
            return handler;
        }
    }
}
