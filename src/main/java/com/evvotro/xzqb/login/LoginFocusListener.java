/*
 * Focus-change listener bound to a LoginActivity whose callback ignores every focus change and
 * touches no state.
 */
package com.evvotro.xzqb.login;

import android.view.View;

class LoginFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginFocusListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
