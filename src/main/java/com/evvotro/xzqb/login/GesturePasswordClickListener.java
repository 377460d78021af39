/*
 * Handles a click on a login screen dialog: it dismisses the dialog, returns result code 2 with
 * the activity's intent and finishes the activity. It then decides whether a gesture password must
 * be drawn again, and saves that choice as the "gesturepassword" preference flag.
 */
package com.evvotro.xzqb.login;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.evvotro.xzqb.util.LogUtil;

/**
 * Dismisses the dialog, closes the login screen and updates the gesture password flag.
 */
class GesturePasswordClickListener implements View.OnClickListener {
    final NextLoginActivity activity;
    final Dialog dialog;

    GesturePasswordClickListener(NextLoginActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.setResult(2, activity.intent);
        activity.finish();
        // A new gesture is requested when no drawn key is stored, or when the last phone differs
        // from the last logged-in user id. In both cases the flag is committed as false; otherwise
        // it is committed as true.
        if (TextUtils.isEmpty(activity.drawKey)) {
            LogUtil.info("NextLoginActivity", "手势密码为空,重绘密码");
            activity.openCreateGesture();
            activity.editor = activity.userPrefs.edit();
            activity.editor.putBoolean("gesturepassword", false);
            activity.editor.commit();
        } else {
            if (!activity.lastPhone.equals(activity.lastLoginUserId)) {
                activity.openCreateGesture();
                activity.editor = activity.userPrefs.edit();
                activity.editor.putBoolean("gesturepassword", false);
                activity.editor.commit();
            } else {
                activity.editor.putBoolean("gesturepassword", true);
                activity.editor.commit();
            }
        }
    }
}
