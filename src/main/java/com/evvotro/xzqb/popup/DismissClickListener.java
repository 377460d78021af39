/*
 * Click handler that just closes the CalculatorPopup it was built with.
 */
package com.evvotro.xzqb.popup;

import android.view.View;

/**
 * 弹出框的点击隐藏
 */
@SuppressWarnings("deprecation")
class DismissClickListener implements View.OnClickListener {

	final CalculatorPopup popup;

	DismissClickListener(CalculatorPopup popup) {
		this.popup = popup;
	}
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
