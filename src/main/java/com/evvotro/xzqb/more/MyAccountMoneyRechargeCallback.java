/*
 * Continues the withdrawal flow in MyAccountMoney once the login callback returns. Every path
 * dismisses the loading helper first. On success with at least one bank card, the card stored
 * under key "0" becomes bankCardNo before checkWithdrawLimit runs. With no cards, a prompt dialog
 * is shown. On failure, the message is shown as a toast.
 */
package com.evvotro.xzqb.more;

import com.evvotro.xzqb.util.ToastUtil;

class MyAccountMoneyRechargeCallback implements com.evvotro.xzqb.account.LoginCallback {
	final MyAccountMoney activity;

	MyAccountMoneyRechargeCallback(MyAccountMoney a) {
		activity = a;
	}

	@Override
	public void onSuccess() {
		activity.loadingHelper.dismiss();

		if (activity.userSession.getBanksCount() > 0) {
			activity.bankCardNo = activity.userSession.getBankCardNumber("0");
			activity.checkWithdrawLimit();
		} else {
			activity.showDialog(activity.context, true, "\u6e29\u99a8\u63d0\u793a\uff01",
					"\u5b8c\u6210\u5145\u503c\u6216\u6295\u8d44\uff0c\u5c31\u53ef\u4ee5\u63d0\u73b0\u54e6");
		}
	}

	@Override
	public void onFailure(String message, String reason) {
		activity.loadingHelper.dismiss();

		ToastUtil.showToast(activity.context, message);
	}
}
