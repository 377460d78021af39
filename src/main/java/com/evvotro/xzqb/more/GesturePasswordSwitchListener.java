/*
 * Reacts to the gesture password switch by comparing its new checked state with the stored
 * "gesturepassword" flag. Turning it on with no stored password opens the create-gesture screen.
 * Turning it off while the flag is on asks for confirmation.
 */
package com.evvotro.xzqb.more;

import android.content.Intent;
import android.widget.CompoundButton;

import com.evvotro.xzqb.util.ToastUtil;

class GesturePasswordSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final PersonalDetails details;

    GesturePasswordSwitchListener(PersonalDetails details) {
        this.details = details;
    }

    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // When the flag already matches the new state, nothing happens, so setting the switch to
        // the stored value starts neither flow.
        boolean b = details.userPreferences.getBoolean("gesturepassword");
        if (isChecked) {
            if (!b) {
                // 弹窗提示并跳转设置手势密码页面
                ToastUtil.showToast(details.context, "请先设置手势密码");
                Intent i = new Intent(details.context,
                        CreateGesturePasswordActivity.class);
                i.putExtra("fromSettingActivity", true);
                // The activity is started for a result with request code 0, and the switch itself
                // is not changed here.
                details.startActivityForResult(i, 0);
            }
        } else {
            if (b) {
                // 弹窗提示
                details.showPasswordDialog(details, true, "小资提示",
                        "关闭手势密码有可能给您带来资金安全隐患，确认关闭？");
            }
        }
    }
}
