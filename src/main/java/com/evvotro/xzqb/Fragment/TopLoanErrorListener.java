/*
 * Volley failure callback for the recommended-loan request: it logs the error to both the Android
 * log and LogUtil, hides the fragment's loading background my_dialogBg and shows its error layout
 * error_lly.
 */
package com.evvotro.xzqb.Fragment;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;

class TopLoanErrorListener implements Response.ErrorListener {
    final HomeFragment homeFragment;
    TopLoanErrorListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("Error", volleyError.getMessage(), volleyError);
        homeFragment.my_dialogBg.setVisibility(View.GONE);
        homeFragment. error_lly.setVisibility(View.VISIBLE);
        LogUtil.error("Error", volleyError.getMessage(), volleyError);
    }

}
