/*
 * Turns a successful balance response into MyAccountMoney's displayed total. The response's
 * toString is parsed by Gson into a BalanceBean. Its availableCashBalance is kept on the activity
 * for later steps. The loading helper is dismissed on failure too, where the server message is
 * shown as a toast.
 */
package com.evvotro.xzqb.more;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evvotro.xzqb.bean.BalanceBean;
import com.evvotro.xzqb.util.MoneyFormatter;
import com.evvotro.xzqb.util.ToastUtil;

class MyAccountMoneyBalanceCallback implements com.evvotro.xzqb.account.ResponseCallback {
	final MyAccountMoney activity;

	MyAccountMoneyBalanceCallback(MyAccountMoney a) {
		activity = a;
	}

	@Override
	public void getRequestDataSucceed(Object dataInconformity) {

		String jsonStr = dataInconformity.toString();
		Gson gson = new Gson();

		BalanceBean balanceBean = gson.fromJson(jsonStr,
				BalanceBean.class);

		// TextUtils.isEmpty is true for both null and "", so in either case "0" is shown instead
		// of passing the value to MoneyFormatter.
		if (TextUtils.isEmpty(balanceBean.data.totalAmount)) {
			activity.moneyText.setText("0");
		} else {
			activity.moneyText.setText(MoneyFormatter.format(balanceBean.data.totalAmount));
		}

		activity.availableBalance = balanceBean.data.availableCashBalance;

		activity.loadingHelper.dismiss();
	}

	@Override
	public void getRequestDataFailure(String str, String resultStatus) {

		ToastUtil.showToast(activity.context, str);

		activity.loadingHelper.dismiss();
	}
}
