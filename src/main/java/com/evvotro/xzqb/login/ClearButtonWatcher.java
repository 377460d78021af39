/*
 * Text watcher for a NextLoginActivity input that restyles the screen on every text change. Empty
 * text hides clearPasswordIcon and paints loginButton with btn_default_color. Any other text shows
 * the icon and uses btn_click_color. The before and after callbacks do nothing.
 */
package com.evvotro.xzqb.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evvotro.xzqb.R;

class ClearButtonWatcher implements TextWatcher {
    final NextLoginActivity activity;

    ClearButtonWatcher(NextLoginActivity nextLoginActivity) {
        this.activity = nextLoginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Tests the whole current text, not the changed span, so deleting the last character
        // switches straight back to the default look.
        if ("".equals(s.toString())) {
            activity.clearPasswordIcon.setVisibility(View.GONE);
            activity.loginButton.setBackgroundColor(activity.getResources().getColor(
                    R.color.btn_default_color));
        } else {
            activity.clearPasswordIcon.setVisibility(View.VISIBLE);
            activity.loginButton.setBackgroundColor(activity.getResources().getColor(
                    R.color.btn_click_color));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
