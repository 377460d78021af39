/*
 * Keeps the GuideActivity pager's indicator, page animation and bottom bar in step with the
 * selected page. On the last page the bar shows the start text, and a tap on it opens the main
 * screen. Scroll callbacks only write debug logs.
 */
package com.evvotro.xzqb.splash;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvotro.xzqb.util.LogUtil;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final GuideActivity activity;

	PageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(final int position) {
		// The indicator is updated and the page animation started before the bottom bar changes,
		// each time a page is selected.
		this.activity.selectIndicator(position);
		this.activity.animatePage(position);
		// The last index is size() - 1, so with 4 pages only position 3 takes this branch.
		if (position == this.activity.pageViews.size() - 1) {
			this.activity.bottomBg.setBackgroundColor(Color.parseColor("#e5ce3d3d"));
			this.activity.bottomIcon.setVisibility(View.INVISIBLE);
			this.activity.startText.setVisibility(View.VISIBLE);
		} else {
			this.activity.bottomBg.setBackgroundColor(Color.parseColor("#e5ce3d3d"));
			this.activity.bottomIcon.setVisibility(View.VISIBLE);
			this.activity.startText.setVisibility(View.GONE);
		}
		// 最后一页对底部背景点击的监听事件
		this.activity.bottomBg.setOnClickListener(new PageSkipClickListener(this,position));
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		LogUtil.debug("GuideActivity", "onPageScrolled"+arg0);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		LogUtil.debug("GuideActivity", "onPageScrollStateChanged"+arg0);
		// State 0 is ViewPager.SCROLL_STATE_IDLE, meaning the pager has settled after a drag or
		// fling.
		if (arg0 == 0) {
			LogUtil.debug("GuideActivity", "执行动画啊");
		}
	}

}
