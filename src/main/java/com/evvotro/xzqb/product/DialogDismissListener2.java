/*
 * Click listener that dismisses the single Dialog fixed at construction, whatever view was
 * clicked. Both references are final and held for the listener's lifetime.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.view.View;

/**
* @Description: 关闭dialog 点击事件
*/ 
class DialogDismissListener2 implements View.OnClickListener{
	final BuySuccessivelyLitreDetails details;
	final Dialog dialog;

	DialogDismissListener2(BuySuccessivelyLitreDetails details, Dialog dialog) {
		this.details = details;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
