/*
 * Parses the loan detail response in two stages: Gson reads the outer TotalBean, the activity
 * decrypts its data field, and Gson reads the result as a LoanInfoBean. Code "0000" posts what 0
 * with the whole bean to the activity's handler, which renders it. Any other code posts what 1
 * with the server message, and a null bean only hides the loading indicator.
 */
package com.evvotro.xzqb.product;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.LoanInfoBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class TerminalFragmResponseListener implements Response.Listener
{
	final TerminalFragmActivity activity;

	TerminalFragmResponseListener(TerminalFragmActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object)
	{
		parseResponse((JSONObject) object);
	}

	public void parseResponse(JSONObject obj)
	{
		// The logged address is a fixed string and is not read from the request.
		LogUtil.d("定期详情url", "response -> http://app.wallet.example:9088/Cxf_app/loan/getLoanInfoMsg");
		try
		{
			Gson gson = new Gson();
			/**
			 * 调用后台接口，第一次解密获取原始json数据，再次调用gson解析json
			 */
			TotalBean totalBean = gson.fromJson(obj.toString(), TotalBean.class);
			String encryptionCode = activity.decryptCode(totalBean.data);

			/**
			 * 解析json,通过handler发送消息
			 */
			LogUtil.d("定期标的详情信息", "response -> " + encryptionCode.toString());
			LoanInfoBean loanInfoBean = gson.fromJson(encryptionCode.toString(), LoanInfoBean.class);
			if (loanInfoBean == null)
			{
				activity.hideLoading();
				LogUtil.i("TerminalFragmActivity", "返回数据为空");
			}
			else
			{
				Message msg;
				if (loanInfoBean.data.code.equals("0000"))
				{
					activity.hideLoading();
					msg = Message.obtain();
					msg.obj = loanInfoBean;
					msg.what = 0;
				}
				else
				{
					activity.hideLoading();
					msg = Message.obtain();
					msg.obj = loanInfoBean.data.message;
					msg.what = 1;
				}
				activity.handler.sendMessage(msg);
			}

		}
		catch (Exception e)
		{
			// Any failure, including a null nested field or decrypted text that does not parse,
			// hides the loading indicator and shows a generic server data error.
			activity.hideLoading();
			Toast.makeText(activity.getApplication(), "服务器数据异常", Toast.LENGTH_LONG).show();
			LogUtil.e("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
		}
	}
}
