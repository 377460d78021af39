/*
 * Shows the comment explaining why a loan request was sent back. onCreate reads requestNo from the
 * launching intent and the stored user id and session, then builds the views. It then posts the
 * encrypted id and session together with requestNo to the query-comment endpoint.
 * RejecteQueryListener and RejecteErrorListener receive the reply, and contentView is the text
 * view for the comment.
 */
package com.evvotro.xzqb.loan;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.QueryCommentBean;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 拒绝后显示的页面
 */
 public class RejecteActivity extends BaseActivity {
	private static final String TAG = "RejecteActivity";
	private static final int STATUS_SUCCESS = 0;
	
	private String encryptSessionId;
	private String encryptUserId;
	private String userId;
	private String session;

	private SharedPreferences sp;
	private String requestNo;
	TextView contentView;
	QueryCommentBean queryComment;
	Handler handler=new RejecteHandler(this);
	private static final int STATUS_FAILURE = 1;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reject_information);
		// requestNo is null when the launching intent carries no such extra, and it is sent as it
		// is.
		requestNo = getIntent().getStringExtra("requestNo");
		sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		userId = sp.getString("userId", "");
		session = sp.getString("sessionId", "");
		LogUtil.i(TAG, "requestNo:"+requestNo);
		// Views are looked up before loading so that contentView is set before the request starts.
		initViews();
		loadData();
	}

	private void loadData() {
		requestComment();
	}

	private void initViews() {
		TextView tvtitle = (TextView) this.findViewById(R.id.tv_title_text);
		TextView btnBack = (TextView) this.findViewById(R.id.btn_title_left);
		TextView btnConfirm = (TextView) this.findViewById(R.id.btn_title_right);
		tvtitle.setText("打回信息");
		btnBack.setOnClickListener(new BackClickListener(this));
		btnConfirm.setVisibility(View.GONE);
		contentView=(TextView)findViewById(R.id.tv_content);
		
	}

	protected void requestComment() {
		// The loading indicator is shown here. Hiding it is left to the reply listeners.
		showLoading();
		Map<String, String> map = new HashMap<String, String>();
		try {
			// This is the same encryption as the area page. On failure the stack trace is printed
			// and the fields keep their earlier values, which are null on the first call.
			encryptUserId = RsaUtil.encrypt(userId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptSessionId = RsaUtil.encrypt(session,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.i(TAG, "加密后的userid:" + encryptUserId);
		map.put("userId", encryptUserId);
		map.put("sessionId", encryptSessionId);
		// requestNo selects which sent-back application the comment is fetched for.
		map.put("requestNo", requestNo);
		HttpUtil.postVolleyJson(getApplicationContext(), map,
				"http://app.loan.example:9088/Cxf_app/jsd/queryComment", new RejecteQueryListener(this),
				new RejecteErrorListener(this));
	}
}
