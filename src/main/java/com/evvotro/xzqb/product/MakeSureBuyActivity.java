/*
 * Shows a purchase-result screen with the loan name and amount passed in the Intent. It reports
 * the page to MobclickAgent on resume and pause, and both the back button and the confirm button
 * get listeners built with this activity.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;

public class MakeSureBuyActivity extends BaseActivity {
	
	/**
	 * Page name passed to MobclickAgent in onResume and onPause.
	 */
	private final static String logTag = "MakeSureBuyActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_make_sure_purchase);
		
		TextView titleTv = (TextView) findViewById(R.id.tv_title_text);
		TextView btnTitleLeft = (TextView) findViewById(R.id.btn_title_left);
		TextView btnTitleRight = (TextView) findViewById(R.id.btn_title_right);
		titleTv.setText("交易结果提醒");
		// The right title button is hidden rather than just cleared.
		btnTitleRight.setVisibility(View.GONE);
		
		TextView loanName = (TextView) findViewById(R.id.tv_loan_name);
		TextView loanMoney = (TextView) findViewById(R.id.tv_loan_money);
		Button makeSureBtn = (Button) findViewById(R.id.btn_sure);

		Intent intent = getIntent();
		String name = intent.getStringExtra("loanName");
		String money = intent.getStringExtra("loanMoney");
		// Both texts are set only when both extras are non-empty; otherwise the layout's default
		// texts stay. The name gets two trailing spaces to separate it from the amount.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(money)) {
			loanName.setText(name + "  ");
			loanMoney.setText(money);
		}

		btnTitleLeft.setOnClickListener(new MakeSureBuyHomeClickListener(this));
		makeSureBtn.setOnClickListener(new MakeSureBuyHomeButtonListener(this));
		
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume calls b with the activity and then a with the tag, while onPause calls a with
		// the activity and b with the tag, so the two methods must be changed together.
		MobclickAgent.b(this);
		MobclickAgent.a(logTag); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.a(this);
		MobclickAgent.b(logTag);
	}
	
}
