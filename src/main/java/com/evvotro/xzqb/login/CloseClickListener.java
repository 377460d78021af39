/*
 * Close-button handler for LoginActivity that finishes the screen, first setting the static
 * MainActivity.loginCanceled flag when activity.fromMain is true.
 */
package com.evvotro.xzqb.login;

import android.view.View;

import com.evvotro.xzqb.home.MainActivity;

class CloseClickListener implements View.OnClickListener {
    final LoginActivity activity;

    CloseClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.fromMain) {
            MainActivity.loginCanceled = true;
        }
        activity.finish();
    }
}
