/*
 * Copies a location result into the loan page's contact address fields. Province and city fall
 * back to 北京市 and area falls back to an empty string when the result gives no value.
 */
package com.evvotro.xzqb.loan;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 百度定位
 */
class LocationListener implements BDLocationListener {
	final LoanInformation loanInformation;

	LocationListener(LoanInformation loanInformation) {
		this.loanInformation = loanInformation;
	}

	@Override
	public void a(BDLocation loc) {
		if (!TextUtils.isEmpty(loc.u()) && loc.u() != null) {
			loanInformation.contProvince = loc.u();
		} else {
			loanInformation.contProvince = "北京市";
		}

		if (!TextUtils.isEmpty(loc.v()) && loc.v() != null) {
			loanInformation.contCity = loc.v();
		} else {
			loanInformation.contCity = "北京市";
		}

		if (!TextUtils.isEmpty(loc.z()) && loc.z() != null) {
			loanInformation.contArea = loc.z();
		} else {
			loanInformation.contArea = "";
		}

		// ipAddress is taken as it is, with no fallback.
		loanInformation.ipAddress = loc.t();
	}

}
