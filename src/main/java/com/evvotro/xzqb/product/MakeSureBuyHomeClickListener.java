/*
 * Opens MainActivity with the static fromPurchase flag raised, then finishes MakeSureBuyActivity.
 * Because the flag is static, it stays true after this activity is gone, until some other code
 * changes it.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.home.MainActivity;

/**
 * 跳到主页面点击事件
 */
class MakeSureBuyHomeClickListener implements View.OnClickListener {
	final MakeSureBuyActivity activity;

	MakeSureBuyHomeClickListener(MakeSureBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		MainActivity.fromPurchase = true;
		activity.startActivity(intent);
		activity.finish();
	}
}
