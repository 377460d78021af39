package com.evvotro.xzqb.more;

import android.support.v4.view.ViewPager;

/**
 * Keeps the MyCoupons tab buttons in step with swipes: page 0 checks the gold button and page 1
 * checks the red packet button. Other page indexes and all scroll callbacks are ignored.
 * MyCouponsTabCheckListener handles the opposite direction.
 */
class MyCouponsPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyCoupons activity;

	MyCouponsPageChangeListener(MyCoupons a) {
		activity = a;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {
		case 0:
			activity.goldRadioButton.setChecked(true);
			break;
		case 1:
			activity.redPacketRadioButton.setChecked(true);
			break;
		}
	}
}
