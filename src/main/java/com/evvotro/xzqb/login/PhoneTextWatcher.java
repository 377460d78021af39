/*
 * Text watcher for LoginActivity's phone field that restyles the screen on every change. Empty
 * text hides clearPhoneIcon and gives nextButton the plain btn_default_color. Any other text shows
 * the icon and sets the btn_change_color drawable.
 */
package com.evvotro.xzqb.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evvotro.xzqb.R;

class PhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if ("".equals(s.toString())) {
            activity.clearPhoneIcon.setVisibility(View.GONE);
            // The branches set different kinds of background, a colour when empty and a drawable
            // otherwise, so typing after clearing swaps the drawable back in.
            activity.nextButton.setBackgroundColor(activity.getResources().getColor(
                    R.color.btn_default_color));
        } else {
            activity.clearPhoneIcon.setVisibility(View.VISIBLE);
            activity.nextButton.setBackground(activity.getResources().getDrawable(
                    R.drawable.btn_change_color));
        }
        if (s.length() == 11) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
