/*
 * Keeps a two-tab header in step with a ViewPager. On each page selection, the current tab's text
 * and underline get the highlight colour rgb(245, 79, 13), and the other tab returns to black text
 * with a transparent underline. Pages past index 1 leave both tabs as they were.
 */
package com.evvotro.xzqb.widget;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	ViewPager viewPager;
	TextView tabText0,tabText1,tabLine0,tabLine1;
	
	public PageChangeListener(ViewPager viewPager,TextView tabText0,TextView tabText1,TextView tabLine0,TextView tabLine1) {
		this.viewPager = viewPager;
		this.tabText0 = tabText0;
		this.tabText1 = tabText1;
		this.tabLine0 = tabLine0;
		this.tabLine1 = tabLine1;
	}

	/**
	 * Scroll callbacks are left empty; only the final selection changes the tabs.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int item) {
		
		// Uses the pager's current item, not the item argument, to pick the tab.
		switch (viewPager.getCurrentItem()) {
		case 0:
			this.tabText0.setTextColor(Color.rgb(245, 79, 13));
			this.tabLine0.setBackgroundColor(Color.rgb(245, 79, 13));
			this.tabText1.setTextColor(Color.BLACK);
			this.tabLine1.setBackgroundColor(Color.TRANSPARENT);
			break;
		case 1:
			this.tabText1.setTextColor(Color.rgb(245, 79, 13));
			this.tabLine1.setBackgroundColor(Color.rgb(245, 79, 13));
			this.tabText0.setTextColor(Color.BLACK);
			this.tabLine0.setBackgroundColor(Color.TRANSPARENT);
			break;
		default:
			break;
		}
		
	}

}
