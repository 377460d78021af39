/*
 * ViewPager page transformer that shrinks, fades and tilts pages as they move away from the centre
 * position. It ignores the position ViewPager passes in and recomputes it from the page's left
 * edge, the pager's scroll and its padding. Pagers whose side padding shows neighbouring pages
 * therefore get positions relative to the padded content area.
 */
package com.evvotro.xzqb.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.85f;
	private static final float MIN_ALPHA_FACTOR = 0.5f;
	// 最大旋转角度
	private static final float MAX_ROTATION = 10f;

	private ViewPager viewPager;

	public ScalePageTransformer(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	public void transformPage(View view, float position) {
		position = getPagePosition(view);

		// A page more than one page width away is fully transparent, with its rotation cleared.
		if (position < -1) {
			view.setAlpha(0);
			view.setRotationY(0.0f);
		} else if (position <= 1) {
			// Scale shrinks with distance but never drops below 0.85. Alpha maps that scale
			// linearly from 0.5 at 0.85 to 1 at full size, so position 0.1 gives scale 0.9 and
			// alpha about 0.67.
			float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
			// Pages to the left tilt up to +10 degrees about the Y axis, and pages to the right
			// tilt down to -10.
			if (position < 0) {
				view.setRotationY(Math.min(MAX_ROTATION, Math.abs(position)
						* MAX_ROTATION));
			} else if (position > 0) {
				view.setRotationY(Math.max(-MAX_ROTATION,
						Math.abs(position) * -MAX_ROTATION));
			} else {
				view.setRotationY(0.0f);
			}

			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);

			view.setAlpha(MIN_ALPHA_FACTOR + (scaleFactor - MIN_SCALE)
					/ (1 - MIN_SCALE) * (1 - MIN_ALPHA_FACTOR));
		} else {
			view.setAlpha(0);
			view.setRotationY(0.0f);
		}

	}

	protected float getPagePosition(View view) {
		int leftOffset = viewPager.getPaddingLeft();
		int rightOffset = viewPager.getPaddingRight();
		int width = viewPager.getMeasuredWidth();

		// Position is the page's offset from the content start, in units of content width. With
		// 50-pixel paddings, a 1100-pixel pager, scroll 0 and a page at left 1050, the result is
		// (1050 - 50) / 1000 = 1.0.
		return (float) (view.getLeft() - viewPager.getScrollX() - leftOffset)
				/ (float) (width - leftOffset - rightOffset);
	}
}
