/*
 * Runs a loan application form. It loads the stored user id, session id and phone from the
 * "userInfo" preferences, checks runtime permissions before loading the user's bank info, and
 * starts a location client. Taps go through onClick, which either requests an SMS verification
 * code or validates and submits the application. Every network call except the SMS request sends
 * the user and session ids RSA-encrypted with the embedded public key. Replies go to separate
 * listener objects built with this activity. The agreement flag, applyType and the bank name list
 * are shared state, read when the user submits or picks a bank.
 */
package com.evvotro.xzqb.loan;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.popup.CalculatorPopup;
import com.evvotro.xzqb.popup.SpinnerAdapter;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.PermissionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both the click listener for every tappable view and the item-selection callback for
 * the bank picker popup, so one instance handles both.
 */
public class LoanWayActivity extends BaseActivity implements OnClickListener, SpinnerAdapter.OnItemSelectListener {

	private final static String TAG = "LoanWayActivity";
    private static final int REQUEST_CODE_CONTACT = 0x05;
	private static final int REQUEST_CODE_PROGRESS = 0x06;
    
	private static final int DEFAULT_INDEX = 0;
    
    Context context;
    EditText phoneEdit;
    private EditText verifyCodeEdit;
    private ImageView checkImage;
    private TextView agreementText;
    
    private Animation shakeAnimation;
    private String phone;
    
    private String sessionId;
    private String userId;
    EditText loanTypeEdit;
    private ArrayList<String> loanTypeNames;
    private ArrayList<String> amountList;
    LinearLayout amountLayout;
    LinearLayout phoneLayout;
    LinearLayout verifyCodeLayout;
    Button commitButton;
    TextView unitText;
    private RadioGroup amountGroup;
    Button sendCodeButton;
    EditText nameEdit;
    EditText idCardEdit;
    EditText bankNameEdit;
    EditText bankNumberEdit;
    private CalculatorPopup bankPopup;
    private CalculatorPopup dropDownPopup;
    private CalculatorPopup listPopup;
    private ArrayList<String> bankNames;

	private View rootView;
    
    int applyType;
    
	private String encryptedUserId;
	private String encryptedSessionId;
    Dialog dialog;
	private String pendingPhone;
	private String pendingSessionId;
	private String pendingUserId;
	private String[] bankNamesArray;
    /**
     * Starts true, so the agreement counts as accepted until the user taps the check image, which
     * flips it in onClick.
     */
    public boolean agreed = true;

	private NetRequestHelper requestManager;

    RadioButton rbtn500;
    RadioButton rbtn1000;
	/**
	 * Only logged on commit here; starts at index 0, with the amount defaulting to the string
	 * "500".
	 */
	int currentPosition = DEFAULT_INDEX;
    String loanAmount = "500";
    /**
     * Handler bound to this activity through LoanWayHandler.
     */
    Handler handler = new LoanWayHandler(this);

	/**
	 * Checked both in onCreate and in onStart; any entry not yet granted ends up in
	 * missingPermissions.
	 */
	private List<String> requiredPermissions = Arrays.asList( // 本app需要的权限
			Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
	List<String> missingPermissions = new ArrayList<String>(); // 本app缺少的权限
	/**
	 * 百度地图
	 */
	private LocationClient locationClient;
    
    /**
     * Submission always sends LOAN_TYPE_0, which becomes the string "0" in the request.
     */
    protected static final int LOAN_TYPE_0 = 0;
    protected static final int LOAN_TYPE_1 = 1;
    protected static final int LOAN_TYPE_2 = 2;
    protected static final int LOAN_TYPE_3 = 3;
    protected static final int LOAN_TYPE_4 = 4;	
		/**
		 * The shared request helper is fetched at construction, so submitLoan can use it without
		 * further setup.
		 */
		public LoanWayActivity() {
			super();
			requestManager = NetRequestHelper.getInstance();
		}
			/**
			 * Toggles the five personal-data fields together; the verification code field is not
			 * included, so it stays editable either way.
			 */
			void setInputsEnabled(boolean enabled) {
			nameEdit.setEnabled(enabled);
			idCardEdit.setEnabled(enabled);
			bankNameEdit.setEnabled(enabled);
			bankNumberEdit.setEnabled(enabled);
			phoneEdit.setEnabled(enabled);
		}
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
		// The inflated root is kept because the bank picker popup is shown against it.
		rootView = this.getLayoutInflater().inflate(R.layout.activity_loan_way_one, null);
        setContentView(rootView);
        // One shake animation is reused to flag an empty verification code or a bad phone number.
        shakeAnimation = AnimationUtils.loadAnimation(context,R.anim.etshake);
        // Must run before the permission branch: initData reads userId and sessionId and sets a
        // listener on amountGroup, all assigned in initViews.
        initViews();
        
		missingPermissions = PermissionUtil.findDeniedPermissions(this, requiredPermissions);
		// If any permission is missing, initData is not called here, so no bank info is requested
		// on this path.
		if (missingPermissions != null && missingPermissions.size() > 0) {
			PermissionUtil.showPermissionDialog(this, new PermissionRequester(this));
		} else {
			initData();
			LogUtil.debug(TAG, "saveOrder read phone state permission granted.");
		}
        // Location starts whatever the permission outcome was.
        initLocation();
    }

		/**
	 * 百度地图初始化
	 */
	private void initLocation() {
		LogUtil.info(TAG, "初始化百度地图参数");
		// Built on the application context, with a result listener that is given this activity.
		locationClient = new LocationClient(getApplicationContext());
		locationClient.b(new LocationResultListener(this));
		startLocation();
	}

	private void startLocation() {
		LocationClientOption option = new LocationClientOption();
		// Battery-saving mode is the only option set here through a named method; the rest go
		// through the client library's own setters.
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);

		option.a("bd09ll");

		option.a(0);

		option.a(true);

		option.b(true);

		option.c(true);

		option.e(true);

		option.f(false);

		option.i(false);

		option.h(false);

		option.j(false);

		locationClient.setLocOption(option);

		locationClient.h();

		// The logged value comes from a newly constructed BDLocation, not from any result
		// delivered to locationClient.
		BDLocation loc = new BDLocation();
		LogUtil.info(TAG, "locType:" + loc.m());

	}


    private void initViews() {
    	bankPopup = new CalculatorPopup(this);
    	// Missing keys fall back to an empty string, so later encryption runs on whatever is
    	// stored, even nothing.
    	SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    	userId = sp.getString("userId", "");
        sessionId = sp.getString("sessionId", "");
        phone = getStringFormSP(sp, "phone");
        TextView titleText = (TextView) findViewById(R.id.tv_title_text);
        TextView titleLeftText = (TextView) findViewById(R.id.btn_title_left);
        TextView editInfoLinkTextview = (TextView) findViewById(R.id.tv_edit_info);
        // setFlags replaces the whole flag set, which is why anti-aliasing is turned back on in
        // the next line.
        editInfoLinkTextview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        editInfoLinkTextview.getPaint().setAntiAlias(true);
        editInfoLinkTextview.setOnClickListener(this);
        TextView titleRightText = (TextView) findViewById(R.id.btn_title_right);
        agreementText = (TextView) findViewById(R.id.tv_agreement);
        
        checkImage = (ImageView) findViewById(R.id.iv_check);
        checkImage.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        
        amountGroup = (RadioGroup) findViewById(R.id.rg_money);
        rbtn500 = (RadioButton) findViewById(R.id.rbtn_500);
        rbtn1000 = (RadioButton) findViewById(R.id.rbtn_1000);
        
        // 设置标题
        titleText.setText("贷款方式");
        titleLeftText.setText("返回");
        titleRightText.setText("进度查询");
        titleRightText.setOnClickListener(this);
        
        // 返回上一个页面
        titleLeftText.setOnClickListener(new FinishOnClickListener(this));
        
        loanTypeEdit = (EditText)findViewById(R.id.et_loan_type);
        phoneEdit = (EditText) findViewById(R.id.et_phone_number);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
        
        amountLayout = (LinearLayout)findViewById(R.id.ll_loan_amount);
        phoneLayout = (LinearLayout)findViewById(R.id.ll_phonenumber);
        verifyCodeLayout = (LinearLayout)findViewById(R.id.ll_verify_code);
        commitButton = (Button)findViewById(R.id.btn_commit);
        
        amountLayout.setOnClickListener(this);
        
        unitText = (TextView)findViewById(R.id.tv_danwei);
        sendCodeButton = (Button)findViewById(R.id.bt_send_msg);
        
        // These taps, like the others registered with this, all end up in the onClick switch keyed
        // by view id.
        findViewById(R.id.ll_loantype).setOnClickListener(this);
        // Same view as sendCodeButton; the lookup is simply repeated.
        findViewById(R.id.bt_send_msg).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        findViewById(R.id.btn_my_message).setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.my_name);
        // Name edits are watched by a separate watcher that holds this activity.
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
        idCardEdit = (EditText)findViewById(R.id.my_idcard);
        bankNameEdit = (EditText)findViewById(R.id.my_bank_name);
        bankNumberEdit = (EditText)findViewById(R.id.my_bank_number);
        // Tapping the bank name field routes to onClick, which reloads the names and opens the
        // picker.
        bankNameEdit.setOnClickListener(this);
    }

    /**
     * Starts the bank info request first; the list building below runs without waiting for its
     * reply.
     */
    private void initData() {
        loadUserBankInfo();

        loanTypeNames = new ArrayList<String>();
        loanTypeNames.add("极速贷款");
        loanTypeNames.add("车辆抵押贷款");
        loanTypeNames.add("房屋抵押贷款");
        loanTypeNames.add("实物抵押贷款");
        

        amountList = new ArrayList<String>();
        amountList.add("50");
        amountList.add("100");
        
        // Amount radio changes are handled by a listener holding this activity.
        amountGroup.setOnCheckedChangeListener(new LoanAmountCheckListener(this));
    }
    
    /**
     * Builds a new popup on every call, preselects index 0 and matches the popup width to the
     * anchor view before dropping it below that view.
     */
    private void showAmountDropDown(final TextView textView, ArrayList<String> amountList) {
        dropDownPopup = new CalculatorPopup(this);
        //将所有条目传入Popup
        dropDownPopup.setItems(amountList, 0);
        //Popup中条目的点击事件
        dropDownPopup.setListener(new LoanTypeChangeListener(this));
        //设置下拉框宽度与显示内容的TextView相同
        dropDownPopup.setWidth(textView.getWidth());
        //让Popup在对应内容的TextView下方显示
        dropDownPopup.showAsDropDown(textView, 0, 0);
        
    }

	
    /**
     * Uses GONE rather than INVISIBLE, so hidden layouts give up their space.
     */
    protected void hideLayouts(LinearLayout... layouts) {
        for (int i = 0; i < layouts.length; i++) {
        	layouts[i].setVisibility(View.GONE);
		}
    }
    
    /**
     * Makes each given layout visible; passing no layouts does nothing.
     */
    protected void showLayouts(LinearLayout... layouts) {
    	for (int i = 0; i < layouts.length; i++) {
    		layouts[i].setVisibility(View.VISIBLE);
    	}
    }
    /**
     * Reuses the single bankPopup created in initViews but resets its items each time; the chosen
     * index comes back through onItemSelected.
     */
    private void showBankPicker(final TextView textView,String title) {
        //将所有条目传入Popup
        bankPopup.setItems(bankNames, 0);
        //Popup中条目的点击事件
        bankPopup.setListener((SpinnerAdapter.OnItemSelectListener) this);
        bankPopup.showWithTitle(rootView,this,title);
    }
    /**
     * Rebuilds the list from the string array on every tap, so repeated taps replace the list
     * instead of adding duplicate entries.
     */
    private void loadBankNames() {
    	bankNamesArray = getResources().getStringArray(R.array.by_bank_name);
    	LogUtil.info("Logger", "------" + bankNamesArray.toString() + "---" + bankNamesArray.length);
    	bankNames = new ArrayList<String>();
		for (int i = 0; i < bankNamesArray.length; i++) {
			bankNames.add(bankNamesArray[i]);
		}
	}
	/**
	 * onClick reads all three text fields before the switch, so every click, whatever its target,
	 * pays for those reads.
	 */
	@Override
    public void onClick(View v) {
        String loanType = loanTypeEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String verifyCode = verifyCodeEdit.getText().toString().trim();

        switch (v.getId()) {
        case R.id.bt_send_msg:
            sendVerifyCode(phone);
            break;
        case R.id.btn_commit:
        	LogUtil.info("LoanWayActivity", "currentPosition:"+currentPosition);
        	LogUtil.info("LoanWayActivity", "申请金额:" + loanAmount);
            // The verification code is the only field checked before submitting; the name, id card
            // and bank fields are sent trimmed, even if empty.
            if (TextUtils.isEmpty(verifyCode)) {
                Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                verifyCodeEdit.startAnimation(shakeAnimation);
                return;
            }
            if(agreed){
            	String name = nameEdit.getText().toString().trim();
            	String idcard = idCardEdit.getText().toString().trim();
            	String bankName = bankNameEdit.getText().toString().trim();
            	String banknumber = bankNumberEdit.getText().toString().trim();
            	
                // Sent only when agreed is true; otherwise the toast below is shown and nothing is
                // posted.
                submitLoan(LOAN_TYPE_0 + "", phone, verifyCode, name, banknumber, idcard, bankName);
            }else{
            	Toast.makeText(context, "您未同意《示例贷款服务协议》", Toast.LENGTH_SHORT).show(); 
            }
            break;
        case R.id.btn_my_message:
           	Toast.makeText(context,"跳转到消息栏", Toast.LENGTH_SHORT).show();
           	Intent it = new Intent(this,ContactActivity.class);
           	// Request code 0 matches the case handled in onActivityResult.
           	startActivityForResult(it, 0);
           	break;
        
        case R.id.iv_check:
            // The icon shows the state after the flip: a currently agreed form switches to
            // select_off, then agreed is inverted.
            if (agreed) {
                checkImage.setImageResource(R.drawable.select_off);
            } else {
                checkImage.setImageResource(R.drawable.select_on);
            }
            agreed = !agreed;
           break;
        case R.id.tv_agreement:
            loadProtocalUI(context, "示例消费金融公司贷款条款","http://www.lendapp.example/pcstatic/daikuan.jsp");
            break;
        case R.id.tv_edit_info:
            // The edit-info link clears the form and marks the next submission with applyType 1.
            clearForm();
            break;
        case R.id.btn_title_right:
        	Intent progress = new Intent(this, ApplyProgressQueryActivity.class);
        	startActivity(progress);
        	break;
        case R.id.my_bank_name:
        	loadBankNames();
        	showBankPicker(bankNameEdit,"选择银行");
        	break;
        default:
        	break;
		}
        
    }
    
    /**
     * Empties every field, sets applyType to 1 (sent as "type" by submitLoan) and re-enables the
     * personal-data inputs.
     */
    private void clearForm() {
    	nameEdit.setText("");
		idCardEdit.setText("");
		bankNameEdit.setText("");
		bankNumberEdit.setText("");
		phoneEdit.setText("");
		verifyCodeEdit.setText("");
		applyType = 1;
		setInputsEnabled(true);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// onStart also runs right after onCreate, so on first launch the permission check runs a
		// second time; this path uses PermissionRetryCallback and never calls initData.
		missingPermissions = PermissionUtil.findDeniedPermissions(this, requiredPermissions);
		if (missingPermissions != null && missingPermissions.size() > 0) {
			PermissionUtil.showPermissionDialog(this, new PermissionRetryCallback(this));
		} else {
			LogUtil.debug(TAG, "saveOrder read phone state permission granted.");
		}
	}
    
    @SuppressWarnings("deprecation")
	private void sendVerifyCode(String phone) {
        // Only length is checked: "12345" is rejected, while any string of 11 or more characters,
        // digits or not, goes on to the request.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            phoneEdit.startAnimation(shakeAnimation);
        } else {
            requestVerifyCode(phone);
        }
    }

    
	
    
   /**
    * Shows the loading indicator and posts only the phone number; the encrypted ids are stored in
    * fields but left out of this request's params.
    */
   private void requestVerifyCode(String phone) {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
		try {
			encryptedUserId = RsaUtil.encrypt(userId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil.encrypt(sessionId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
       params.put("phone", phone);
        HttpUtil.postVolleyJson(getApplicationContext(), params, "http://app.lendapp.example:9088/Cxf_lend_app/user/registerVeriftyCode", new VerifyCodeResponseListener2(this), new LoanWayErrorListener(this));
    }
   
	
   /**
    * A countdown that keeps the send-code button unclickable while it runs and shows the seconds
    * left.
    */
   public class SendCodeTimer extends CountDownTimer {

        public Button button;

        public SendCodeTimer(long millisInFuture, long countDownInterval, Button button) {
            super(millisInFuture, countDownInterval);
            this.button = button;
        }

        @Override
        public void onFinish() {
            button.setBackgroundColor(Color.rgb(82, 189, 214));
            button.setTextColor(Color.rgb(255, 255, 255));
            button.setText("获取验证码");
            button.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setClickable(false);
            button.setBackgroundColor(Color.rgb(82, 189, 214));
            button.setText((millisUntilFinished / 1000) + "秒");
            button.setTextColor(Color.rgb(255, 255, 255));
        }
    }
    
    /**
     * Disables the button as soon as any field is blank after trimming, and enables it with the
     * yellow selector only if none are; with no fields passed it is enabled.
     */
    public void updateButtonState(Button button, EditText... editTexts) {
        int visibleCount = 0;
        for (int i = 0; i < editTexts.length; i++) {
            EditText editText = editTexts[i];
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                button.setClickable(false);
                button.setBackgroundResource(R.drawable.bg_forbidden_operate);
                // Despite its name, visibleCount counts the blank fields.
                ++visibleCount;
            } 
        }
        if (visibleCount == 0) {
            button.setClickable(true);
            button.setBackgroundResource(R.drawable.btn_yellow_state_selector);
        }
    }
    /**
     * Reads the ids fresh from preferences into locals that shadow the fields, then encrypts them
     * into the shared encrypted fields before posting.
     */
    protected void loadCurrentInvestment() {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userId = sp.getString("userId", "");
        String sessionId = sp.getString("sessionId", "");
        LogUtil.debug("SYSTEMOUT", "userid -> " + userId);
		try {
			encryptedUserId = RsaUtil.encrypt(userId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil.encrypt(sessionId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
        params.put("userId", encryptedUserId);
        params.put("sessionId", encryptedSessionId);
        HttpUtil.postVolleyJson(getApplicationContext(), params, "http://app.lendapp.example:9088/Cxf_lend_app/center/getCurrentInvestment", new LoanTypeResponseListener(this), new LoanWayNetErrorListener(this));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Result from the contact screen started with request code 0.
		case 0:
			if(data != null){
				String phone = data.getStringExtra("phone");
				// Strips hyphens and spaces, so "12-34 56" becomes "123456"; the cleaned number is
				// only shown in a toast, not copied into phoneEdit.
				if(phone.contains("-")){
					phone = phone.replace("-", "");
				}
				if(phone.contains(" ")){
					phone = phone.replace(" ", "");
				}
				Toast.makeText(this, "phone:" + phone, Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
				
		}
	}
    
    
	/**
	 * 提交贷款申请
	 */
	public void submitLoan(String loanType,String phone,String mobileVerifyCode,
			String username,String bankcard,String idcard,String bankname) {
		LogUtil.verbose(TAG,"loanType:" + loanType + "phone" +phone + "username" + username + "bankcard" + bankcard + "idcard" + idcard);
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		
		// Both encrypted values start as empty strings, so if encryption throws, the request still
		// goes out with empty userId and sessionId.
		String encryptSessionid = "";
		LogUtil.info("logger", "userid -> " + userId);
		String mUserId = "";
		try {
			mUserId = RsaUtil.encrypt(userId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptSessionid = RsaUtil.encrypt(sessionId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.info("logger", "加密后的userid:" + mUserId);
		
		params.put("userId", mUserId);
		params.put("sessionId", encryptSessionid);

		params.put("loanType", loanType);
		params.put("phone", phone);
		params.put("mobileVerifyCode", mobileVerifyCode);
		params.put("username", username);
		params.put("bankcard", bankcard);
		params.put("idcard", idcard);
		params.put("bankname", bankname);
		// applyType stays at its default of 0 unless clearForm has set it to 1.
		params.put("type", applyType+"");

		// Unlike the other requests, this one goes through the shared NetRequestHelper; the reply
		// is handled by LoanNumberCallback.
		requestManager.postRequest(this,"http://app.lendapp.example:9088/Cxf_lend_app/jsd/queryApplCde", params, new LoanNumberCallback(this));
	}

	@Override
	public void onItemSelected(int position) {
		// Positions below DEFAULT_INDEX are ignored; a valid position copies that bank's name into
		// the bank name field.
		if (position >= DEFAULT_INDEX && position <= bankNames.size()) {
			String bankName = bankNames.get(position);
			bankNameEdit.setText(bankName);
		}
	}

	/**
	 * Called from initData only when every permission is granted; the reply goes to
	 * BankCardInfoListener, failures to LoanWayTraceErrorListener.
	 */
	private void loadUserBankInfo() {
		showLoading();
        Map<String, String> params = new HashMap<String, String>();
		try {
			encryptedUserId = RsaUtil.encrypt(userId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil.encrypt(sessionId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
        params.put("userId", encryptedUserId);
        params.put("sessionId", encryptedSessionId);
        HttpUtil.postVolleyJson(getApplicationContext(), params, "http://app.lendapp.example:9088/Cxf_lend_app/jsd/getBankInfo", new BankCardInfoListener(this), new LoanWayTraceErrorListener(this));
	}

	/**
	 * Builds a single-button full-screen dialog; when showtitle is false the title view is hidden
	 * and title is ignored.
	 */
	protected void showTipDialog(Context context,boolean showtitle, String title, String tips) {
		dialog = new Dialog(context,R.style.mydialogfullscreen);
		View view = View.inflate(getApplicationContext(),R.layout.view_alert_dialog_single, null);
		dialog.setContentView(view);
		TextView titleTV = (TextView) view.findViewById(R.id.tv_dialog_title);
		TextView tipsTV = (TextView) view.findViewById(R.id.tv_dialog_tips);
		TextView sureTV = (TextView) view.findViewById(R.id.tv_dialog_sure);
		sureTV.setText("确定");
		if(showtitle) {
			titleTV.setText(title);
		} else {
			titleTV.setVisibility(View.GONE);
		}
		tipsTV.setText(tips);
		// Both the confirm tap and a cancel are routed to listeners built with this activity.
		sureTV.setOnClickListener(new DismissAndFinishClickListener(this));
		dialog.setOnCancelListener(new CancelFinishListener(this));
		// Skips showing once the activity is finishing, since showing a dialog on a finishing
		// activity can fail.
		if(!isFinishing()) {
			dialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates so the client no longer reports to this activity after destroy.
		locationClient.stop();
		// dialog ends up null on both branches; it is only dismissed first if it is still showing.
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		} else {
			dialog = null;
		}
	}
   
}
