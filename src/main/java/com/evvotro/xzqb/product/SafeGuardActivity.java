/*
 * Static safety-information screen. It sets the title, hides the right title button and closes on
 * the left button. onResume and onPause report the screen to Umeng analytics under logTag as the
 * page name, so the start and end calls must stay paired.
 */
package com.evvotro.xzqb.product;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;

public class SafeGuardActivity extends BaseActivity{
	private static final String logTag = "SafeGuardActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safe_guard);
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		TextView close = (TextView) findViewById(R.id.btn_title_left);
		TextView center = (TextView) findViewById(R.id.btn_title_right);
		title.setText("安全保障");
		// GONE removes the button from layout entirely, not just visually.
		center.setVisibility(View.GONE);
		close.setOnClickListener(new SafeGuardCloseListener(this));
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(logTag);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(logTag);
	}
}
