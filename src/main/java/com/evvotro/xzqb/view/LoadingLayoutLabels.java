package com.evvotro.xzqb.view;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Setters for a pull-to-refresh loading layout: its image, its text for each state, its
 * last-updated text and its typeface.
 */
public interface LoadingLayoutLabels {

	/**
	 * 设置图片
	 */
	public void setLoadingDrawable(Drawable imageDrawable);

	/**
	 * 设置下拉刷新时的文字描述
	 *
	 * @param pullLabel
	 *            - Label to set
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * 设置刷新时的文字描述
	 *
	 * @param refreshingLabel
	 *            - Label to set
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * 设置释放时的文字描述
	 *
	 * @param releaseLabel
	 *            - Label to set
	 */
	public void setReleaseLabel(CharSequence releaseLabel);
	public void setLastUpdatedLabel(CharSequence label);

	public void setTextTypeface(Typeface tf);
}
