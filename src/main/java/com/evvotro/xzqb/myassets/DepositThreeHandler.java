/*
 * Applies results posted by the DepositThree listeners to DepositActivityThree on the handler's
 * looper, switching on msg.what. 0 stores the verification code and starts a countdown on the
 * verify button, and 1 and 102 show the text as a toast. 101 saves the chosen branch location and
 * moves to DepositActivityFour, 12 clears the saved login and opens LoginActivity, and 200 shows
 * the bank icon. Unknown values are ignored.
 */
package com.evvotro.xzqb.myassets;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.LogUtil;

/**
 * 自定义Handler类，用于处理回调发送过来的消息
 */
class DepositThreeHandler extends Handler {

	private final DepositActivityThree activity;

	DepositThreeHandler(DepositActivityThree activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		String content;
		switch (msg.what) {
			case 0:
				// 验证码
				activity.extraText = (String) msg.obj;
				// 嵌入CountDownTimer倒计时器控制获取验证码时间
				activity.new VerifyCodeTimer(60000L, 1000L, activity.verifyButton).start();
				break;
			case 1:
				// 前端返回业务错误时，toast页面提示错误信息
				String msgContent = (String) msg.obj;
				Toast.makeText(activity.getApplicationContext(), msgContent, Toast.LENGTH_LONG).show();
				break;
			case 101:
				// Location fields go into the "userInfo" preferences only when both cityFromIntent
				// and isOne hold, and commit writes them synchronously before the screen changes.
				if (activity.cityFromIntent&&activity.isOne) {
					SharedPreferences diliverAdressPreferences = activity
							.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
					SharedPreferences.Editor exitEditor = diliverAdressPreferences.edit();
					exitEditor.putString("provinceName", activity.provinceName);
					exitEditor.putString("cityName", activity.cityName);
					exitEditor.putString("cityCode", activity.cityCode);
					exitEditor.putString("branchBankname", activity.branchBankName);
					exitEditor.putString("cityId", activity.cityId);
					exitEditor.putString("provinceCode", activity.provinceCode);
					exitEditor.commit();
					LogUtil.i("provinceName", diliverAdressPreferences.getString("provinceName", ""));
				}
				Intent depositIntent = new Intent(activity, DepositActivityFour.class);
				// depositAmount is passed as the depositCount extra, and finish removes this
				// screen so going back does not return to the submitted form.
				depositIntent.putExtra("depositCount", activity.depositAmount);
				activity.startActivity(depositIntent);
				activity.finish();
				break;
			case 102:
				content = (String) msg.obj;
				Toast.makeText(activity.getApplicationContext(), content, Toast.LENGTH_SHORT).show();
				break;
			case 12:
				content = (String) msg.obj;
				activity.preferences = activity.getApplicationContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
				SharedPreferences.Editor userLogoutPreferencesEditor = activity.preferences.edit();
				userLogoutPreferencesEditor.putString("userId", "");
				userLogoutPreferencesEditor.putBoolean("gesturepassword", false);
				userLogoutPreferencesEditor.commit();
				Toast.makeText(activity.getApplicationContext(), content, Toast.LENGTH_SHORT).show();
				Intent repayIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
				// Unlike case 101, this activity is not finished here.
				activity.startActivity(repayIntent);
				break;
			case 200:
				activity.bankCardData = (BankCardInfoBean.Data) msg.obj;
				if (activity.bankCardData != null) {
					Glide.with(activity).load(activity.bankCardData.iconUrl).into(activity.boundBackIcon);
				}
				break;
		}
	}
}
