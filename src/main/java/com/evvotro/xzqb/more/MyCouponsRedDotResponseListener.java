package com.evvotro.xzqb.more;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.RedDotBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

/**
 * Reads the red-dot acknowledgement response for logging only. It decodes a TotalBean, decrypts
 * its data with activity.decryptCode and parses a RedDotBean. It then logs success for code
 * "0000", or the server message for any other code. No UI is touched and no handler message is
 * sent; parse failures are caught and logged.
 */
class MyCouponsRedDotResponseListener implements Response.Listener {
	
	final MyCoupons activity;

	MyCouponsRedDotResponseListener(MyCoupons a){
		activity = a;
	}
	
	@Override
	public void onResponse(Object arg0) {
		JSONObject response = (JSONObject) arg0;
		
		parseRedDotResponse(response);
	}
	
	public void parseRedDotResponse(JSONObject response) {
		RedDotBean redDotBean;
		TotalBean total = null;
		try {
			Gson gson = new Gson();
			total = gson.fromJson(response.toString(), TotalBean.class);
			String jsonStr = activity.decryptCode(total.data);
			LogUtil.info("SYSTEMOUT", "\u5c0f\u7ea2\u70b9\u513f\u56de\u6267" + jsonStr.toString());
			RedDotBean redDot = gson.fromJson(jsonStr, RedDotBean.class);
			redDotBean = redDot;
			if (redDotBean == null) {
				LogUtil.info("MyCoupons", "\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
			} else {
				// A null data or code field throws here and is handled by the catch block, which
				// only logs.
				if (redDotBean.data.code.equals("0000")) {
					LogUtil.info("\u5c0f\u7ea2\u70b9\u56de\u6267", "\u6210\u529f");
				} else {
					LogUtil.info("\u5c0f\u7ea2\u70b9\u56de\u6267", "\u5931\u8d25" + redDotBean.data.message);
				}
			}
		} catch (Exception e) {
			LogUtil.info("MyCoupons", "removeView");
			// 错误日志记录
			LogUtil.debug("Exception", "Gson\u89e3\u6790\u6570\u636e\u65f6\u53d1\u751f\u5f02\u5e38");
			e.printStackTrace();
		}
	}
}
