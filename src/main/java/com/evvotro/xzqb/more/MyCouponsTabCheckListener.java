package com.evvotro.xzqb.more;

import android.widget.RadioGroup;

import com.evvotro.xzqb.R;

/**
 * Moves the MyCoupons ViewPager when a tab button is checked: my_gold selects page 0 and
 * my_red_packed selects page 1. Other ids are ignored. MyCouponsPageChangeListener syncs in the
 * other direction.
 */
class MyCouponsTabCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {
	final MyCoupons activity;

	MyCouponsTabCheckListener(MyCoupons a) {
		activity = a;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.my_gold:

			activity.couponsViewPager.setCurrentItem(0);
			break;
		case R.id.my_red_packed:
			activity.couponsViewPager.setCurrentItem(1);
			break;
		}
	}
}
