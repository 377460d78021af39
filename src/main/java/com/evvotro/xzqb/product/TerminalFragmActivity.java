/*
 * Shows one fixed-term product identified by the loanId intent extra. onCreate binds views and
 * reads the slogan preference. onStart then posts loanId to the loan info endpoint every time the
 * screen becomes visible, handing this activity to the response and error listener objects. Clicks
 * either open the protocol page, finish, start the buy flow (gated by canBuy, login state and
 * newbie rules), or open ProjectDetailsActivity with the loaded loanInfo and a listNo that selects
 * a section. The buy decision compares the user's stored isNewbie flag with this product's
 * newbieMark.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.InvestmentListBean;
import com.evvotro.xzqb.bean.LoanInfoBean;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.register.ProtocalActivity;
import com.evvotro.xzqb.util.AppHelper;
import com.evvotro.xzqb.util.CryptoUtil;
import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.UserPrefs;
import com.evvotro.xzqb.view.IncreaseProcessBar;
import com.evvotro.xzqb.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 定期标的详情
 */
@SuppressWarnings("deprecation")
public class TerminalFragmActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Log tag used with LogUtil throughout this class.
	 */
	protected static final String TAG = "TerminalFragmActivity";
	private static final int STATE_NONE = 0;
	private static final int STATE_LOADING = 1;
	private static final int STATE_DONE = 2;
	ImageView bgImageView;

	IncreaseProcessBar progressBar;

	/**
	 * Product newbie flag read by the buy button: "1" is compared against non-newbie users and "0"
	 * against newbie users; null or empty never blocks a purchase.
	 */
	String newbieMark;
	Bitmap bitmap;
	private List<Bitmap> bitmaps;
	/**
	 * 还款方式
	 */
	TextView repayTypeText;
	/**
	 * Built during field initialization, which runs on the main thread, so the handler binds to
	 * the main Looper and receives this activity.
	 */
	Handler handler = new TerminalFragmHandler(this);
	/**
	 * 可投金额
	 */
	TextView availableMoneyText;
	/**
	 * 预计收益
	 */
	TextView getMoneyText;

	TextView prospectiveMoneyText;
	/**
	 * 计息方式
	 */
	TextView interestModeText;
	float progressValue;
	String loanId;
	String loanType;
	TextView percentSignText;
	/**
	 * 年化率
	 */
	TextView annualRateText;

	TextView titleText;

	TextView progressText;

	Button buyNowButton;
	private TextView titleLeftText;

	TextView tip1Text;

	TextView tip2Text;

	TextView tip3Text;

	TextView tip4Text;
	private RelativeLayout investListLayout;

	private RelativeLayout projectDetailsLayout;
	private RelativeLayout projectInfoLayout;

	private RelativeLayout safeGuardLayout;

	private RelativeLayout riskControlLayout;
	private RelativeLayout repaymentScheduleLayout;
	private TextView rightTitleButton;
	/**
	 * Passed as a Serializable extra to every ProjectDetailsActivity launch; it is whatever value
	 * is held at click time, so it can be null before a load completes.
	 */
	public LoanInfoBean loanInfo;
	private Dialog loadingDialog;

	TextView separator1Text;
	TextView separator2Text;
	TextView separator3Text;
	private String realName, bankCardNumber;

	public ArrayList<InvestmentListBean.Data.InvestUsers> investUsers = new ArrayList<InvestmentListBean.Data.InvestUsers>();

	/**
	 * Starts true; when false, taps on the buy button do nothing at all.
	 */
	boolean canBuy = true;
	ArrayList<String> titles = new ArrayList<String>();
	TextView plusSignText;

	public boolean loading = false;

	TextView rateValueText;
	private boolean fromBuy;
	private TextView ensuranceText;
	private AppHelper appHelper;
	private Timer timer;
	private android.support.v4.app.FragmentManager fragmentManager;
	private android.support.v4.app.FragmentTransaction transaction;
	private ViewPager viewPager;
	private RadioGroup radioGroup;
	private RadioButton firstRadioButton;
	private RadioButton secondRadioButton;
	private RadioButton thirdRadioButton;
	private WebView webView;
	private PullToRefreshListView listView;
	private FrameLayout frameLayout;
	private LinearLayout linearLayout;
	private List<android.support.v4.app.Fragment> fragmentList;
	private android.support.v4.app.FragmentTransaction fragmentTransaction;
	private Bitmap cachedBitmap;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terminal_details_mark_layout);
		Intent intent = getIntent();
		// fromBuy defaults to false and is only logged here. A missing loanId extra leaves loanId
		// null, and it is sent in the request params as is.
		fromBuy = intent.getBooleanExtra("fromBuy", false);
		LogUtil.debug(TAG, "是否来着frombuy:" + fromBuy);
		// 标的ID
		loanId = intent.getStringExtra("loanId");
		initViews();

		// Created with the application context, so it does not hold on to this activity.
		appHelper = new AppHelper(getApplication());
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Placed in onStart rather than onCreate so the details reload each time the screen
		// returns to the foreground, for example after coming back from the buy screen.
		EventTracker.onEvent("定期标详情，loanId是：" + loanId, false);
		loadLoanInfo();
	}


	public void initViews() {
		progressBar = (IncreaseProcessBar) findViewById(R.id.progressbar);
		bgImageView = (ImageView) findViewById(R.id.bg_imageview);
		prospectiveMoneyText = (TextView) findViewById(R.id.tv_prospective_money);
		titleLeftText = (TextView) findViewById(R.id.btn_title_left);
		ensuranceText = (TextView) findViewById(R.id.tv_ensurence);
		titleText = (TextView) findViewById(R.id.tv_title_text);
		rightTitleButton = (TextView) findViewById(R.id.btn_title_right);
		// The right title button is never used on this screen, so it is hidden right after
		// binding.
		rightTitleButton.setVisibility(View.GONE);
		repayTypeText = (TextView) findViewById(R.id.tv_repayType);
		progressText = (TextView) findViewById(R.id.progress_txt);
		availableMoneyText = (TextView) findViewById(R.id.tv_ketoujine);
		getMoneyText = (TextView) findViewById(R.id.tv_get_money);
		interestModeText = (TextView) findViewById(R.id.tv_calInterestMode);
		annualRateText = (TextView) findViewById(R.id.tv_annu);
		buyNowButton = (Button) findViewById(R.id.btn_buy_now);
		investListLayout = (RelativeLayout) findViewById(R.id.rl_invest_list);
		projectDetailsLayout = (RelativeLayout) findViewById(R.id.rl_project_details);
		projectInfoLayout = (RelativeLayout) findViewById(R.id.rl_project_info);
		safeGuardLayout = (RelativeLayout) findViewById(R.id.rl_safe_guard);
		riskControlLayout = (RelativeLayout) findViewById(R.id.rl_risk_control);
		repaymentScheduleLayout = (RelativeLayout) findViewById(R.id.rl_repayment_schedule);
		projectInfoLayout.setOnClickListener(this);
		investListLayout.setOnClickListener(this);
		safeGuardLayout.setOnClickListener(this);
		projectDetailsLayout.setOnClickListener(this);
		riskControlLayout.setOnClickListener(this);
		repaymentScheduleLayout.setOnClickListener(this);
		buyNowButton.setOnClickListener(this);
		titleLeftText.setOnClickListener(this);
		ensuranceText.setOnClickListener(this);
		tip1Text = (TextView) findViewById(R.id.tv_tip1);
		tip2Text = (TextView) findViewById(R.id.tv_tip2);
		tip3Text = (TextView) findViewById(R.id.tv_tip3);
		tip4Text = (TextView) findViewById(R.id.tv_tip4);
		separator1Text = (TextView) findViewById(R.id.tv_fge1);
		separator2Text = (TextView) findViewById(R.id.tv_fge2);
		separator3Text = (TextView) findViewById(R.id.tv_fge3);
		percentSignText = (TextView) findViewById(R.id.tv_baifenhao);
		plusSignText = (TextView) findViewById(R.id.tv_jiahao);
		rateValueText = (TextView) findViewById(R.id.tv_ratevalue);
		LinearLayout ll_safety = (LinearLayout) findViewById(R.id.ll_safety);
		// An empty bottomSlogan makes the safety row INVISIBLE rather than GONE, so it still takes
		// up its space and the layout below does not shift.
		String sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("bottomSlogan", "");
		if (TextUtils.isEmpty(sp)) {
			ensuranceText.setText("");
			ll_safety.setVisibility(View.INVISIBLE);
		} else {
			ll_safety.setVisibility(View.VISIBLE);
			ensuranceText.setText(sp);
		}

	}

	@Override
	public void onClick(View v) {

		// Runs on every click before dispatch, whichever view was tapped: realName is decrypted
		// through getStringFormSP, while the bank card number is read as stored.
		SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		realName = getStringFormSP(sp, "realName");
		bankCardNumber = sp.getString("bankCardNumber0", "");
		Intent intent;
		Bundle bundle;

		switch (v.getId()) {
			case R.id.tv_ensurence:
				EventTracker.onEvent("阳光保险-定期标详情", true);
				loadProtocalUI(this, "" + getResources().getString(R.string.yangguanensurece), "http://www.wallet.example/pcstatic/v2.0/newy.html");
				break;

			case R.id.btn_title_left:
				EventTracker.onEvent("返回按钮-定期标详情", true);
				finish();
				break;

			// Decision table for a logged-in user: isNewbie "1" with newbieMark "0" opens the
			// confirm dialog; isNewbie "1" with any other mark opens the buy screen; isNewbie "0"
			// with mark "1" shows an alert; isNewbie "0" with any other mark opens the buy screen.
			// Any other isNewbie value, such as null, does nothing. Users who are not logged in go
			// to login.
			case R.id.btn_buy_now:
				if (canBuy) {

					String isNewbie = UserPrefs.getInstance(this).getString("isNewbie");
					EventTracker.onEvent("立刻赚钱按钮—定期标详情", true);
					if (isLoggedIn()) {

						LogUtil.debug(TAG, "走到这里了");
						LogUtil.debug(TAG, isNewbie);


						if ("1".equals(isNewbie)) {
							LogUtil.info(TAG, "进入新手了");
							LogUtil.info(TAG, "是否是新手标" + newbieMark);
							if (!TextUtils.isEmpty(newbieMark) && "0".equals(newbieMark)) {
								LogUtil.info(TAG, "买了非新手标了，");
								showConfirmDialog();
							} else {
								LogUtil.info(TAG, "买了新手标了，");
								intent = new Intent(getApplicationContext(), BuyActivityNew.class);
								intent.putExtra("loanId", loanId);
								// NEW_TASK is required because the activity is started from the
								// application context, not from this activity.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}
						} else if ("0".equals(isNewbie)) {
							if (!TextUtils.isEmpty(newbieMark) && "1".equals(newbieMark)) {
								showSingleAlertDialog(this, false, "", "您已经购买过其它标，不可购买新手标");
							} else {
								intent = new Intent(getApplicationContext(), BuyActivityNew.class);
								intent.putExtra("loanId", loanId);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}
						}

					} else {
						intent = new Intent(getApplicationContext(), LoginActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				}
				break;

			// All five detail rows open the same screen with mark "0" and this loanId; they differ
			// only in listNo ("0" to "4" for the list, info, risk, repayment and safety rows), and
			// this row sends none.
			case R.id.rl_project_details:
				// 跳到项目详情
				intent = new Intent(this, ProjectDetailsActivity.class);
				bundle = new Bundle();
				bundle.putSerializable("loanInfoBean", loanInfo);
				intent.putExtras(bundle);
				intent.putExtra("mark", "0");
				intent.putExtra("loanId", loanId);
				startActivity(intent);

				break;

			case R.id.rl_invest_list:
				// 跳到投资列表
				intent = new Intent(this, ProjectDetailsActivity.class);
				bundle = new Bundle();
				bundle.putSerializable("loanInfoBean", loanInfo);
				intent.putExtras(bundle);
				intent.putExtra("mark", "0");
				intent.putExtra("loanId", loanId);
				intent.putExtra("listNo", "0");
				startActivity(intent);
				EventTracker.onEvent("投资列表—定期标详情", true);
				break;

			case R.id.rl_project_info:
				// 转到项目信息
				EventTracker.onEvent("项目信息-定期标详情", true);
				intent = new Intent(this, ProjectDetailsActivity.class);
				bundle = new Bundle();
				bundle.putSerializable("loanInfoBean", loanInfo);
				intent.putExtras(bundle);
				intent.putExtra("mark", "0");
				intent.putExtra("loanId", loanId);
				intent.putExtra("listNo", "1");
				startActivity(intent);
				break;

			case R.id.rl_risk_control:
				intent = new Intent(this, ProjectDetailsActivity.class);
				bundle = new Bundle();
				bundle.putSerializable("loanInfoBean", loanInfo);
				intent.putExtras(bundle);
				intent.putExtra("mark", "0");
				intent.putExtra("loanId", loanId);
				intent.putExtra("listNo", "2");
				startActivity(intent);
				EventTracker.onEvent("风险控制—定期标详情", true);
				break;

			case R.id.rl_repayment_schedule:
				intent = new Intent(this, ProjectDetailsActivity.class);
				bundle = new Bundle();
				bundle.putSerializable("loanInfoBean", loanInfo);
				intent.putExtras(bundle);
				intent.putExtra("mark", "0");
				intent.putExtra("loanId", loanId);
				intent.putExtra("listNo", "3");
				startActivity(intent);
				EventTracker.onEvent("还款计划—定期标详情", true);
				break;

			case R.id.rl_safe_guard:
				// 转到安全保障
				intent = new Intent(this, ProjectDetailsActivity.class);
				bundle = new Bundle();
				bundle.putSerializable("loanInfoBean", loanInfo);
				intent.putExtras(bundle);
				intent.putExtra("mark", "0");
				intent.putExtra("loanId", loanId);
				intent.putExtra("listNo", "4");
				startActivity(intent);
				EventTracker.onEvent("安全保障-定期标详情", true);
				EventTracker.onEvent("安全保障-定期标详情", false);
				break;

		}

	}

	/**
	 * showLoading runs before the request is sent. The listeners receive this activity so they can
	 * update it when the call finishes.
	 */
	@org.androidannotations.annotations.Background
	protected void loadLoanInfo() {
		showLoading();

		Map<String, String> params = new HashMap<String, String>();
		params.put("loanId", loanId);

		// Sends a single-entry map holding loanId through HttpUtil's Volley JSON post; each call
		// creates a new pair of listeners.
		HttpUtil.postVolleyJson(getApplicationContext(), params, "http://app.wallet.example:9088/Cxf_app/loan/getLoanInfoMsg",
				new TerminalFragmResponseListener(this), new TerminalFragmErrorListener(this));

	}


	/**
	 * Returns "" when the key is missing or empty; otherwise it returns the stored value decrypted
	 * with CryptoUtil under the fixed key shown.
	 */
	@Override
	public String getStringFormSP(SharedPreferences sp, String string) {
		String str = sp.getString(string, "");
		if (TextUtils.isEmpty(str)) {
			return "";
		} else {
			return CryptoUtil.decrypt(str, "qwertyuio");
		}
	}

	/**
	 * 是否已登录
	 *
	 * @return
	 */
	private boolean isLoggedIn() {
		// Login is judged only by a non-empty userId in the userInfo preferences; no session check
		// is made.
		String userId = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userId", "");
		if (TextUtils.isEmpty(userId)) {
			return false;
		}
		return true;
	}

	/**
	 * 打开协议界面
	 *
	 * @param title
	 * @param url
	 */
	@Override
	public void loadProtocalUI(Context context, String title, String url) {
		// ProtocalActivity receives the page address under "web" and its title under "title".
		Intent intent = new Intent(context, ProtocalActivity.class);
		intent.putExtra("web", url);
		intent.putExtra("title", title);
		startActivity(intent);
	}

	/**
	 * Full-screen two-button dialog shown when a newbie taps a non-newbie product; the cancel and
	 * OK listeners each receive this dialog instance.
	 */
	protected void showConfirmDialog() {
		final Dialog dialog = new Dialog(this, R.style.mydialogfullscreen);
		View view = View.inflate(this, R.layout.show_dialog_layout, null);

		dialog.setContentView(view);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		btn_cancel.setOnClickListener(new TerminalFragmHomeClickListener(this, dialog));
		btn_ok.setOnClickListener(new TerminalFragmBuyClickListener(this, dialog));
		dialog.show();
	}


	/**
	 * 显示单按钮提示框
	 *
	 * @param context
	 * @param da 为 true 时显示标题
	 * @param title
	 * @param tips
	 */
	@Override
	protected void showSingleAlertDialog(Context context, boolean da, String title, String tips) {
		// When da is false the title view is GONE and the title argument is ignored. The layout is
		// inflated with the application context, while the dialog itself uses the given context.
		final Dialog dialog = new Dialog(context, R.style.mydialogfullscreen);
		View mView = View.inflate(getApplicationContext(), R.layout.view_alert_dialog_single, null);
		dialog.setContentView(mView);
		TextView tvTitle = (TextView) mView.findViewById(R.id.tv_dialog_title);
		TextView tvTips = (TextView) mView.findViewById(R.id.tv_dialog_tips);
		TextView tvSure = (TextView) mView.findViewById(R.id.tv_dialog_sure);
		if (da) {
			tvTitle.setText(title);
		} else {
			tvTitle.setVisibility(View.GONE);
		}
		tvTips.setText(tips);

		// The confirm button and a back-key cancel use separate listeners, so the two ways of
		// leaving the dialog can act differently.
		tvSure.setOnClickListener(new TerminalGoMainListener(this, context, dialog));
		dialog.setOnCancelListener(new TerminalCancelListener(this));
		dialog.show();
	}


}
