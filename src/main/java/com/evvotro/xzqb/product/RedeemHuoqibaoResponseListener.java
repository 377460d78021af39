/*
 * Parses the redemption response in two stages: Gson reads the outer TotalBean, the activity
 * decrypts its data field, and Gson reads the decrypted text as an EasyBean. Code "0000" posts
 * what 0 to the activity's handler, any other code posts what 1 with the server message, and a
 * null bean only hides the loading indicator.
 */
package com.evvotro.xzqb.product;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.EasyBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class RedeemHuoqibaoResponseListener implements Response.Listener
{
	final RedeemHuoqibaoActivity activity;

	RedeemHuoqibaoResponseListener(RedeemHuoqibaoActivity activity)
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
			LogUtil.d("SYSTEMOUT", "response -> " + encryptionCode);
			EasyBean easyBean = gson.fromJson(encryptionCode, EasyBean.class);
			if (easyBean == null)
			{
				activity.hideLoading();
				LogUtil.i("RedeemHuoqibaoActivity", "返回数据为空");
			}
			else
			{
				Message msg;
				if (easyBean.data.code.equals("0000"))
				{
					activity.hideLoading();
					msg = Message.obtain();
					msg.what = 0;
				}
				else
				{
					activity.hideLoading();
					msg = Message.obtain();
					msg.obj = easyBean.data.message;
					msg.what = 1;
				}
				activity.handler.sendMessage(msg);
			}
		}
		catch (Exception e)
		{
			// Any exception during parsing or decryption, including a missing nested field, ends
			// here, so the loading indicator is still hidden and a generic network message is
			// shown.
			activity.hideLoading();
			Toast.makeText(activity, "当前网络不稳定，请稍后再试", Toast.LENGTH_SHORT).show();
			LogUtil.e("Exception", "Gson解析数据时发生异常");
			e.printStackTrace();
		}
	}
}
