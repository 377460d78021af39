package com.evvotro.xzqb.loan;

import android.view.KeyEvent;
import android.view.View;

/**
 * Title button of the region picker: hands the picked region back, as a key press does.
 */
class AreaConfirmListener implements View.OnClickListener {
	final ProvinceCityAreaSreach activity;

	AreaConfirmListener(ProvinceCityAreaSreach activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
