/*
 * Pages through a fixed list of ready-made views, where each page's key object is the View itself,
 * so isViewFromObject compares by identity. instantiateItem inserts the view at index 0 of the
 * container, and destroyItem removes that same view. getCount reads the list size directly, so
 * changing the list while paging needs notifyDataSetChanged, as with any PagerAdapter.
 */
package com.evvotro.xzqb.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * PagerAdapter的最简版实现
 */

public class ViewListPagerAdapter extends PagerAdapter {

	private List<View> views;

	public ViewListPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
