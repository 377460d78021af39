/*
 * Handles a successful registration response. The JSON body is mapped to a wrapper, the activity
 * decrypts its data field, and the result is mapped again into a user object. On code 0000 it
 * broadcasts a login event, stores the session, profile and bank cards in the activity's user
 * preferences, finishes the screen and opens the gesture password setup. Any other code, and any
 * parsing or decryption exception, only hides the loading indicator and shows a toast.
 */
package com.evvotro.xzqb.register;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.bean.UserBean;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class NextRegisterListener implements Response.Listener<JSONObject> {

	final NextRegisterActivity ctx;

	NextRegisterListener(NextRegisterActivity context) {
		ctx = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {

		try {
			Gson gson = new Gson();
			TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);

			String data = totalBean.data;
			// The activity's decryptCode turns the data field into the JSON text that is parsed
			// below.
			String str = ctx.decryptCode(data);

			// 解密后的数据含有会话和身份信息，不写入日志
			LogUtil.d("SYSTEMOUT", "response -> (" + str.toString().length() + ")");

			Gson gson2 = new Gson();
			UserBean bean = gson2.fromJson(str.toString(), UserBean.class);

			// Gson yields null for empty input, so an empty decrypted text ends here with only the
			// indicator hidden.
			if (bean == null) {
				ctx.hideLoading();
				LogUtil.i("NextRegisterActivity", "返回数据为空");
			} else {
				if (bean.data.code.equals("0000")) {
					ctx.hideLoading();

					Intent intent = new Intent();
					intent.setAction("XXX.OOO.LOGINSUCCESS");
					ctx.sendBroadcast(intent);

					SharedPreferences.Editor editor = ctx.userPrefs.edit();

					editor.putBoolean("registerSucceed", true);

					// When registration was entered with isFromMyToRegist set, that flag is
					// cleared and isFromRegistToMy is set in the same edit.
					if (ctx.userPrefs.getBoolean("isFromMyToRegist", false)) {
						editor.putBoolean("isFromRegistToMy", true);
						editor.putBoolean("isFromMyToRegist", false);
						MainActivity.needRefresh = true;
					}
					MainActivity.needRefresh = true;

					editor.putString("userId", bean.data.userId);
					editor.putString("sessionId", bean.data.sessionId);
					editor.putString("username", bean.data.username);
					editor.putString("cash", bean.data.cash);
					// Phone, real name and ID card number go through the activity's putString2SP
					// rather than a plain putString.
					ctx.putString2SP(editor, "phone", bean.data.phone);
					ctx.putString2SP(editor, "realName", bean.data.realName);
					ctx.putString2SP(editor, "idCardNo", bean.data.idCardNo);
					editor.putString("registerTime", bean.data.registerTime);
					editor.putString("isNewbie", bean.data.isNewbie);

					// Cards are stored as a count under banks plus indexed keys; for two cards
					// that gives bankCardNumber0, bankOfDeposit0, bankCardNumber1 and
					// bankOfDeposit1.
					if (bean.data.userBankList != null) {
						editor.putInt("banks", bean.data.userBankList.size());
						LogUtil.i("NextRegisterActivity", "银行卡的个数为:" + bean.data.userBankList.size());
						for (int i = 0; i < bean.data.userBankList.size(); i++) {
							editor.putString(
									"bankCardNumber" + i,
									bean.data.userBankList.get(i).cardcode);
							LogUtil.i(
									"NextRegisterActivity",
									"bean.banks.get(i).BankCardNumber" + i);
							editor.putString("bankOfDeposit" + i,
									bean.data.userBankList.get(i).bank);
						}
					}

					// commit writes synchronously, so the stored session is in place before the
					// next screen is opened.
					editor.commit();

					ctx.finish();
					ctx.openGesturePassword();
					Toast.makeText(ctx, "恭喜你注册成功!", Toast.LENGTH_SHORT).show();

				} else {
					ctx.hideLoading();
					Toast.makeText(ctx, "登录失败", Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			// Reached on any exception above, including a null data object inside the parsed bean.
			ctx.hideLoading();
			Toast.makeText(ctx, "服务器数据异常", Toast.LENGTH_LONG).show();
			LogUtil.e("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
		}
	}
}
