/*
 * Handles the bank card info response on the way to a withdrawal. In both paths the loading helper
 * is dismissed first. A non-empty need_branch_info in the parsed BankCardInfoBean is saved to the
 * user session, and then goToDeposit is called. If the value is empty, a fixed error toast is
 * shown; if the request fails, the server's message is shown.
 */
package com.evvotro.xzqb.more;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evvotro.xzqb.account.ResponseCallback;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.util.ToastUtil;

class MyAccountMoneyBankCardCallback implements ResponseCallback {
	final MyAccountMoney activity;

	MyAccountMoneyBankCardCallback(MyAccountMoney a) {
		activity = a;
	}

	@Override
	public void getRequestDataSucceed(Object data) {
		activity.loadingHelper.dismiss();

		String jsonStr = data.toString();
		Gson gson = new Gson();
		BankCardInfoBean bankBean = gson.fromJson(jsonStr,
				BankCardInfoBean.class);

		if (!TextUtils.isEmpty(bankBean.data.need_branch_info)) {
			activity.userSession
					.setNeedBranchInfo(bankBean.data.need_branch_info);
			activity.goToDeposit();
		} else {
			ToastUtil.showToast(activity.context, "\u63d0\u73b0\u6570\u636e\u8bf7\u6c42\u9519\u8bef");
		}
	}

	@Override
	public void getRequestDataFailure(String str, String resultStatus) {
		activity.loadingHelper.dismiss();
		ToastUtil.showToast(activity.context, str);
	}
}
