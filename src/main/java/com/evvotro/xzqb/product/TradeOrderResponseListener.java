/*
 * Handles the save-trade-order reply for BuyActivityNew. The data field is decrypted, parsed as a
 * SaveTradeOrderBean, and its code is mapped to handler messages. On "0000" it hides loading and
 * sends what 7 with the whole data object. On "-0001" it keeps loading shown and sends what 9 with
 * the message. Any other code hides loading and sends what 8.
 */
package com.evvotro.xzqb.product;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.SaveTradeOrderBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class TradeOrderResponseListener implements Response.Listener<JSONObject> {
	
	final BuyActivityNew activity;
	
	TradeOrderResponseListener(BuyActivityNew activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {

		try {
			TotalBean total = new Gson().fromJson(response.toString(),TotalBean.class);
			String data = activity.decryptCode(total.data);
			LogUtil.warn("BuyActivityNew","访问保存交易单接口 " + data);
			SaveTradeOrderBean saveOrder = new Gson().fromJson(data,SaveTradeOrderBean.class);

			if(saveOrder==null){
				activity.hideLoading();
				LogUtil.i("BuyActivityNew", "返回数据为空");
				return;
			}
			// Success here hides loading itself before handing off, unlike the save-order success
			// path, which leaves it shown.
			if (saveOrder.data.code.equals("0000")) {
				activity.hideLoading();
				Message msg = Message.obtain();
				msg.obj = saveOrder.data;
				msg.what = 7;
				activity.handler.sendMessage(msg);
			} else if (saveOrder.data.code.equals("-0001")) {
				// This sends the same what 9 as SaveOrderResponseListener2's "-0001" case, so both
				// replies reach the same handler case.
				Message msg = Message.obtain();
				msg.obj = saveOrder.data.message;
				msg.what = 9;
				activity.handler.sendMessage(msg);
			} else {
				activity.hideLoading();
				Message msg = Message.obtain();
				msg.obj = saveOrder.data.message;
				msg.what = 8;
				activity.handler.sendMessage(msg);
			}
		} catch (Exception ex) {
			// Any decryption or parse failure, or a null nested data field, hides loading and
			// shows a short data-error toast.
			activity.hideLoading();
			Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
			LogUtil.verbose("Exception", "Gson解析数据时发生异常");
			ex.printStackTrace();
		}
	}

}
