/*
 * Version-guarded helpers for view calls that exist only on newer Android releases. The newer-API
 * calls live in nested classes that are reached only after an SDK_INT check, so older releases
 * take the fallback branch.
 */
package com.evvotro.xzqb.view;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewApiCompat {

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	static class HoneycombImpl {
		public static void setLayerType(View v, int layerType) {
			v.setLayerType(layerType, null);
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	static class JellyBeanImpl {
		public static void postOnAnimation(View v, Runnable action) {
			v.postOnAnimation(action);
		}

		public static void setBackground(View view, Drawable d) {
			view.setBackground(d);
		}
	}

	public static void postOnAnimationCompat(View view, Runnable action) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			JellyBeanImpl.postOnAnimation(view, action);
		} else {
			// Before Jelly Bean the action is delayed 16 ms, roughly one frame at 60 frames per
			// second, in place of waiting for the next animation frame.
			view.postDelayed(action, 16L);
		}
	}

	public static void setBackgroundCompat(View view, Drawable d) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			JellyBeanImpl.setBackground(view, d);
		} else {
			// setBackgroundDrawable is the pre-Jelly Bean name for the same call.
			view.setBackgroundDrawable(d);
		}
	}

	public static void setLayerTypeCompat(View view, int layerType) {
		// Below Honeycomb this does nothing, since layer types do not exist there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			HoneycombImpl.setLayerType(view, layerType);
		}
	}
}
