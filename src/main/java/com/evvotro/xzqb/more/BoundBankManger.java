/*
 * Shows the first bound bank card and its single, daily and monthly limits, with a recharge
 * button. onCreate reads the card number saved in preferences and requests the card's info and
 * limits. The HttpRequest callbacks hide loading and pass a parsed result or an error string to
 * BoundBankHandler, which updates the views on the main thread.
 */
package com.evvotro.xzqb.more;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.account.HttpRequest;
import com.evvotro.xzqb.account.ResponseCallback;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.util.UserPrefs;

import java.util.Map;

/**
 * 已绑定的银行卡（卡信息、限额、充值）
 */
public class BoundBankManger extends BaseActivity implements ResponseCallback {

	BankCardInfoBean.Data bankCardInfo;
	TextView bankNameText, cardNoText, singleAmtText, dayAmtText, monthAmtText;
	ImageView iconView;
	String cardNo;
	Handler handler = new BoundBankHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bound_bank_manger);
		((TextView) findViewById(R.id.tv_title_text)).setText("我的银行卡");
		((TextView) findViewById(R.id.btn_title_right)).setText("");
		findViewById(R.id.btn_title_left).setOnClickListener(new BankCardBackListener(this));
		findViewById(R.id.btn_bank_recharge).setOnClickListener(new BankCardRechargeListener(this));
		bankNameText = (TextView) findViewById(R.id.tv_bank_name);
		cardNoText = (TextView) findViewById(R.id.tv_bank_card_no);
		singleAmtText = (TextView) findViewById(R.id.tv_single_amt);
		dayAmtText = (TextView) findViewById(R.id.tv_day_amt);
		monthAmtText = (TextView) findViewById(R.id.tv_month_amt);
		iconView = (ImageView) findViewById(R.id.iv_bank_icon);
		SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		// Only the first saved card is shown; with none saved an empty card number is sent.
		cardNo = sp.getString("bankCardNumber0", "");
		requestBankCardInfo();
	}

	/** 查询银行卡信息及限额 */
	private void requestBankCardInfo() {
		showLoading();
		Map<String, String> map = UserPrefs.getInstance(this).getUserInfoMap();
		// Renames the userId key to user_id for this endpoint; if no userId is stored, user_id is
		// sent as null.
		map.put("user_id", map.remove("userId"));
		map.put("card_no", cardNo);
		HttpRequest.create(map, "http://api.wallet.example:9088/Cxf_app/center/getBankPayLimitByCardno", this, this).execute();
	}

	@Override
	public void getRequestDataSucceed(Object data) {
		hideLoading();
		BankCardInfoBean bean = new Gson().fromJson(data.toString(), BankCardInfoBean.class);
		// what 1 carries the card data object for the handler to display.
		Message msg = handler.obtainMessage(1, bean.data);
		handler.sendMessage(msg);
	}

	@Override
	public void getRequestDataFailure(String error, String code) {
		hideLoading();
		// what 1001 carries the error text; the error code is not passed on.
		handler.sendMessage(handler.obtainMessage(1001, error));
	}
}
