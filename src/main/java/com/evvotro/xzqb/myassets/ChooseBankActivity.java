/*
 * Bank chooser screen with two list views, one for supported banks and one for unsupported banks,
 * which asks the server for supported banks and their payment limits as soon as it is created.
 * querySupportBanks reads the user and session ids from the userInfo preferences, RSA-encrypts
 * them and posts them with an empty bank code, an empty card type and the app version code.
 * Results go to ChooseBankResponseListener and errors to ChooseBankErrorListener, both built with
 * this activity. The left title button closes the screen.
 */
package com.evvotro.xzqb.myassets;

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
import com.evvotro.xzqb.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择支持银行卡页面
 *
 */
public class ChooseBankActivity extends BaseActivity implements View.OnClickListener {

	private TextView leftTitleButton;
	ListView supportBankList;
	ListView noSupportBankList;

	Intent intent;

	private static final String TAG = "ChooseBankActivity";

	private static final int MODE_NONE = 0;
	private static final int MODE_DEFAULT = 1;
	private String encryptedUserId; // 加过密的用户id
	private String encryptedSessionId; // 加过密的sessionid

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_bank);
		intent = getIntent();
		initViews();
		// Runs after initViews, so both list view fields are set before the request goes out.
		querySupportBanks();
		initData();
	}

	private void initViews() {
		// 设置标题
		leftTitleButton = (TextView) findViewById(R.id.btn_title_left);
		leftTitleButton.setText("");
		leftTitleButton.setOnClickListener(this);
		TextView titileTextView = (TextView) findViewById(R.id.tv_title_text);
		titileTextView.setText("选择银行卡");
		TextView rightButton = (TextView) findViewById(R.id.btn_title_right);
		// INVISIBLE hides the right title button but keeps its space, so the title layout stays
		// balanced.
		rightButton.setVisibility(View.INVISIBLE);
		// 初始化支持的银行列表
		supportBankList = (ListView) findViewById(R.id.lv_supportbank);

		// 初始化不支持的银行列表
		noSupportBankList = (ListView) findViewById(R.id.no_supportbank);
	}

	private void initData() {

	}

	Handler handler = new ChooseBankHandler(this);


	@Override
	public void onClick(View v) {
		// Only the left title button is handled; any other view id falls through to default and
		// does nothing.
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 查询支持的银行卡及快捷支付限额
	 */
	protected void querySupportBanks() {
		showLoading();
		
		LogUtil.log(TAG, "连连支持的银行列表及银行支付额度查询 ");
		
		
		SharedPreferences sp = getSharedPreferences("userInfo",
				MODE_PRIVATE);
		String userId = sp.getString("userId", "");
		String sessionId = sp.getString("sessionId", "");
		// 加载数据
		Map<String, String> params = new HashMap<String, String>();
		// If encryption throws, the trace is printed and the request still goes out with the
		// fields' current values, which are null on the first call.
		try {
			encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		LogUtil.log(TAG, "加密后的userid:"+encryptedUserId);
		params.put("user_id", encryptedUserId);
		params.put("sessionId", encryptedSessionId);
		// bank_code and card_type are sent as empty strings rather than left out of the map.
		params.put("bank_code", "");
		params.put("card_type", "");
		params.put("versionCode", NetworkUtil.getVersionCode(this));
		

		HttpUtil.postVolleyJson(
				getApplicationContext(),
				params,
				"http://app.wallet.example:9088/Cxf_app/center/supportBankQuery",
				new ChooseBankResponseListener(this),new ChooseBankErrorListener(this));
	}


}
