/*
 * Applies results on the second password-change screen and dismisses the progress dialog before
 * handling each message. Message 1 stores the received code and starts the resend countdown,
 * messages 2 and 4 show their text as a toast, and message 3 reports success, calls loginWithPhone
 * and closes the screen.
 */
package com.evvotro.xzqb.more;

import android.os.Handler;
import android.os.Message;

import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.SmsCountDownTimer;
import com.evvotro.xzqb.util.ToastUtil;

/**
 * 修改密码第2个界面的Handler
 */
class UpdatePassword2Handler extends Handler {
    private final UpdatePassword2 activity;

    UpdatePassword2Handler(UpdatePassword2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        //取消数据请求加载提示框
        activity.progressHelper.dismiss();

        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // 获取到验证码,开始计时
                new SmsCountDownTimer(60000L, 1000L, activity.sendCodeButton).start();
                activity.verifyCode = (String) msg.obj;
                LogUtil.info("----验证码----", "已获取");
                break;
            case 2:
                // 弹出Toast 提示用户错误原因
                ToastUtil.showToast(activity.context, msg.obj.toString());
                break;
            case 3://密码修改成功
                ToastUtil.showToast(activity.context, "恭喜您，密码修改成功");
                activity.loginWithPhone();
                activity.finish();
                break;
            case 4://密码修改失败
                ToastUtil.showToast(activity.context, msg.obj.toString().trim());
                break;
            default:
                break;
        }
    }
}
