package com.evvotro.xzqb.loan;

/**
 * Network failure of the region request: hides the loading state and toasts a notice, as
 * TimeoutErrorListener does.
 */
class ProvinceCityErrorListener extends TimeoutErrorListener {

	ProvinceCityErrorListener(ProvinceCityAreaSreach activity) {
		super(null, activity);
	}
}
