/*
 * Click handler that leaves the terminal screen for MainActivity: it sets the static
 * MainActivity.returnToMain flag before the start, then dismisses the dialog and finishes the
 * terminal activity. The Intent is built from the passed Context but started through the activity.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.home.MainActivity;

class TerminalGoMainListener implements View.OnClickListener {
    final TerminalFragmActivity activity;
    final Context context;
    final Dialog dialog;

    TerminalGoMainListener(TerminalFragmActivity terminalFragmActivity, Context context, Dialog dialog) {
        this.activity = terminalFragmActivity;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.context, MainActivity.class);
        MainActivity.returnToMain = true;
        this.activity.startActivity(intent);
        this.dialog.dismiss();
        this.activity.finish();
    }
}
