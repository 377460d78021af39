/*
 * Volley error handler for LoanInformation. It hides loading, then toasts a timeout when
 * error.toString() equals the TimeoutError class name, or a retry message when checkNetWork2
 * returns true; otherwise it shows nothing.
 */
package com.evvotro.xzqb.loan;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NetworkErrorListener2 implements Response.ErrorListener {

	final LoanInformation loanInfo;

	NetworkErrorListener2(LoanInformation loanInfo) {
		this.loanInfo = loanInfo;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		loanInfo.hideLoading();
		if ("com.android.volley.TimeoutError".equals(error.toString())) {
			Toast.makeText(loanInfo, "服务器连接超时", Toast.LENGTH_SHORT).show();
		} else if (loanInfo.checkNetWork2()) {
			Toast.makeText(loanInfo, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
		}

	}

}
