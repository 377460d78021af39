/*
 * Shows the detail screen for one savings product and routes the user from it to login, purchase,
 * section-detail and insurance-protocol screens. onCreate reads the "CanYouBuy" and "fromBuy"
 * extras before building the views, because initViews uses canBuy to decide whether the buy button
 * responds. onStart posts the detail request each time the screen becomes visible, handing the
 * activity to the response and error listener objects. Click handling reads the "userInfo"
 * preferences on every tap. The four section rows open ProjectDetailsAliveBaoAndAliveActivity with
 * the same aliveBaoBean and differ only in the "listNo" extra.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.AliveBaoBean;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.register.ProtocalActivity;
import com.evvotro.xzqb.util.AppHelper;
import com.evvotro.xzqb.util.CryptoUtil;
import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One activity is its own click listener for the title bar, buy button, section rows and slogan
 * text, so every tap goes through onClick's switch on the view id.
 */
public class AliveBaoDetailFragmActivity extends BaseActivity implements
		View.OnClickListener {

	TextView startRateView;
	TextView styleView;
	TextView endRateView;
	private TextView repayTypeView;
	private TextView extraTextView;

	TextView titleText;
	private TextView titleLeftView;
	TextView tipInfoView1;
	TextView tipInfoView2;
	TextView tipInfoView3;
	TextView tipInfoView4;
	TextView divider1;
	TextView divider2;
	TextView divider3;
	private TextView titleRightView;
	ImageView backgroundImage;
    private TextView ensuranceView;
	AliveBaoBean aliveBaoBean;
	/**
	 * Holds the raw "CanYouBuy" extra; only the exact, case-sensitive string "No" disables buying,
	 * and null or any other value leaves it enabled.
	 */
	private String canBuy;
	Bitmap coverBitmap = null;

	ArrayList<String> tags = new ArrayList<String>();
	ArrayList<Bitmap> images = new ArrayList<Bitmap>();
	private boolean fromBuy;
	private AppHelper dataHelper;
	private Button buyButton;
	private String realName;
	private String bankCardNumber;
	Handler detailHandler = new AliveBaoDetailHandler(this);

	static String TAG = "AliveBaoDetailFragmActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_precious_detail_product_layout);
		Intent intent = getIntent();
	    // A missing extra yields null here, which initViews treats the same as "can buy".
	    canBuy = intent.getStringExtra("CanYouBuy");
		fromBuy = intent.getBooleanExtra("fromBuy", false);
			LogUtil.debug(TAG, "是否来着frombuy:" + fromBuy);
		// initViews must run after canBuy is read above, since it styles and wires the buy button
		// from that value.
		initViews();
		dataHelper = new AppHelper(getApplicationContext());
	}

	@Override
    protected void onStart() {
    	super.onStart();
    	EventTracker.track("活期宝详情", false);
    	// Running the load in onStart rather than onCreate refreshes the details every time the
    	// user comes back, e.g. after the purchase screen closes.
    	loadDetail();
	}


	
	protected void loadDetail() {
		// The loading indicator is shown before the request is posted; nothing in this method
		// hides it.
		showLoading();
		// The map stays empty, so the request carries no parameters and no user identity.
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		HttpUtil.postVolleyJson(getApplicationContext(), paramsMap,
				"http://app.wallet.example:9088/Cxf_app/loan/getHqLoan",
				new AliveBaoResponseListener2(this),
				new AliveBaoErrorListener2(this));
		
	}

	public void initViews() {
		startRateView = (TextView) findViewById(R.id.tv_start_nhlv);
		ensuranceView = (TextView) findViewById(R.id.tv_ensurence);
		styleView = (TextView) findViewById(R.id.tv_fengge);
		endRateView = (TextView) findViewById(R.id.tv_end_nhlv);
		repayTypeView = (TextView) findViewById(R.id.tv_repayType);
		titleText = (TextView) findViewById(R.id.tv_title_text);
		titleLeftView = (TextView) findViewById(R.id.btn_title_left);
		titleRightView = (TextView) findViewById(R.id.btn_title_right);
		titleRightView.setVisibility(View.GONE);

		titleLeftView.setOnClickListener(this);
		tipInfoView2 = (TextView) findViewById(R.id.tv_tipinfo2);
		tipInfoView1 = (TextView) findViewById(R.id.tv_tipinfo1);
		tipInfoView3 = (TextView) findViewById(R.id.tv_tipinfo3);
		tipInfoView4 = (TextView) findViewById(R.id.tv_tipinfo4);
		divider1 = (TextView) findViewById(R.id.tv_fg1);
		divider2 = (TextView) findViewById(R.id.tv_fg2);
		divider3 = (TextView) findViewById(R.id.tv_fg3);
		backgroundImage = (ImageView) findViewById(R.id.bg_imageview);
		investListLayout = (RelativeLayout) findViewById(R.id.rl_invest_list);
		projectDetailsLayout = (RelativeLayout) findViewById(R.id.rl_project_details);
		projectInfoLayout = (RelativeLayout) findViewById(R.id.rl_project_info);
		safeGuardLayout = (RelativeLayout) findViewById(R.id.rl_safe_guard);
		riskControlLayout = (RelativeLayout) findViewById(R.id.rl_risk_control);
		buyButton = (Button) findViewById(R.id.btn_buy_now);
		// For a sold-out product the listener is cleared so taps do nothing, the button turns gray
		// with sold-out text, and a toast is shown once at creation.
		if (canBuy != null && canBuy.equals("No")) {
			buyButton.setOnClickListener(null);
			buyButton.setBackgroundColor(Color.parseColor("#bac1ca"));
			buyButton.setText("抢光了");
			ToastUtil.showToast(this,"抢光了！");
		} else {
			buyButton.setOnClickListener(this);
		}
		projectInfoLayout.setOnClickListener(this);
		projectDetailsLayout.setOnClickListener(this);
		investListLayout.setOnClickListener(this);
		safeGuardLayout.setOnClickListener(this);
		ensuranceView.setOnClickListener(this);
		riskControlLayout.setOnClickListener(this);

		LinearLayout ll = (LinearLayout) findViewById(R.id.ll_safety);
		// The bottom slogan comes from the "userInfo" preferences; a missing key gives "" and
		// takes the else branch.
		String content = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE).getString("bottomSlogan", "");
		if (!TextUtils.isEmpty(content)) {
			ll.setVisibility(View.VISIBLE);
			ensuranceView.setText(content);
		} else {
			ensuranceView.setText("");
			// INVISIBLE rather than GONE keeps the empty slogan row's space, so the layout below
			// does not shift.
			ll.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Preferences are read on every click, so realName and bankCardNumber always reflect the
		// latest stored values; realName is decrypted, while the card number is read as stored.
		SharedPreferences sp = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);

		realName = getStringFormSP(sp, "realName");
		bankCardNumber = sp.getString("bankCardNumber0", "");
		switch (v.getId()) {
		case R.id.tv_ensurence:
			EventTracker.track("阳光保险-活期宝详情",true);
			loadProtocalUI(AliveBaoDetailFragmActivity.this,
					String.valueOf(getResources().getString(R.string.yangguanensurece)),
					"http://www.wallet.example/pcstatic/v2.0/newy.html");
			break;
		case R.id.btn_title_left:
			EventTracker.track("返回按钮-活期宝详情",true);
			finish();
			break;
		case R.id.btn_buy_now:

			// Logged-in means a non-empty stored userId; without it the login screen opens instead
			// of the purchase screen, and in both cases the tracking event below still fires.
			if (!isLoggedIn()) {
					Intent intent2 = new Intent(getApplicationContext(),
							LoginActivity.class);
					intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent2);
            }else {
					Intent intent = new Intent(getApplicationContext(), BuyActivityHuoQiBao.class);
					startActivity(intent);
				}
			EventTracker.track("立刻赚钱按钮—活期宝详情",true);
			break;
		case R.id.rl_project_details:

			// All four section rows send mark "2" and an empty loanId; listNo selects the section:
			// project details and investment list both send "0", project info "1", risk control
			// "2", safety "3".
			Intent intent5 = new Intent(this,
					ProjectDetailsAliveBaoAndAliveActivity.class);
			Bundle bundle5 = new Bundle();
			bundle5.putSerializable("aliveBaoBean", aliveBaoBean);
			intent5.putExtras(bundle5);
			intent5.putExtra("mark", "2");
			intent5.putExtra("listNo", "0");
			intent5.putExtra("loanId", "");
			startActivity(intent5);
			break;
		case R.id.rl_invest_list:

			Intent intent = new Intent(this,
					ProjectDetailsAliveBaoAndAliveActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("aliveBaoBean", aliveBaoBean);
			intent.putExtras(bundle);
			intent.putExtra("mark", "2");
			intent.putExtra("listNo", "0");
			intent.putExtra("loanId", "");
			startActivity(intent);

			EventTracker.track("投资列表—活期宝详情",true);
			break;
		case R.id.rl_project_info:
			Intent intent2 = new Intent(this,
					ProjectDetailsAliveBaoAndAliveActivity.class);
			Bundle bundle2 = new Bundle();
			bundle2.putSerializable("aliveBaoBean", aliveBaoBean);
			intent2.putExtras(bundle2);
			intent2.putExtra("mark", "2");
			intent2.putExtra("listNo", "1");
			intent2.putExtra("loanId", "");
			startActivity(intent2);

			EventTracker.track("项目信息—活期宝详情",true);
			EventTracker.track("项目信息—活期宝详情", false);
			break;
		case R.id.rl_risk_control:
			Intent intent3 = new Intent(this,
					ProjectDetailsAliveBaoAndAliveActivity.class);
			Bundle bundle3 = new Bundle();
			bundle3.putSerializable("aliveBaoBean", aliveBaoBean);
			intent3.putExtras(bundle3);
			intent3.putExtra("mark", "2");
			intent3.putExtra("listNo", "2");
			intent3.putExtra("loanId", "");
			startActivity(intent3);

			EventTracker.track("风险控制—活期宝详情",true);
			break;
		case R.id.rl_safe_guard:
			Intent intent4 = new Intent(this,
					ProjectDetailsAliveBaoAndAliveActivity.class);
			Bundle bundle4 = new Bundle();
			bundle4.putSerializable("aliveBaoBean", aliveBaoBean);
			intent4.putExtras(bundle4);
			intent4.putExtra("mark", "2");
			intent4.putExtra("listNo", "3");
			intent4.putExtra("loanId", "");
			startActivity(intent4);

			EventTracker.track("安全保障—活期宝详情",true);
			EventTracker.track("安全保障—活期宝详情", false);

			break;
		default:
			break;
		}
	}

	/**
	 * 判断用户是否登录
	 */
	private boolean isLoggedIn() {
		// A missing "userId" key returns "", so a user who never stored an id counts as logged
		// out.
		SharedPreferences sp = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		String userId = sp.getString("userId", "");
		return !TextUtils.isEmpty(userId);

	}

	@Override
	public String getStringFormSP(SharedPreferences sp, String key) {
		// Empty or missing values return "" without calling decrypt; anything else is decrypted
		// with the fixed key passed below.
		String value = sp.getString(key, "");
		if (TextUtils.isEmpty(value)) {
			value = "";
		} else {
			value = CryptoUtil.decrypt(value, "CRYPTO_KEY_PLACEHOLDER");
		}
		return value;
	}

	@Override
	public void loadProtocalUI(Context pContext, String title, String url) {
		// The protocol screen receives the page address under "web" and its heading under "title".
		Intent intentRegisterProtocal = new Intent(pContext,
				ProtocalActivity.class);
		intentRegisterProtocal.putExtra("web", url);
		intentRegisterProtocal.putExtra("title", title);
		startActivity(intentRegisterProtocal);
	}

	private RelativeLayout projectDetailsLayout;
	private RadioGroup radioGroup;
	private RadioButton radioButton1;
	private RadioButton radioButton2;
	private RadioButton radioButton3;
	private RelativeLayout investListLayout;
	private RelativeLayout projectInfoLayout;
	private RelativeLayout safeGuardLayout;
	private RelativeLayout riskControlLayout;
	private android.support.v4.app.FragmentManager fragmentManager;
	private android.support.v4.app.FragmentTransaction fragmentAdapter;

	
	/**
	 * Builds a full-screen dialog from show_dialog_layout; the cancel button gets a
	 * DialogDismissListener holding this dialog, and the OK button an AliveBaoDetailClickListener
	 * holding the activity.
	 */
	protected void showDialog() {
		Dialog dialog = new Dialog(this, R.style.mydialogfullscreen);
		View viewDialog = View.inflate(this, R.layout.show_dialog_layout, null);
		dialog.setContentView(viewDialog);

		Button cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
		Button sure = (Button) viewDialog.findViewById(R.id.btn_ok);

		cancel.setOnClickListener(new DialogDismissListener(this, dialog));
		sure.setOnClickListener(new AliveBaoDetailClickListener(this));
		dialog.show();

	}

	private static final int MODE_DEFAULT = 0;
	private static final int MODE_ALT = 1;
	private String unusedText;
}
