/*
 * First withdrawal step. It shows the saved bank card, asks for the card's opening city and
 * branch, and forwards them to DepositActivityTwo. onCreate reads the balance and the isFalse and
 * isOne flags from the intent, loads the first saved card from the userInfo preferences, binds the
 * views, and then takes encrypted ids from UserPrefs. Every onStart with a saved card posts a
 * pay-limit query, and its reply goes to DepositOneBankListener. The city comes back from
 * BankCardBelongsToArea and the branch from QueryBank through onActivityResult. The next button
 * checks that both are filled, and it moves on only when isFalse and isOne are both true.
 */
package com.evvotro.xzqb.myassets;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.util.AppHelper;
import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现页面：选择开户城市和开户支行
 */
public class DepositActivityOne extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "DepositActivityOne";

	public static final int REQUEST_CODE_BANK_DETAIL = 1001;

	/**
	 * Result code expected together with request code 0 when a branch was chosen.
	 */
	private static final int RESULT_SELECT_BRANCH = 1;
	private static final int RESULT_CANCEL_SELECT = 2;
	/**
	 * Request code for the city picker, matched in onActivityResult.
	 */
	private static final int REQUEST_CODE_CITY = 90;
	private EditText openingBranchInput;
	BankCardInfoBean.Data cardInfo;
	private String bankOfDeposit;
	private String bankCardNumber;

	private TextView bankNameView;
	private TextView bankNumberView;

	private TextView leftTitleView;
	private TextView titleView;
	private TextView callPhoneView;
	private TextView rightTitleView;

	private Button nextButton;
	/**
	 * These hold encrypted values from UserPrefs, not the plain ids; if the call that sets one of
	 * them throws, that field stays null.
	 */
	private String sessionId;
	private String userId;
	private UserPrefs userManager;
	private AppHelper dialogHelper;
	private Bitmap qrBitmap;
	Context context;
	private String availableCashBalance;
	LoadingHelper loadingHelper;
	private TextView ensuranceView;
	/**
	 * The city fields are set only by a complete city result in onActivityResult, and all five are
	 * then forwarded to DepositActivityTwo.
	 */
	private String cityName;
	private String provinceCode;
	private String cityCode;
	private String provinceName;
	private String cityId;
	Handler handler = new DepositOneHandler(this);//页面1的handler
	//地址栏
	private TextView belongsToView;
	private boolean isFalse;
	private boolean isOne;
	ImageView boundBackIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_one);
		
		Intent intent = getIntent();
		availableCashBalance = intent
				.getStringExtra("availableCashBalance");
		// Both flags default to false when the starting intent does not carry them.
		isFalse = intent.getBooleanExtra("isFalse", false);
		isOne = intent.getBooleanExtra("isOne",false);
		
		// 加载存储空间中保存的银行卡号和银行名称数据到内存
		loadSavedBank();

		// 初始化页面控件
		initViews();

		// Runs before onStart, which queryPayLimit needs, because that method uses loadingHelper
		// and the encrypted ids set here.
		initServices();
	}

	private void initServices() {
		loadingHelper = LoadingHelper.getInstance(this);

		userManager = UserPrefs.getInstance(this);
		context = this;
		try {
			sessionId = userManager.getEncryptedSessionId();
			userId = userManager.getEncryptedUserId();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		dialogHelper = new AppHelper(this);

	}
	
	/**
	 * 加载存储空间中保存的银行卡号和银行名称数据到内存
	 */
	public void loadSavedBank() {
		/*
		 * 获取已保存银行卡信息
		 */
		SharedPreferences spf = getSharedPreferences("userInfo",
				MODE_PRIVATE);
		bankCardNumber = spf.getString("bankCardNumber0", "");
		// 银行名称
		bankOfDeposit = spf.getString("bankOfDeposit0", "");
	}

	/**
	 * 1.初始化控件
	 * 2.初始化页面显示内容
	 * 3.给每个控件设置事件监听
	 */
	public void initViews() {
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		leftTitleView = (TextView) findViewById(R.id.btn_title_left);
		callPhoneView = (TextView) findViewById(R.id.tv_call_phone_deposit);
		callPhoneView.setOnClickListener(this);
		ensuranceView = (TextView) findViewById(R.id.tv_ensurence);
		// 设置标题
		titleView = (TextView) findViewById(R.id.tv_title_text);
		rightTitleView = (TextView) findViewById(R.id.btn_title_right);
		// GONE removes the right title button from the layout entirely, unlike INVISIBLE.
		rightTitleView.setVisibility(View.GONE);
		titleView.setText("提现");

		leftTitleView.setOnClickListener(new DepositOneCloseListener(this));

		/**
		 * 加载已绑银行卡信息
		 */
		bankNameView = (TextView) findViewById(R.id.tv_save_bank_name);
		bankNumberView = (TextView) findViewById(R.id.tv_bank_number);
		
		//开户地址和开户支行
		belongsToView = (TextView) findViewById(R.id.tv_bank_card_belongs_to);
		openingBranchInput = (EditText) findViewById(R.id.et__account_opening_branch);
		belongsToView.setOnClickListener(this);
		openingBranchInput.setOnClickListener(this);
		
		ensuranceView.setOnClickListener(this);
		// 银行名称
		if (!TextUtils.isEmpty(bankOfDeposit)) {
			bankNameView.setText(bankOfDeposit);
		}
		// 银行卡后四位
		if (!TextUtils.isEmpty(bankCardNumber)) {
			int length = bankCardNumber.length();
			// Only the last four characters are shown, for example 12345678 becomes 5678.
			bankNumberView.setText(bankCardNumber.substring(length - 4));
		}
		
		boundBackIcon = (ImageView) findViewById(R.id.bound_back_icon);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_safety);
		SharedPreferences spf = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		String ensurence = spf.getString("bottomSlogan", "");
		// An empty or missing slogan hides the whole safety row, including the text inside it.
		if(TextUtils.isEmpty(ensurence)){
			ensuranceView.setText("");
			linearLayout.setVisibility(View.INVISIBLE);
		}else{
			linearLayout.setVisibility(View.VISIBLE);
			ensuranceView.setText(ensurence);
			
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 没有已保存的银行卡号时不查询额度
		if(!TextUtils.isEmpty(bankCardNumber)){
			queryPayLimit();// 查询支付限额
		}
	}
	
	protected void queryPayLimit(){
		loadingHelper.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("sessionId", sessionId);
		params.put("card_no", ""+bankCardNumber);
		HttpUtil.postVolleyJson(this, params, "http://app.wallet.example:9088/Cxf_app/center/getBankPayLimitByCardno",
				new DepositOneBankListener(this), new DepositOneErrorListener(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_next:
			// The city is checked before the branch; each empty field shows its own toast and
			// stops the click there.
			if(TextUtils.isEmpty(belongsToView.getText().toString())){
				Toast.makeText(this, "请选择开户城市", Toast.LENGTH_LONG).show();
				return;
			}
			if(TextUtils.isEmpty(openingBranchInput.getText().toString())){
				Toast.makeText(this, "请填写开户支行名称", Toast.LENGTH_LONG).show();
				return;
			}
			
			// With either flag false, a form that passes both checks leads nowhere from this
			// button.
			if(isFalse && isOne){
				intent = new Intent(this, DepositActivityTwo.class);
				intent.putExtra("availableCashBalance", availableCashBalance);
				//传递城市名称、省市编码、省名称、城市id和开户支行给页面2
				intent.putExtra("citysName", cityName);
				intent.putExtra("provinceCode", provinceCode);
				intent.putExtra("cityCode", cityCode);
				intent.putExtra("provinceName", provinceName);
				intent.putExtra("cityId", cityId);
				intent.putExtra("isFalse", isFalse);
				
				intent.putExtra("opening_branch", openingBranchInput.getText().toString());
				
				LogUtil.log("这是城市和省的-------------------citysName", cityName+"-provinceCode"+provinceCode+"-cityCode"+cityCode+"-provinceName"+provinceName+"-cityId"+cityId+"-opening_branch"+openingBranchInput.getText().toString()+"-isFalse"+isFalse+
						"-isOne"+isOne+"-depositCount"+availableCashBalance);
				intent.putExtra("isOne",isOne);
				startActivity(intent);
			}
			
			break;
		case R.id.tv_ensurence:
			EventTracker.trackEvent("阳光保险-提现", true);
			String url = "http://www.wallet.example/pcstatic/v2.0/newy.html";
			loadProtocalUI(DepositActivityOne.this, getResources().getString(R.string.yangguanensurece)+"", url);
			break;
		case R.id.tv_bank_card_belongs_to://开户，选择城市
			startActivityForResult(new Intent(getApplicationContext(),BankCardBelongsToArea.class), REQUEST_CODE_CITY);
			break;
		case R.id.et__account_opening_branch://开户支行
			// A branch can only be picked once a city is set, since the branch screen needs the
			// city code.
			if(TextUtils.isEmpty(belongsToView.getText().toString())){
				Toast.makeText(this, "开户城市不能为空！", Toast.LENGTH_LONG).show();
			}else{
				Intent intents = new Intent(getApplicationContext(),
						QueryBank.class);
				// cityCode, not cityId, is sent under the cityId key.
				intents.putExtra("cityId", cityCode);//传递城市编码进入开户支行选择
				// Request code 0 is the one onActivityResult treats as a branch result.
				startActivityForResult(intents, 0);
			}
			break;
		case R.id.tv_call_phone_deposit://电话热线
			intent = new Intent();
			
			EventTracker.trackEvent("电话热线-提现", true);
			// ACTION_DIAL only opens the dialer with the number filled in, so no call permission
			// is needed.
			intent.setAction(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:400-000-0000"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A branch result is used only when the result code is RESULT_SELECT_BRANCH; any other
		// code leaves the field unchanged.
		if (requestCode == 0) {
			if (resultCode == RESULT_SELECT_BRANCH) {
				String backName = getBackNameFromIntent(data);
				openingBranchInput.setText(backName);
			}
		}
		if(requestCode == REQUEST_CODE_CITY){
			// All five extras must be non-empty. Otherwise the city fields keep their old values
			// and a "cancelled" toast appears.
			if(!TextUtils.isEmpty(data.getStringExtra("provinceCode")) && !TextUtils.isEmpty(data.getStringExtra("cityCode")) 
					&& !TextUtils.isEmpty(data.getStringExtra("cityName")) && !TextUtils.isEmpty(data.getStringExtra("provinceName"))
					&& !TextUtils.isEmpty(data.getStringExtra("cityId"))){
				
				cityName = data.getStringExtra("cityName");
				provinceCode = data.getStringExtra("provinceCode");
				cityCode = data.getStringExtra("cityCode");
				provinceName = data.getStringExtra("provinceName");
				cityId = data.getStringExtra("cityId");
				
				LogUtil.log("------------------------------", cityCode);
				
				// The label joins the province name and the city name with no separator.
				belongsToView.setText(data.getStringExtra("provinceName")+data.getStringExtra("cityName"));
			}else{
				Toast.makeText(getApplicationContext(), "选择已取消", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Returns null when the intent has no extras or no backName entry; setText(null) then clears
	 * the branch field.
	 */
	public String getBackNameFromIntent(Intent intent) {
		String backName = null;
		Bundle bundle = new Bundle();
		bundle = intent.getExtras();
		if (bundle != null) {
			backName = bundle.getString("backName");
		}
		return backName;
	}
	
}
