/*
 * Handles the server reply to cancelling an order. The outer JSON is parsed as a TotalBean, its
 * data field is decrypted by BuyActivityNew.decryptCode, and the result is parsed again as a
 * CancellationOfOrderBean. Whatever the outcome, loading is hidden, the dialog is dismissed and
 * the activity finishes. A toast appears only for a non-success code or a failure.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.CancellationOfOrderBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import org.json.JSONObject;

	class CancelOrderResponseListener implements Response.Listener<JSONObject> {
	
		final BuyActivityNew activity;
		final Dialog dialog;
		
		CancelOrderResponseListener(BuyActivityNew activity, Dialog dialog){
			this.activity = activity;
			this.dialog = dialog;
		}
		
		@Override
		public void onResponse(JSONObject response) {
			// 解析数据
			try {
				TotalBean bean = new Gson().fromJson(response.toString(),
						TotalBean.class);
				// The payload arrives encrypted inside the outer JSON, so two Gson passes are
				// needed, with decryption in between.
				String datajson = activity.decryptCode(bean.data);
				LogUtil.i("Logger", "data" + datajson.toString());
				CancellationOfOrderBean ben = new Gson().fromJson(datajson.toString(),
						CancellationOfOrderBean.class);
				activity.hideLoading();
				dialog.dismiss();
				activity.finish();
				if (ben != null) {
					LogUtil.i("Logger", "ben类" + ben.toString());
					// "0000" counts as success and shows nothing. Any other code shows the
					// server's message.
					if (!ben.getData().getCode().equals("0000")) {
						LogUtil.i("Logger", "请求失败" + ben.toString());
						ToastUtil.showToast(activity,
								ben.getData().getMessage().toString());
					}
				}
	
			} catch (Exception e) {
				activity.hideLoading();
				dialog.dismiss();
				activity.finish();
				ToastUtil.showToast(activity, "服务器数据异常");
				e.printStackTrace();
			}
	
		}

	}
