/*
 * Shows the closing text of the guide screen once an animation finishes: onAnimationEnd makes
 * GuideActivity's guide4CloseText visible, and the start and repeat callbacks do nothing.
 */
package com.evvotro.xzqb.splash;

import android.view.View;
import android.view.animation.Animation;

class LogoVisibilityListener implements Animation.AnimationListener {

	final GuideActivity activity;

	LogoVisibilityListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation Animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.activity.guide4CloseText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
