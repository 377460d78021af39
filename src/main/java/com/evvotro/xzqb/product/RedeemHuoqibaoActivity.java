/*
 * Takes money out of the current-deposit product. The "amount" extra is the most that can be
 * withdrawn today; it is shown as the input hint and used as the upper bound. The withdraw button
 * validates the typed amount and, only if it passes, calls submitRedeem. That method reads the
 * stored user and session ids, RSA-encrypts them and posts them with the amount and operType "1".
 * The response and error listeners both receive this activity.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RedeemHuoqibaoActivity extends BaseActivity implements View.OnClickListener{
	EditText amountInput;
	private static final String logTag = "RedeemHuoqibaoActivity";
	private static final int modeDefault = 0;
	private static final int modeAlternate = 1;
	private String amount;
	
	/**
	 * The handler is bound to this activity.
	 */
	Handler handler = new RedeemHuoqibaoHandler(this);
	
	private String encryptedUserId;
	private String encryptedSessionId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redeem_huoqibao);
		Intent i = getIntent();
		
		amount = i.getStringExtra("amount");
		initViews();
	}
	
	private void initViews() {
		TextView close = (TextView) findViewById(R.id.btn_title_left);
		close.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		title.setText("取出");
		TextView center = (TextView) findViewById(R.id.btn_title_right);
		
		amountInput = (EditText) findViewById(R.id.et_money);
		amountInput.addTextChangedListener(new RedeemHuoqibaoAmountWatcher(this));
		// The hint shows the raw extra, so a missing extra would read "null".
		amountInput.setHint("今日最多可取出"+amount+"元");
		center.setText("");
		
		findViewById(R.id.btn_getout).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.btn_getout:
			String amountString = amountInput.getText().toString().trim();
			// Checked before parsing. A lone "." or "12." is rejected here, and "." never reaches
			// parseDouble.
			if(amountString.endsWith(".")){
				ToastUtil.showToast(RedeemHuoqibaoActivity.this, "请输入正确取出金额");
				break;	
			}
			// The empty check has to come before parseDouble, because parsing "" would throw
			// NumberFormatException.
			if (TextUtils.isEmpty(amountString)) {
				ToastUtil.showToast(RedeemHuoqibaoActivity.this, "请输入正确取出金额");
				break;
			}
			// The "amount" extra must itself parse as a number. Example: with amount "100", an
			// input of "150" is refused and "50" continues.
			if(Double.parseDouble(amountString) > Double.parseDouble(amount)){
				ToastUtil.showToast(RedeemHuoqibaoActivity.this, "取出金额不能大于投资金额");
				break;	
			}
			// Rejects "0" and "0.00". The input field is not shown to prevent negative values, so
			// the check also covers them.
			if(Double.parseDouble(amountString) <= 0){
				ToastUtil.showToast(RedeemHuoqibaoActivity.this, "请输入正确取出金额");
				break;	
			}
			submitRedeem(amountString);
			break;

		default:
			break;
		}
	}

	protected void submitRedeem(String amountString) {
		LogUtil.info(logTag, "活期宝购买");
		showLoading();
		
		// Reads the credentials stored in the "userInfo" preferences. Absent keys yield "", which
		// is still encrypted and sent.
		SharedPreferences userSession = getSharedPreferences("userInfo", MODE_PRIVATE);
		String userId = userSession.getString("userId", "");
		String sessionId = userSession.getString("sessionId", "");
		
		Map<String, String> params =new HashMap<String, String>();
		try {
			// Both values use the same inline public key. If encryption throws, the fields keep
			// the value from any earlier call, or null on the first one.
			encryptedUserId =RsaUtil.encrypt(userId,"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil.encrypt(sessionId,"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only whether encryption produced values is logged, not the credentials themselves
		LogUtil.info(logTag, "加密后的userid:"+(encryptedUserId != null)+";;;encryptSessionid:"+(encryptedSessionId != null));
		params.put("userId", encryptedUserId);
		params.put("sessionId",encryptedSessionId);
		params.put("redemptionAmt", amountString);
		// The operation type is fixed at "1" for every request sent from this screen.
		params.put("operType", "1");
		
		LogUtil.debug(logTag, "活期宝赎回参数:投资金额"+amountString+",,,,"+"operType:1");
		HttpUtil.postVolleyJson(RedeemHuoqibaoActivity.this, params, "http://app.example:9088/service_app/loan/redemptionDemandTreasure", new RedeemHuoqibaoResponseListener(this), new RedeemHuoqibaoErrorListener(this));
	}

}
