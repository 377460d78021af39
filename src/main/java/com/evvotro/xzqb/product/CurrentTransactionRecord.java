/*
 * Shows the record list for a current-savings product, along with the amount from the launching
 * Intent. onCreate sends the network request first through loadRecords, then initViews sets the
 * title and shows the formatted investment amount. loadRecords reads the user and session ids from
 * the "userInfo" preferences and RSA-encrypts both with an embedded public key. It then posts
 * them, and the response and error go to RecordResponseListener and RecordErrorListener, each
 * built with this activity.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.MoneyFormatter;

import java.util.HashMap;
import java.util.Map;

public class CurrentTransactionRecord extends BaseActivity implements View.OnClickListener {
	private TextView btnTitleLeft;
	ListView recordList;
	private String encryptedUserId;
	private String encryptedSessionId;
	String logTag="CurrentTransactionRecord";
	private static final int typeOne = 1;
	private static final int typeTwo = 2;
	/**
	 * Created while the activity is constructed, so it is bound to the looper of the thread
	 * constructing activities.
	 */
	Handler handler = new RecordMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_transaction_record);
		// The request is sent before initViews assigns recordList, so list updates depend on the
		// response arriving after onCreate returns.
		this.loadRecords();
		initData();
		initViews();
		initListeners();
	}
	private void initData() {

	}
	private void initViews(){
		Intent intent = this.getIntent();
		String tv_investAmount = intent.getStringExtra("tv_investAmount");
		btnTitleLeft = (TextView) this.findViewById(R.id.btn_title_left);
		btnTitleLeft.setText("");
		btnTitleLeft.setOnClickListener(this);
		TextView tvTitleText=(TextView) findViewById(R.id.tv_title_text);
		tvTitleText.setText("活期宝记录");
		TextView btnTitleRight = (TextView) findViewById(R.id.btn_title_right);
		TextView tvInvestamount=(TextView) findViewById(R.id.tv_investamount);
		btnTitleRight.setVisibility(View.INVISIBLE);
		recordList = (ListView) findViewById(R.id.current_transaction_record_list);
		// The raw string extra is formatted by MoneyFormatter before display.
		tvInvestamount.setText(MoneyFormatter.format(tv_investAmount));
	}
	private void initListeners(){

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			// 返回
			this.finish();
			break;
		}
	}

	protected void loadRecords(){
		showLoading();
		LogUtil.log(logTag, "访问活期宝投资明细展示列表");
		// Missing keys default to an empty string, which is still encrypted and sent.
		SharedPreferences prefs = this.getSharedPreferences("userInfo", MODE_PRIVATE);
		String userId = prefs.getString("userId", "");
		String sessionId = prefs.getString("sessionId", "");
		Map<String, String> parameters = new HashMap<>();
		// If encryption throws, the exception is only printed and the fields keep their earlier
		// values (null on first load), which are still put into the request.
		try {
			encryptedUserId = RsaUtil.encrypt(userId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil.encrypt(sessionId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.log(logTag, "加密后的userid:" +encryptedUserId);
		parameters.put("userId", encryptedUserId);
		parameters.put("sessionId", encryptedSessionId);

		// Posts the encrypted ids to a fixed endpoint; success and failure are routed to the two
		// listeners.
		HttpUtil.postVolleyJson(getApplicationContext(),
				parameters, "http://app.example:9088/app/loan/getDetailList",
				new RecordResponseListener(this),
				new RecordErrorListener(this));
	}

}
