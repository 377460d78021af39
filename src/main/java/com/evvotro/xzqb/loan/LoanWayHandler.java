/*
 * Turns the what codes that the loan-way listeners post into UI actions on LoanWayActivity. Codes
 * 0 to 6 are handled: a success dialog, a session-expired logout, toasts of server text, a
 * 60-second resend countdown, and filling the form from bound-card data. Any other code falls
 * through the switch with no effect.
 */
package com.evvotro.xzqb.loan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.bean.BeiYinInfoBean;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.LogUtil;

class LoanWayHandler extends Handler {

	final LoanWayActivity activity;

	LoanWayHandler(LoanWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			LogUtil.i("LoanWayActivity", "currentPosition"+activity.currentPosition);
			activity.showTipDialog(activity, false, "","提交成功");
			break;
		case 1:// 登录已过期
			String info = (String) msg.obj;
			// Clearing userId and turning off gesturepassword in the userInfo preferences logs the
			// user out before LoginActivity opens. commit writes synchronously, so the login
			// screen sees the cleared values.
			SharedPreferences sp = activity.getSharedPreferences(
					"userInfo", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			edit.putString("userId", "");
			edit.putBoolean("gesturepassword", false);
			edit.commit();
			Toast.makeText(activity,
					info, Toast.LENGTH_SHORT).show();

			Intent intent = new Intent(activity,
					LoginActivity.class);
			activity.startActivity(intent);
			break;
		case 2:
			String er = (String) msg.obj;
			Toast.makeText(activity.getApplicationContext(), er,
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			// Counts down 60000 ms in 1000 ms ticks, which is 60 ticks, on the send-code button.
			// SendCodeTimer is an inner class, hence activity.new.
			activity.new SendCodeTimer(60000, 1000, activity.sendCodeButton)
					.start();
			break;
		case 4:
			String ills = (String) msg.obj;
			Toast.makeText(activity.getApplicationContext(), ills,
					Toast.LENGTH_SHORT).show();
			break;
		case 5:// 银行卡信息情况成功
			BeiYinInfoBean.Data data = (BeiYinInfoBean.Data) msg.obj;
			// A failure while filling the fields is swallowed, and hideLoading below still runs
			// either way.
			try {
				activity.nameEdit
						.setText(data.username);
				activity.idCardEdit
						.setText(data.idcard);
				activity.phoneEdit.setText(data.phone);
				activity.bankNumberEdit
						.setText(data.bankcard);
				activity.bankNameEdit
						.setText(data.bankname);
				activity.applyType = 2;// 更改申请类型,自动带入信息
				activity.setInputsEnabled(false);
			} catch (Exception e) {
				// 服务器数据异常处理
			}
			activity.hideLoading();
			break;
		case 6:
			String mesage = (String) msg.obj;// 服务器端发送错误
			Toast.makeText(activity.getApplicationContext(), mesage,
					Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
