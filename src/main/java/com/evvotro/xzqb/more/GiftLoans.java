/*
 * Lists the products a gift can be used on. onCreate shows loading and posts the user's info to
 * the server, plus a day range read from the launching intent. onResponse parses the reply,
 * decodes its data field with decryptCode, and on code "0000" shows either the list through
 * RegularLoanAdapter or the empty text. Any other code toasts the server's message, while parse
 * failures and network errors both toast the same unstable-network message.
 */
package com.evvotro.xzqb.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.adapter.RegularLoanAdapter;
import com.evvotro.xzqb.bean.GiftLoansBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.util.UserPrefs;

import org.json.JSONObject;

import java.util.Map;

/**
 * 红包可用的定期产品（期限在 minNumDay 与 maxNumDayNum 之间）
 */
public class GiftLoans extends BaseActivity implements View.OnClickListener,
		Response.Listener<JSONObject>, Response.ErrorListener {

	private ListView loansListView;
	private TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_loans);
		((TextView) findViewById(R.id.tv_title_text)).setText("可用产品");
		((TextView) findViewById(R.id.btn_title_right)).setText("");
		findViewById(R.id.btn_title_left).setOnClickListener(this);
		loansListView = (ListView) findViewById(R.id.lv_gift_loans);
		emptyText = (TextView) findViewById(R.id.tv_gift_loans_empty);
		requestGiftLoans();
	}

	private void requestGiftLoans() {
		showLoading();
		// The two bounds are put into the map from UserPrefs, so the request carries both the
		// user's info and the day range.
		Map<String, String> params = UserPrefs.getInstance(this).getUserInfoMap();
		params.put("minNumDay", getIntent().getStringExtra("minNumDay"));
		// The intent extra is read as maxNumDayNum but is sent under the key maxNumDay.
		params.put("maxNumDay", getIntent().getStringExtra("maxNumDayNum"));
		HttpUtil.postVolleyJson(this, params,
				"http://app.wallet.example:9088/Cxf_app/loan/getGiftLoans", this, this);
	}

	@Override
	public void onResponse(JSONObject response) {
		hideLoading();
		try {
			Gson gson = new Gson();
			TotalBean total = gson.fromJson(response.toString(), TotalBean.class);
			GiftLoansBean bean = gson.fromJson(decryptCode(total.data), GiftLoansBean.class);
			if ("0000".equals(bean.getData().getCode())) {
				// A null or empty list counts as empty. In that case the adapter is not set, and
				// only the empty text shows.
				boolean empty = bean.getData().getGiftLoans() == null || bean.getData().getGiftLoans().isEmpty();
				emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
				if (!empty) {
					loansListView.setAdapter(new RegularLoanAdapter(this, bean.getData().getGiftLoans()));
				}
			} else {
				ToastUtil.showToast(this, bean.getData().getMessage());
			}
		} catch (Exception e) {
			ToastUtil.showToast(this, "当前网络不稳定，请稍后再试");
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		hideLoading();
		ToastUtil.showToast(this, "当前网络不稳定，请稍后再试");
	}

	@Override
	public void onClick(View v) {
		// Only the title's back button uses this listener, so any click closes the page.
		finish();
	}
}
