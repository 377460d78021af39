/*
 * Shows a notice filled from intent extras: the name and ID number are displayed underlined, the
 * SMS-code label is underlined, and the date line shows the current time formatted by
 * DateFormatter. Clicks on the next button go to a listener constructed with this activity. Each
 * onStart posts an empty message to a CountdownHandler one second later, and countdownSeconds
 * starts at 5.
 */
package com.evvotro.xzqb.loan;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.DateFormatter;

public class NotifyBook extends BaseActivity {

	String name;
	String idCard;
	String verifyCode;
	String amount;
	int countdownSeconds = 5;
	Button btnNext;
	private Intent intent;

	private Handler handler = new CountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify_book);

		intent = getIntent();
		name = intent.getStringExtra("name");
		idCard = intent.getStringExtra("idcard");
		verifyCode = intent.getStringExtra("mobileVerifyCode");
		amount = intent.getStringExtra("amount");
		btnNext = (Button) findViewById(R.id.btn_next);

		TextView tvName = (TextView) findViewById(R.id.tv_name);
		TextView tvIdCard = (TextView) findViewById(R.id.tv_idcard);
		TextView tvSmsCode = (TextView) findViewById(R.id.tv_edit_info1);
		TextView tvDate = (TextView) findViewById(R.id.tv_date);
		
		tvDate.setText(DateFormatter.format(System.currentTimeMillis()));

		tvName.setText(name);
		// setFlags replaces all the paint flags with underline alone, which is why antialiasing is
		// switched back on separately afterwards.
		tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvName.getPaint().setAntiAlias(true);	//抗锯齿
		
		tvIdCard.setText(idCard);
		tvIdCard.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvIdCard.getPaint().setAntiAlias(true);	//抗锯齿

		btnNext.setOnClickListener(new NextStepClickListener(this));
		
		tvSmsCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvSmsCode.getPaint().setAntiAlias(true);	//抗锯齿

	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Because this is called from onStart rather than onCreate, a delayed message is posted
		// every time the activity becomes visible again.
		startCountdown();
	}

	/**1秒后发送倒计时消息*/
	final void startCountdown() {
		// The message uses what 0 and is delivered to CountdownHandler after a delay of 1000 ms.
		handler.sendEmptyMessageDelayed(0, 1000);
	}
}
