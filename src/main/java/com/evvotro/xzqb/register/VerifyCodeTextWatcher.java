package com.evvotro.xzqb.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.evvotro.xzqb.R;

class VerifyCodeTextWatcher implements TextWatcher {
	final RegistrationVerificationCode activity;

	VerifyCodeTextWatcher(RegistrationVerificationCode activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if ("".equals(s.toString())) {
			activity.sureButton.setBackgroundColor(activity.getResources().getColor(R.color.btn_default_color));// 默认颜色
		} else {
			activity.sureButton.setBackgroundColor(activity.getResources().getColor(R.color.btn_click_color));// 点击亮色
		}
	}
}
