/*
 * Shows the details of one loan product and leads to buying it. onCreate binds the views and reads
 * loanId from the intent. Each onStart logs a page event and posts loanId to the server, and the
 * reply goes to LoanInfoSuccessListener or LoanInfoErrorListener, each given this activity. The
 * buy button checks login and the newbie rules before opening BuyActivityNew. The detail rows open
 * ProjectDetailsActivity with loanInfo and a tab number.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.LoanInfoBean;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.UserPrefs;
import com.evvotro.xzqb.view.IncreaseProcessBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 节节升标的详情
 */
public class AliveDetialFragmActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Read here only by openProjectDetails, which passes it on as it is, including null if nothing
	 * has set it yet.
	 */
	public LoanInfoBean loanInfo;
	/**
	 * 新手标标记 (data.type)
	 */
	String loanType;
	String loanId;
	Handler handler = new LoanInfoHandler(this);

	TextView amountText;
	TextView remainAmountText;
	TextView progressText;
	TextView promotionText1;
	TextView promotionText2;
	TextView promotionText3;
	TextView promotionText4;
	TextView titleText;
	TextView minRateText;
	TextView maxRateText;
	TextView adText;
	TextView repayTypeText;
	TextView interestModeText;
	TextView termText;
	View promotionLayout2;
	View promotionLayout3;
	View promotionLayout4;
	View adLayout;
	IncreaseProcessBar progressBar;
	Button buyButton;
	ImageView incomeImage;
	ImageView backgroundImage;

	float investProgress;
	/**
	 * Starts true, so a buy tap before any reply is allowed. While it is false, the buy button
	 * does nothing.
	 */
	boolean canInvest = true;
	boolean soldOutShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alive_detial_layout);
		loanId = getIntent().getStringExtra("loanId");
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventTracker.onEvent("节节升标详情，loanId是：" + loanId, false);
		// Loading in onStart rather than onCreate fetches the data again each time the page
		// becomes visible, for example on returning from another page.
		loadLoanInfo();
	}

	public void initViews() {
		titleText = (TextView) findViewById(R.id.tv_title_text);
		findViewById(R.id.btn_title_right).setVisibility(View.GONE);
		findViewById(R.id.btn_title_left).setOnClickListener(this);
		backgroundImage = (ImageView) findViewById(R.id.bg_imageview);
		incomeImage = (ImageView) findViewById(R.id.iv_income);
		minRateText = (TextView) findViewById(R.id.tv_min_rate);
		maxRateText = (TextView) findViewById(R.id.tv_max_rate);
		amountText = (TextView) findViewById(R.id.tv_get_money);
		remainAmountText = (TextView) findViewById(R.id.tv_ketoujine);
		termText = (TextView) findViewById(R.id.tv_term);
		progressBar = (IncreaseProcessBar) findViewById(R.id.progressbar);
		progressText = (TextView) findViewById(R.id.progress_txt);
		promotionText1 = (TextView) findViewById(R.id.tv_tip1);
		promotionText2 = (TextView) findViewById(R.id.tv_tip2);
		promotionText3 = (TextView) findViewById(R.id.tv_tip3);
		promotionText4 = (TextView) findViewById(R.id.tv_tip4);
		promotionLayout2 = findViewById(R.id.ll_tip2);
		promotionLayout3 = findViewById(R.id.ll_tip3);
		promotionLayout4 = findViewById(R.id.ll_tip4);
		adLayout = findViewById(R.id.ll_ad);
		adText = (TextView) findViewById(R.id.tv_ad);
		repayTypeText = (TextView) findViewById(R.id.tv_repayType);
		interestModeText = (TextView) findViewById(R.id.tv_calInterestMode);
		buyButton = (Button) findViewById(R.id.btn_buy_now);
		buyButton.setOnClickListener(this);
		findViewById(R.id.rl_invest_list).setOnClickListener(this);
		findViewById(R.id.rl_project_details).setOnClickListener(this);
		findViewById(R.id.rl_project_info).setOnClickListener(this);
		findViewById(R.id.rl_risk_control).setOnClickListener(this);
		findViewById(R.id.rl_safe_guard).setOnClickListener(this);
		TextView ensuranceText = (TextView) findViewById(R.id.tv_ensurence);
		ensuranceText.setOnClickListener(this);
		LinearLayout ll_safety = (LinearLayout) findViewById(R.id.ll_safety);
		// An empty or missing bottomSlogan hides the safety row but keeps its space, because it is
		// set INVISIBLE rather than GONE.
		String sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("bottomSlogan", "");
		if (TextUtils.isEmpty(sp)) {
			ensuranceText.setText("");
			ll_safety.setVisibility(View.INVISIBLE);
		} else {
			ll_safety.setVisibility(View.VISIBLE);
			ensuranceText.setText(sp);
		}
	}

	protected void loadLoanInfo() {
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("loanId", loanId);
		// Only loanId is sent, with no user or session parameters.
		HttpUtil.postVolleyJson(getApplicationContext(), params, "http://app.wallet.example:9088/Cxf_demo_app/loan/getLoanInfoMsg",
				new LoanInfoSuccessListener(this), new LoanInfoErrorListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_ensurence:
				EventTracker.onEvent("阳光保险-节节升标详情", true);
				loadProtocalUI(this, getResources().getString(R.string.yangguanensurece), "http://www.wallet.example/pcstatic/v2.0/newy.html");
				break;
			case R.id.btn_title_left:
				finish();
				break;
			case R.id.btn_buy_now:
				if (canInvest) {
					onBuyClick();
				}
				break;
			case R.id.rl_invest_list:
				// Each row passes its tab number as listNo, and the project-details row passes
				// null.
				openProjectDetails("0");
				break;
			case R.id.rl_project_info:
				openProjectDetails("1");
				break;
			case R.id.rl_risk_control:
				openProjectDetails("2");
				break;
			case R.id.rl_project_details:
				openProjectDetails(null);
				break;
			case R.id.rl_safe_guard:
				openProjectDetails("4");
				break;
		}
	}

	private void onBuyClick() {
		EventTracker.onEvent("立刻赚钱按钮—节节升标详情", true);
		String userId = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userId", "");
		// Without a stored userId the user is sent to login and the buy flow stops there.
		if (TextUtils.isEmpty(userId)) {
			Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			return;
		}
		String isNewbie = UserPrefs.getInstance(this).getString("isNewbie");
		// Traced cases: isNewbie "1" with loanType "0" asks for confirmation first. isNewbie "0"
		// with loanType "1" is refused with an alert. Any other pair where isNewbie is "1" or "0"
		// goes straight to BuyActivityNew. An isNewbie value other than those two, such as null,
		// does nothing.
		if ("1".equals(isNewbie) && "0".equals(loanType)) {
			showConfirmDialog();
		} else if ("0".equals(isNewbie) && "1".equals(loanType)) {
			showSingleAlertDialog(this, false, "", "您已经购买过其它标，不可购买新手标");
		} else if ("1".equals(isNewbie) || "0".equals(isNewbie)) {
			Intent intent = new Intent(getApplicationContext(), BuyActivityNew.class);
			intent.putExtra("loanId", loanId);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	private void openProjectDetails(String listNo) {
		Intent intent = new Intent(this, ProjectDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The whole bean travels in the bundle, together with mark "1" and loanId, and listNo
		// selects the tab.
		bundle.putSerializable("loanInfoBean", loanInfo);
		intent.putExtras(bundle);
		intent.putExtra("mark", "1");
		intent.putExtra("loanId", loanId);
		intent.putExtra("listNo", listNo);
		startActivity(intent);
	}

	protected void showConfirmDialog() {
		Dialog dialog = new Dialog(this, R.style.mydialogfullscreen);
		View view = View.inflate(this, R.layout.show_dialog_layout, null);
		dialog.setContentView(view);
		// Both buttons' listeners receive this activity and the dialog.
		view.findViewById(R.id.btn_cancel).setOnClickListener(new DetailHomeClickListener(this, dialog));
		view.findViewById(R.id.btn_ok).setOnClickListener(new DetailBuyClickListener(this, dialog));
		dialog.show();
	}

	@Override
	protected void showSingleAlertDialog(Context context, boolean da, String title, String tips) {
		Dialog dialog = new Dialog(context, R.style.mydialogfullscreen);
		// The view is inflated with the application context, while the dialog itself uses the
		// context passed in.
		View view = View.inflate(getApplicationContext(), R.layout.view_alert_dialog_single, null);
		dialog.setContentView(view);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
		// With da false the title view is hidden and the title argument is ignored. onBuyClick
		// passes false with an empty title.
		if (da) {
			tvTitle.setText(title);
		} else {
			tvTitle.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.tv_dialog_tips)).setText(tips);
		view.findViewById(R.id.tv_dialog_sure).setOnClickListener(new DetailReturnHomeListener(this, context, dialog));
		// Cancelling the dialog, for example with the back key, goes to DetailCancelListener
		// instead of the sure button's listener.
		dialog.setOnCancelListener(new DetailCancelListener(this));
		dialog.show();
	}
}
