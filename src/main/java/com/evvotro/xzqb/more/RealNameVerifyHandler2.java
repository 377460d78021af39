/*
 * Receives real-name verification results and dismisses the progress dialog before handling any
 * message. Message 1 holds the response bean. A result of "1" saves the verified name and ID
 * number, then either opens the next password step or shows a success toast, and closes the
 * screen; other results show a failure toast. Message 2 shows its text as a toast.
 */
package com.evvotro.xzqb.more;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evvotro.xzqb.bean.RealnameAuthenticationBean;
import com.evvotro.xzqb.util.ToastUtil;

/**
 * 实名认证处理响应数据的Handler
 */
class RealNameVerifyHandler2 extends Handler {
    private final UpdatePassword1 activity;

    RealNameVerifyHandler2(UpdatePassword1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        //取消数据请求加载提示框
        activity.progressHelper.dismiss();
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // The editor comes from the activity's userPrefs; the name and ID are committed
                // before the screen changes.
                SharedPreferences.Editor previousEditor = activity.userPrefs.getPrefs().edit();
                RealnameAuthenticationBean bean = (RealnameAuthenticationBean) msg.obj;

                if ("1".equals(bean.data.result)) {//实名认证成功

                    activity.putString2SP(previousEditor, "realName", activity.realName);// 保存真实的 姓名和身份证
                    activity.putString2SP(previousEditor, "idCardNo", activity.idCard);
                    previousEditor.commit();
                    // With no bindBankCardFlag value, the flow continues to UpdatePassword2; with
                    // any value, it only shows a success toast. Both paths then finish this
                    // screen.
                    if (TextUtils.isEmpty(activity.bindBankCardFlag)) {// 没有传值过来,跳到修改密码的下一步
                        Intent intent = new Intent(activity.context, UpdatePassword2.class);
                        activity.startActivity(intent);
                    } else {
                        ToastUtil.showToast(activity.context, "恭喜你，实名认证成功");
                    }
                    activity.finish();
                } else if ("2".equals(bean.data.result)) {
                    ToastUtil.showToast(activity.context, "无认证结果，实名认证失败");
                } else {
                    ToastUtil.showToast(activity.context, "无认证结果，实名认证失败");
                }
                break;
            case 2:
                // 弹出Toast 提示用户错误原因
                ToastUtil.showToast(activity.context, msg.obj.toString().trim());
                break;
            default:
                break;
        }
    }
}
