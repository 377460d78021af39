/*
 * Handles a Volley JSON response for a detail screen. The outer JSON is mapped to TotalBean, its
 * data field is decrypted by the activity, and the decrypted text is mapped to AliveBaoBean. The
 * result goes to the activity's detailHandler as a Message: what 0 carries the whole bean when the
 * inner code is "0000", and what 1 carries the server's message text otherwise. The loading
 * indicator is hidden on every path, and a parse or decrypt exception shows a toast instead of
 * posting anything.
 */
package com.evvotro.xzqb.product;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.AliveBaoBean;
import com.evvotro.xzqb.bean.TotalBean;

import org.json.JSONObject;

	class AliveBaoResponseListener2 implements Response.Listener<JSONObject>
	{
		final AliveBaoDetailFragmActivity activity;

		AliveBaoResponseListener2(AliveBaoDetailFragmActivity detailFragmActivity)
		{
			this.activity = detailFragmActivity;
		}

		@Override
		public void onResponse(JSONObject response)
		{
			handleResponse(response);
		}

		public void handleResponse(JSONObject response)
		{
			com.evvotro.xzqb.util.LogUtil.debug("活期宝详情url", "Constants.URL_GET_HQLOANhttp://app.fintech.example:9088/Cxf_demo_app/loan/getHqLoan");
			try
			{
				Gson encrypt = new Gson();
				TotalBean totalBean = encrypt.fromJson(response.toString(),TotalBean.class);

				// The payload in data is encrypted, so it must pass through decryptCode before it
				// can be mapped to AliveBaoBean.
				String decryptResponse=activity.decryptCode(totalBean.data);

				com.evvotro.xzqb.util.LogUtil.debug("这是活期宝详情页", "response -> " + decryptResponse.toString());
				Gson parser = new Gson();
				AliveBaoBean bean = parser.fromJson(decryptResponse.toString(), AliveBaoBean.class);
				// A null bean only hides loading and logs; no message is posted, so the screen
				// gets no update.
				if (bean == null)
				{
					activity.hideLoading();
					com.evvotro.xzqb.util.LogUtil.info(AliveBaoDetailFragmActivity.TAG, "返回数据为空");
				}
				else
				{
					/*消息对象*/
					Message message = null;
					// Any code other than "0000" counts as a failure; only the message text is
					// forwarded, not the bean.
					if (!bean.data.code.equals("0000"))
					{
						activity.hideLoading();
						message = Message.obtain();
						message.obj = bean.data.message;
						message.what = 1;
					}
					else
					{
						activity.hideLoading();
						message = Message.obtain();
						message.obj = bean;
						message.what = 0;

					}
					// This listener only classifies the result; the handler decides what to
					// display for what 0 and what 1.
					activity.detailHandler.sendMessage(message);
				}
			}
			catch (Exception e)
			{
				activity.hideLoading();
				Toast.makeText(activity.getApplication(), "服务器数据异常",Toast.LENGTH_LONG).show();
				com.evvotro.xzqb.util.LogUtil.log("Exception","Gson解析数据时发生异常");
				e.printStackTrace();
			}

		}	}
