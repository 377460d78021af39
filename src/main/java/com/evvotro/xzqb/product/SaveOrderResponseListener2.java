/*
 * Handles the save-order reply for BuyActivityNew. The data field is decrypted, parsed as a
 * SaveOrderBean, and its code is turned into a handler message. On "0000" it stores no_order in
 * activity.orderNumber and sends what 5. On "-0001" it sends what 9 with ret_msg. Any other code
 * hides loading and sends what 6 with ret_msg.
 */
package com.evvotro.xzqb.product;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.SaveOrderBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

	class SaveOrderResponseListener2 implements Response.Listener<JSONObject> {

		final BuyActivityNew activity;
		
		SaveOrderResponseListener2(BuyActivityNew activity){
			this.activity = activity;
		}
		
		@Override
		public void onResponse(JSONObject response) {
			try {
				TotalBean bean = new Gson().fromJson(response.toString(),TotalBean.class);
				String data = activity.decryptCode(bean.data);
				LogUtil.warn("BuyActivityNew","保存订单" + "response -> " + data);
				SaveOrderBean saveOrder = new Gson().fromJson(data, SaveOrderBean.class);
				if (saveOrder == null) {
					activity.hideLoading();
					LogUtil.i("BuyActivityNew", "返回数据为空");
					return;
				}
				if (saveOrder.data.code.equals("0000")) {
					Message msg = Message.obtain();
					// orderNumber is written before the message is sent, so it is already set when
					// the handler processes what 5.
					activity.orderNumber = saveOrder.data.no_order;
					msg.what = 5;
					activity.handler.sendMessage(msg);
				} else if (saveOrder.data.code.equals("-0001")) {
					Message msg = Message.obtain();
					msg.obj = saveOrder.data.ret_msg;
					msg.what = 9;
					activity.handler.sendMessage(msg);
				} else {
					activity.hideLoading();
					Message msg = Message.obtain();
					msg.obj = saveOrder.data.ret_msg;
					msg.what = 6;
					activity.handler.sendMessage(msg);
				}
			} catch (Exception ex) {
				activity.hideLoading();
				Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
				LogUtil.verbose("Exception", "Gson解析数据时发生异常");
				ex.printStackTrace();
			}

		}

	}
