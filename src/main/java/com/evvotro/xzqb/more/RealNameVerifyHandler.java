/*
 * Applies the verification reply queued by RealNameVerifyResponseListener. what 2 carries the
 * decoded bean, and its result decides between saving the entered name and ID number and moving
 * on, or showing a failure toast. what 3 carries a message string shown as a toast. Other codes
 * are ignored.
 */
package com.evvotro.xzqb.more;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.bean.RealnameAuthenticationBean;
import com.evvotro.xzqb.myassets.BindBankCardActivityNew;
import com.evvotro.xzqb.util.LogUtil;

/**
 * 实名认证页面Handler
 */
class RealNameVerifyHandler extends Handler {
    
    final RealNameVerifyActivity activity;
    
    RealNameVerifyHandler(RealNameVerifyActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                SharedPreferences.Editor editor = activity.userInfoPrefs
                        .edit();
                RealnameAuthenticationBean realnameAuthenticationBean = (RealnameAuthenticationBean) msg.obj;
                // Result "1" saves the trimmed input fields, not values from the reply. Results
                // "2" and "3" show the same failure toast. Any other value, including null, shows
                // nothing and leaves the screen open.
                if ("1".equals(realnameAuthenticationBean.data.result)) { // 认证成功
                    Toast.makeText(activity, "恭喜你，实名认证成功", Toast.LENGTH_SHORT)
                            .show();
                    activity.putString2SP(editor, "realName",
                            activity.nameInput.getText().toString().trim());
                    activity.putString2SP(editor, "idCardNo",
                            activity.idCardInput.getText().toString().trim());
                    // commit writes before the screen finishes or the bind-card screen starts.
                    editor.commit();
                    if (activity.fromBuy) {
                        LogUtil.info("RealNameVerifyActivity",
                                "来着于购买按钮");
                        // When opened from a purchase, result code 88 with an empty intent is
                        // returned only on this success path. Otherwise the bind-card screen is
                        // opened next.
                        activity.setResult(88, new Intent());
                        activity.finish();
                    } else {
                        Intent bindCardIntent = new Intent(activity,
                                BindBankCardActivityNew.class);
                        activity.startActivity(bindCardIntent);
                        activity.finish();
                    }
                } else if ("2".equals(realnameAuthenticationBean.data.result)) {
                    Toast.makeText(activity, "无认证结果，实名认证失败",
                            Toast.LENGTH_SHORT).show();
                } else if ("3".equals(realnameAuthenticationBean.data.result)) {
                    Toast.makeText(activity, "无认证结果，实名认证失败",
                            Toast.LENGTH_SHORT).show();
                }

                break;
            case 3:
                String error_message1 = (String) msg.obj;
                // what 3 comes both from non-"0000" codes and from parse failures in the response
                // listener.
                Toast.makeText(activity.getApplicationContext(), error_message1,
                        Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }
}
