/*
 * Volley failure callback for the message-centre request; it writes the error to both the Android
 * log and LogUtil and changes nothing on screen.
 */
package com.evvotro.xzqb.Fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;

class MessageCenterErrorListener implements Response.ErrorListener {
    final HomeFragment homeFragment;

    MessageCenterErrorListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("Error", volleyError.getMessage(), volleyError);
        LogUtil.error("Error", volleyError.getMessage(), volleyError);
    }

}
