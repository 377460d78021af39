/*
 * Runs the home popup's follow-up action once its animation ends, chosen by an action code fixed
 * at construction. Codes "0" to "4" each hide a view, and some also open a screen or save a flag.
 * Any other code does nothing, and the start, cancel and repeat callbacks are empty.
 */
package com.evvotro.xzqb.home;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.evvotro.xzqb.more.MyCoupons;
import com.evvotro.xzqb.product.BuyActivityNew;
import com.evvotro.xzqb.register.ProtocalActivity;

class PopupAnimationListener implements Animator.AnimatorListener {

	final MainActivity activity;
	/**
	 * Compared with equals on a string literal, so a null action matches no branch instead of
	 * throwing.
	 */
	final String action;
	final LinearLayout layout;

	PopupAnimationListener(MainActivity activity, String action,
			LinearLayout layout) {
		this.activity = activity;
		this.action = action;
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) { // 首页弹窗的动画结束监听方法
		if ("1".equals(action)) { // 享新手特权的按钮
			// Opens the web page screen, passing the page address in "web" and the heading in
			// "title", then hides the popup.
			Intent intent = new Intent(activity, ProtocalActivity.class);
			intent.putExtra("web",
					"http://www.wallet.example/pcstatic/v2.0/newDetail.html");
			intent.putExtra("title", "注册领88元红包");
			activity.startActivity(intent);
			layout.setVisibility(View.GONE);
		} else if ("0".equals(action)) { // 首页弹窗的关闭按钮

			layout.setVisibility(View.GONE);
		} else if ("2".equals(action)) {

			// Writes "hasShow" = true into the same "userInfo" preferences the home listeners
			// open. commit writes synchronously before the popup is hidden.
			SharedPreferences myshare = activity.getSharedPreferences("userInfo",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = myshare.edit();
			edit.putBoolean("hasShow", true);
			edit.commit();

			layout.setVisibility(View.GONE);
		} else if ("3".equals(action)) {
			Intent intent = new Intent(activity.getApplicationContext(),
					BuyActivityNew.class);
			// The loan id is read from the activity when the animation ends, not when the listener
			// was built.
			intent.putExtra("loanId", activity.loanId);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);

			// This branch hides the activity's ad view rather than the layout passed to this
			// listener.
			activity.adView.setVisibility(View.GONE);
		} else if ("4".equals(action)) { // 卡券的弹窗广告

			Intent myCoupon = new Intent(activity.getApplicationContext(),
					MyCoupons.class);
			activity.startActivity(myCoupon);

			layout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

}
