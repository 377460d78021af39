/*
 * String version of SpinnerAdapter that adds nothing; CalculatorPopup uses it.
 */
package com.evvotro.xzqb.popup;

import android.content.Context;

public class StringSpinnerAdapter extends SpinnerAdapter<String> {
	public StringSpinnerAdapter(Context context) {
		super(context);
	}

}
