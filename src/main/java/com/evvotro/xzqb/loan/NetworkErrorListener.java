/*
 * Handles failed requests for the loan page. It hides the loading indicator, then shows a timeout
 * message when the error's text names a timeout. Otherwise it shows a retry message only when
 * checkNetWork2 returns true.
 */
package com.evvotro.xzqb.loan;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 网络错误的异常回调
 */
class NetworkErrorListener implements Response.ErrorListener {
	final LoanInformation loanInformation;

	NetworkErrorListener(LoanInformation loanInformation) {
		this.loanInformation = loanInformation;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		loanInformation.hideLoading();
		if ("com.android.volley.TimeoutError".equals(error.toString())) {
			Toast.makeText(loanInformation, "服务器连接超时",
					Toast.LENGTH_SHORT).show();
		} else {
			if (loanInformation.checkNetWork2()) {
				Toast.makeText(loanInformation, "网络异常，请稍后重试",
						Toast.LENGTH_SHORT).show();
			}
		}
		error.printStackTrace();
	}

}
