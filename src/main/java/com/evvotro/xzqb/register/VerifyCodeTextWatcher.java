/*
 * Recolors a confirm button as the watched text changes, using the default color when the field is
 * empty and the highlight color once it holds any character.
 */
package com.evvotro.xzqb.register;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.evvotro.xzqb.R;

class VerifyCodeTextWatcher implements TextWatcher {
	final Activity activity;
	final Button sureButton;

	/**
	 * Convenience constructor that reads sureButton from the verification-code screen at
	 * construction time, so that field must already be set when the watcher is built.
	 */
	VerifyCodeTextWatcher(RegistrationVerificationCode activity) {
		this(activity, activity.sureButton);
	}

	VerifyCodeTextWatcher(Activity activity, Button sureButton) {
		this.activity = activity;
		this.sureButton = sureButton;
	}

	public void afterTextChanged(Editable s) {}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	/**
	 * Runs on every edit, so clearing the last character switches the button back to the default
	 * color at once.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if ("".equals(s.toString())) {
			sureButton.setBackgroundColor(activity.getResources().getColor(R.color.btn_default_color));// 默认颜色
		} else {
			sureButton.setBackgroundColor(activity.getResources().getColor(R.color.btn_click_color));// 点击亮色
		}
	}
}
