/*
 * Final withdrawal screen. It shows the amount passed in the depositCount extra, plus the bank
 * name and last four card digits saved in the userInfo preferences. onCreate must run initViews
 * and loadBankInfo before fillViews, because fillViews writes the loaded fields into the bound
 * views. The title button, the next button and the back key all open MainActivity with its static
 * isFromDeposit flag set, then close this screen.
 */
package com.evvotro.xzqb.myassets;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.home.MainActivity;

public class DepositActivityFour extends BaseActivity implements
		View.OnClickListener {
	private String bankOfDeposit;
	private String bankCardNumber;
	private TextView bankNameView;
	private TextView bankNumberView;
	private Button nextButton;
	private TextView leftTitleView;
	private TextView depositMoneyView;
	private String depositCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_four);
		
		depositCount = getIntent().getStringExtra("depositCount");
		
		initViews();
		loadBankInfo();
		fillViews();
	}

	public void fillViews() {
		
		// 提现金额
		if(TextUtils.isEmpty(depositCount)){
			depositMoneyView.setText("");
		}else{
			depositMoneyView.setText(depositCount);
		}
		
		// 银行名称
		if (!TextUtils.isEmpty(bankOfDeposit)) {
			bankNameView.setText(bankOfDeposit);
		}
		// 卡号后四位
		if (!TextUtils.isEmpty(bankCardNumber)) {
			// Shows only the last four characters: for 12345678 the length is 8, so substring(4)
			// gives 5678. An empty value means no card was saved, and the view keeps its layout
			// text.
			int length = bankCardNumber.length();
			bankNumberView.setText(bankCardNumber.substring(length - 4));
		}
	}

	public void initViews() {
		depositMoneyView = (TextView) findViewById(R.id.tv_deposit_money);
		
		// 设置标题
		leftTitleView = (TextView) findViewById(R.id.btn_title_left);
		leftTitleView.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		bankNameView = (TextView) findViewById(R.id.tv_save_bank_name);
		bankNumberView = (TextView) findViewById(R.id.tv_bank_number);
		
		TextView timeInstructionView = (TextView)findViewById(R.id.tv_deposit_time_instructon);
		
		// setFlags replaces all of the paint's flags with the underline flag alone, so the next
		// line has to add anti-aliasing back.
		timeInstructionView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
		timeInstructionView.getPaint().setAntiAlias(true);//抗锯齿
		
		timeInstructionView.setOnClickListener(new TimeExplainClickListener(this));
	}

	/**
	 * 加载存储空间中保存的银行卡号和银行名称数据到内存
	 */
	public void loadBankInfo() {
		/*
		 * 获取已保存银行卡信息
		 */
		SharedPreferences spf = getSharedPreferences("userInfo",
				MODE_PRIVATE);
		// Suffix 0 selects the first saved card; missing keys give empty strings.
		bankCardNumber = spf.getString("bankCardNumber0", "");
		// 银行名称
		bankOfDeposit = spf.getString("bankOfDeposit0", "");
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
		// Both buttons fall through to the same path back to MainActivity.
		case R.id.btn_next:
			Intent intent = new Intent(this, MainActivity.class);
			// The static flag is set before startActivity, so MainActivity can already read it
			// when it starts.
			MainActivity.isFromDeposit = true;
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, MainActivity.class);
		MainActivity.isFromDeposit = true;
		startActivity(intent);
		finish();
		super.onBackPressed();
	}


}
