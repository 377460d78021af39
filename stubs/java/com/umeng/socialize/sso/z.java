// Stand-in for the Umeng share SDK's single-sign-on handler: records each finished share's activity result.
package com.umeng.socialize.sso;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class z {

    /** Finished shares, as "requestCode:resultCode". */
    public static final List<String> results = new ArrayList<String>();

    public synchronized void a(int requestCode, int resultCode, Intent data) {
        results.add(requestCode + ":" + resultCode);
    }
}
