/*
 * Receives the loan number from a NetRequestHelper request. When the activity's currentPosition is
 * 0, it opens NotifyBook with the entered name and ID card number, this result and the loan
 * amount.
 */
package com.evvotro.xzqb.loan;

import android.content.Intent;
import android.widget.Toast;

import com.evvotro.xzqb.util.LogUtil;

class LoanNumberCallback implements NetRequestHelper.ResultCallback {

	final LoanWayActivity activity;

	LoanNumberCallback(LoanWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		LogUtil.i("Logger","贷款编号--------------------------------------"+result+"-----"+activity.currentPosition);
		// An empty result is treated as failure and toasted. A non-empty result at any position
		// other than 0 takes no action here.
		if (!"".equals(result)) {
			if (activity.currentPosition==0) {
				activity.hideLoading();
				Intent intent=new Intent(activity,NotifyBook.class);
				intent.putExtra("name", activity.nameEdit.getText().toString().trim());
				intent.putExtra("idcard", activity.idCardEdit.getText().toString().trim());
				// The loan number travels under the key mobileVerifyCode.
				intent.putExtra("mobileVerifyCode", result);
				intent.putExtra("amount", activity.loanAmount);
				activity.startActivity(intent);
			}
		} else {
			activity.hideLoading();
			Toast.makeText(activity.context, "贷款失败",
					Toast.LENGTH_SHORT).show();
		}

	}

}
