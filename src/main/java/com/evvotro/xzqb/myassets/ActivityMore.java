/*
 * Shows the app version and checks for updates through the Umeng update agent. On create, a silent
 * check runs with auto-popup off and reports to MoreUpdateListener. Tapping the update row turns
 * auto-popup back on, swaps in UpdateResultListener and forces a check. Each path sets the agent's
 * static listener before starting its check, so the listener set most recently receives the
 * result.
 */
package com.evvotro.xzqb.myassets;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.NetworkUtil;
import com.umeng.update.UmengUpdateAgent;

/**
 * 更多：版本更新检查（有新版本时显示红点）
 */
public class ActivityMore extends BaseActivity implements View.OnClickListener {

	/** 有新版本时显示的红点 */
	View updateView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_assets_more);
		((TextView) findViewById(R.id.tv_title_text)).setText("更多");
		findViewById(R.id.btn_title_right).setVisibility(View.GONE);
		findViewById(R.id.btn_title_left).setOnClickListener(this);
		findViewById(R.id.rl_check_update).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_version_name)).setText(NetworkUtil.getVersionName(this));
		updateView = findViewById(R.id.iv_update_dot);
		// 静默检查是否有新版本
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new MoreUpdateListener(this));
		UmengUpdateAgent.update(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.rl_check_update:
			// 手动检查更新，提示检查结果
			UmengUpdateAgent.setUpdateAutoPopup(true);
			UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this));
			UmengUpdateAgent.forceUpdate(this);
			break;
		default:
			break;
		}
	}
}
