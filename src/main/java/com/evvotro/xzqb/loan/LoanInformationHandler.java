/*
 * Dispatches results posted to the loan information page by message code. Code 23 stores the
 * borrower data, requests the poem text and fills the form. Codes 24 and 187 show the error string
 * carried in obj. Codes 5 and 4 report upload success or failure. Code 170 stores the SMS code and
 * starts a countdown.
 */
package com.evvotro.xzqb.loan;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.bean.BorrowerInfoBean;
import com.evvotro.xzqb.util.LogUtil;

/**
 * 贷款申请的消息处理Handler
 */
class LoanInformationHandler extends Handler {
	final LoanInformation loanInformation;

	LoanInformationHandler(LoanInformation loanInform) {
		loanInformation = loanInform;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 23:
			loanInformation.borrowerInfo = (BorrowerInfoBean) msg.obj;
			LogUtil.i("Logger", "点击修改请求成功");
			loanInformation.requestValidPoetry();
			loanInformation.fillBorrowerData();

			break;
		case 24:
			String loadDataError = (String) msg.obj;
			Toast.makeText(loanInformation.getApplicationContext(), loadDataError,
					Toast.LENGTH_SHORT).show();
			break;

		case 5:
			Toast.makeText(loanInformation.getApplicationContext(), "文件上传成功",
					Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(loanInformation.getApplicationContext(), "上传失败,请重新拍摄",
					Toast.LENGTH_SHORT).show();
			break;
		case 170:
			String code = (String) msg.obj;
			loanInformation.mobileVerifyCode = code;
			// Counts 60000 ms in 1000 ms steps on verifyCodeButton, which gives 60 ticks.
			loanInformation.new VerifyCodeTimer(60000L, 1000L, loanInformation.verifyCodeButton)
					.start();
			break;
		case 187:
			String errorMessage = (String) msg.obj;
			Toast.makeText(loanInformation.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}
	}
}
