/*
 * Click listener tied to one Dialog at construction time. A click on the view it is attached to
 * dismisses that dialog.
 */
package com.evvotro.xzqb.more;

import android.app.Dialog;
import android.view.View;

class MyAccountMoneyDialogDismissListener implements View.OnClickListener {
	final MyAccountMoney activity;
	final Dialog dialog;

	MyAccountMoneyDialogDismissListener(MyAccountMoney a, Dialog d) {
		activity = a;
		dialog = d;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
}
