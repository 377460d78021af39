/*
 * Parses the verification-code reply for the loan page and forwards the outcome to
 * loanInformation.handler. The outer JSON's data field is decrypted with decryptCode and then
 * parsed again. A reply code of 0000 sends message 170 with the SMS code; any other code sends 187
 * with the server's message.
 */
package com.evvotro.xzqb.loan;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RegisterVerifyCode;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

/**
 * 贷款申请获取验证码的服务器响应回调
 */
class VerifyCodeResponseListener implements Response.Listener<JSONObject> {
	final LoanInformation loanInformation;

	VerifyCodeResponseListener(LoanInformation loanInformation) {
		this.loanInformation = loanInformation;
	}

	@Override
	public void onResponse(JSONObject response) {
		parseVerifyCodeResponse(response);
	}

	/**
	 * 解析获取验证码响应数据
	 * 
	 * @param response
	 *            获取验证码请求的响应数据
	 */
	public void parseVerifyCodeResponse(JSONObject response) {
		try {
			TotalBean totalBean = new Gson().fromJson(response.toString(),TotalBean.class);
			String data = loanInformation.decryptCode(totalBean.data);
			RegisterVerifyCode verifyCode = new Gson().fromJson(data.toString(), RegisterVerifyCode.class);
			// A null parse result only hides the loading indicator and logs. No message is sent,
			// so no countdown starts.
			if (verifyCode == null) {
				loanInformation.hideLoading();
				LogUtil.i("Logger", "返回数据为空");
			} else {
				Message msg;
				// For example, code "0000" leads to what=170 and obj set to mobileVerifyCode,
				// while code "1001" leads to what=187 and obj set to message.
				if (verifyCode.data.code.equals("0000"))// 若返回码为0000
				{
					loanInformation.hideLoading();
					String code = verifyCode.data.mobileVerifyCode;// 获取验证码
					msg = Message.obtain();
					msg.obj = code;
					msg.what = 170;
				} else {// 若返回码非0000
					loanInformation.hideLoading();
					String errorMessage = verifyCode.data.message;// 获取失败信息
					msg = Message.obtain();
					msg.obj = errorMessage;
					msg.what = 187;
				}
				loanInformation.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// Any exception during decryption or parsing, including a missing inner data object,
			// hides the loading indicator and shows a generic server-data toast.
			loanInformation.hideLoading();
			Toast.makeText(loanInformation, "服务器数据异常",
					Toast.LENGTH_SHORT).show();
			LogUtil.e("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
		}
	}
}
