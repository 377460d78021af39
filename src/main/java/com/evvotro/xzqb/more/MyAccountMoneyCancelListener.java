/*
 * Cancel listener for MyAccountMoney dialogs that dismisses the dialog instance passed to
 * onCancel.
 */
package com.evvotro.xzqb.more;

import android.content.DialogInterface;

/**
 * 弹出框取消监听器
 * 
 */
class MyAccountMoneyCancelListener implements android.content.DialogInterface.OnCancelListener {
	final MyAccountMoney activity;

	MyAccountMoneyCancelListener(MyAccountMoney a) {
		activity = a;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		arg0.dismiss();
	}
}
