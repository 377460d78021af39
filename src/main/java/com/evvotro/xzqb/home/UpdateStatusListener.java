/*
 * For status 6 it clears updatePending and closes MainActivity when the stored isForcedUpdate flag
 * is "1".
 */
package com.evvotro.xzqb.home;

import android.content.Context;
import com.umeng.update.a_2;

class UpdateStatusListener implements a_2 {
    final MainActivity activity;

    UpdateStatusListener(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void a(int i) {
        switch (i) {
            case 6:
                activity.updatePending = false;
                activity.userInfoPrefs = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                // A missing flag defaults to "0", so the activity stays open unless the flag was
                // saved as "1".
                if("1".equals(activity.userInfoPrefs.getString("isForcedUpdate", "0"))) {
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
