/*
 * Click handler that empties the LoginActivity's phoneEdit field, and does nothing when the field
 * already holds no text.
 */
package com.evvotro.xzqb.login;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ClearClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.phoneEdit.getText().toString().isEmpty())
            activity.phoneEdit.setText("");
    }
}
