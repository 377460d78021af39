/*
 * Runs a recharge screen. It loads the bank card and user details, either from the launching
 * intent or from the "userInfo" shared preferences, and asks the server for the card's payment
 * limits. It then checks the amount the user types and starts a payment. Each server call goes
 * through HttpUtil with an RSA-encrypted user id and session id, and its answer reaches a listener
 * class built with this activity. A click on next builds the order number and both timestamps,
 * then calls saveBankCard or saveOrder. buildPayOrder reads values stored by that click, so
 * payByLianlian has to run after it.
 */
package com.evvotro.xzqb.myassets;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.umeng.b.f_2;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.bean.PayOrder;
import com.evvotro.xzqb.util.AppHelper;
import com.evvotro.xzqb.util.DialogUtil;
import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.Md5Signer;
import com.evvotro.xzqb.util.NetworkUtil;
import com.evvotro.xzqb.util.PayRequester;
import com.evvotro.xzqb.util.PermissionUtil;
import com.evvotro.xzqb.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.androidannotations.annotations.Background;

/**
 * 充值界面
 */
public class ReChargeActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_save_bank_name;
	/** 单笔限额、单日限额**/
	TextView tv_single_amount, tv_day_amount;
	private TextView tv_save_name, tv_idCard_no, tv_bank_number,agreement,tv_title_text;
	private Button btn_next;
	private ImageView iv;
	ImageView iv2;
	EditText et_recharge_count;
	private String bankName;
	public String bankCard;
	private String reChargeMoney;
	public String realName;
	private String idCardNo;
	private String phone;
	private String userId;
	private String timeString;
	/**
	 * onClick treats true as "agreement ticked": the first tap turns the box off and disables
	 * next, and the next tap turns it back on.
	 */
	public boolean flag = true;
	private String sessionId;
	private String registerTime;
	private PayOrder payOrder;	
	public String rechargeMoney;
	LoadingHelper loadingHelper;
	/**
	 * Rebuilt on every next click that passes the double-click check, before the amount is
	 * validated, so rejected clicks also replace it.
	 */
	private String newOrderNo;
	private Intent intent;
	private static final int PERMISSION_NONE = 0;
	private static final int PERMISSION_READ_LOCATION = 2;
	private static final int PERMISSION_READ_PHONE_STATE = 3;
	private static final int PERMISSION_WRITE_STORAGE = 4;
	private static final int MSG_REQ_RECHARGE_ORDER = 5;
	private static final int MSG_REQ_USER_INFO = 6;
	private static final int MSG_REQ_CARD_INFO = 7;
	private static final int MSG_SAVE_ORDER = 17;
	private static final int MSG_UPDATE_RECHARGE_STATE = 18;
	private AppHelper cardInfoHelper;
	private static final int MSG_REQ_NO_ORDER = 21;
	private static final int MSG_SAVE_NO_ORDER = 22;
	private static final int REQUEST_CODE_SETTING = 100;
	private static final int REQUEST_CODE_PERMISSION = 101;
	 /**
	  * onClick calls saveOrder only when PermissionUtil reports none of these three as denied;
	  * otherwise it shows the permission dialog instead.
	  */
	 List<String> requiredPermissions = Arrays.asList(
             Manifest.permission.WRITE_EXTERNAL_STORAGE,
             Manifest.permission.READ_PHONE_STATE,
             Manifest.permission.ACCESS_FINE_LOCATION);
     /**
      * Refilled on each next click, so it always reflects the permissions at the moment of that
      * click.
      */
     List<String> missingPermissions = new ArrayList<String>();
     private TextView tv_title_right;
     private TextView tv_title_left;
     /**
      * Shared by every request method; each one re-encrypts before sending except queryBankLimit,
      * which sends whatever the last encryption left here.
      */
     private String encryptedUserId;
     private String encryptedSessionId;
     /**
      * A copy taken inside saveOrder, so a later click that rebuilds newOrderNo does not change
      * the order being paid until saveOrder runs again.
      */
     String  savedOrderNo;//保存的订单号
     String pendingOrderNo,pendingPhone;
     Handler handler=new ReChargeHandler(this);
     boolean fromPreBindCard;
	String logTag ="ReChargeActivity";
	/** 传给连连支付的订单时间 **/
	private String llTimeString;
	
	/**
	 * Built in the field initializer, before onCreate; payByLianlian hands it to PayRequester.pay
	 * so payment results arrive at PayStatusHandler.
	 */
	private Handler payHandler = createPayHandler();
	BankCardInfoBean.Data bankCardData;
	private ImageView iv_bank_logo;
	private TextView tv_ensurence;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_recharge);
		// 绑卡界面传过来的boolean值值,判断是不是第一次充值
		intent = getIntent();
		// Has to be read before initData, which uses it to choose whether the card comes from the
		// intent or from preferences.
		fromPreBindCard = intent.getBooleanExtra("fromPreBindCard", false);
		initViews();//查控件
		initData();//显示bankCard和写根据标示符判断逻辑取得银行;
		EventTracker.track("充值界面", false);
	}
	
	private void initViews() {
		iv_bank_logo = (ImageView) this.findViewById(R.id.icon_bank_logo);
		iv = (ImageView) this.findViewById(R.id.iv_check);
		tv_save_bank_name = (TextView) findViewById(R.id.tv_save_bank_name);
		tv_single_amount = (TextView) findViewById(R.id.tv_single_amount);
		tv_day_amount = (TextView) findViewById(R.id.tv_day_amount);
		LinearLayout ll_safety = (LinearLayout) findViewById(R.id.ll_safety);
		tv_ensurence = (TextView) findViewById(R.id.tv_ensurence);
		this.tv_ensurence.setOnClickListener(this);
		// An empty slogan hides both the text and the safety row; INVISIBLE keeps their space in
		// the layout, unlike GONE.
		String remark = getSharedPreferences("userInfo", Activity.MODE_PRIVATE).getString("bottomSlogan", "");
		if(TextUtils.isEmpty(remark)){
			tv_ensurence.setText("");
			tv_ensurence.setVisibility(View.INVISIBLE);
			ll_safety.setVisibility(View.INVISIBLE);
		}
		else{
			tv_ensurence.setVisibility(View.VISIBLE);
			ll_safety.setVisibility(View.VISIBLE);
			tv_ensurence.setText(remark);
		}
		tv_bank_number = (TextView) findViewById(R.id.tv_bank_number);
		
		et_recharge_count = (EditText) findViewById(R.id.et_recharge_count);

		tv_title_text = (TextView) findViewById(R.id.tv_title_text);
		tv_title_left = (TextView) findViewById(R.id.btn_title_left);
		tv_title_right = (TextView) findViewById(R.id.btn_title_right);
		btn_next = (Button) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);
	
		agreement = (TextView) findViewById(R.id.tv_agreement);
		agreement.setOnClickListener(this);
		iv.setOnClickListener(this);
		iv2 = (ImageView) findViewById(R.id.bound_back_icon);
	
		// 监听用户输入
		et_recharge_count.addTextChangedListener(new AmountInputWatcher(this));
	}
	
	/**
	 * 取得银行卡及用户信息
	 */
	protected void initData() {
		loadingHelper = LoadingHelper.getInstance(ReChargeActivity.this);
		SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
		//如果是第一次充值应从绑卡界面传的bankCard
		if(fromPreBindCard){
			LogUtil.info(logTag,"银行卡来自预绑卡");
			bankCard = intent.getStringExtra("preBankCardNumber");
			bankName = intent.getStringExtra("preBankName");
			phone = intent.getStringExtra("phone");
		}
		//如果不是第一次充值取的的bankCard，银行卡也是从本地取的
		else{
			LogUtil.info(logTag,"不是第一次充值,取本地银行卡");
			// The keys ending in 0 hold the stored card; when none is stored the empty default
			// skips both the card display and the limit query below.
			bankCard = sharedPreferences.getString("bankCardNumber0", "");
			bankName = sharedPreferences.getString("bankOfDeposit0", "");
		}
		LogUtil.info(logTag,"得到的银行卡bankCard:"+bankCard+",,,,bankName:"+bankName);
		// phone is only set in the pre-bind branch, and saveBankCard, which sends it, is only
		// reached on that same path.
		realName = getStringFormSP(sharedPreferences, "realName");
		idCardNo = getStringFormSP(sharedPreferences, "idCardNo");
		userId = sharedPreferences.getString("userId", "");
		sessionId = sharedPreferences.getString("sessionId", "");
		registerTime = sharedPreferences.getString("registerTime", "");
		LogUtil.debug(logTag, "bankCard:" + bankCard + ",idCardNo"+idCardNo+",realName:"+realName);
		if (!TextUtils.isEmpty(bankName)) {
			tv_save_bank_name.setText(bankName);//界面显示银行名称
		}
		tv_title_text.setText("充值");
		tv_title_right.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(bankCard)) {
			String lastFourNumber = bankCard.substring(bankCard.length()-4);//返回一个从beginIndex开始，到字符串结束的字符串。
			tv_bank_number.setText(lastFourNumber);
			
		}
		tv_title_left.setOnClickListener(new FinishClickListener2(this)); //返回
		
		LogUtil.info(logTag,"BANK:"+bankCard);
		//调银行卡的限额
		if(!TextUtils.isEmpty(bankCard))
				queryCardLimit ();
	}

	@Override
	protected void onStart() {
		// onStart runs after onCreate and again each time the activity returns to the foreground,
		// so the limits are re-queried on every return.
		super.onStart();
		//查询银行卡的限额
		if(!TextUtils.isEmpty(bankCard))
			{queryBankLimit();}
	}
	
	/**
	 * 查询银行卡的支付限额
	 */
	protected void queryBankLimit() {
		loadingHelper.show();
		// Encrypts nothing itself; it posts to the same endpoint as queryCardLimit but sends its
		// result to BankCardDataListener.
		Map params = new HashMap<String,String>();
		params.put("user_id", encryptedUserId);
		params.put("sessionId", encryptedSessionId);
		params.put("card_no", ""+bankCard);
		HttpUtil.postVolleyJson(this, params, "http://app.paydemo.example:9088/Cxf_xzlc_app/center/getBankPayLimitByCardno", new BankCardDataListener(this), new BankCardDataErrorListener(this));

	}
	
	/**********************充值支付**********************/
	final void payByLianlian() {
		LogUtil.info(logTag,"第二步:走连连支付");
		payOrder = buildPayOrder();	//得到连连信息	
		// The order object is turned into the text PayRequester expects; the result comes back
		// asynchronously through payHandler, and the returned boolean is only logged.
		String orderInfo = DialogUtil.toOrderInfo(payOrder);			
		LogUtil.debug(ReChargeActivity.class.getSimpleName(),orderInfo);	
		PayRequester alipay = new PayRequester();
		boolean isVa = alipay.pay(orderInfo, payHandler, 1, this, false);	//调用连连支付			
		LogUtil.debug(ReChargeActivity.class.getSimpleName(),String.valueOf(isVa));	
	}
	
	//得到连连支付信息  
	private PayOrder buildPayOrder() {
		// The user id is read in plain form from preferences here, matching the one put into the
		// risk item, unlike the encrypted id sent to the app server.
		String user_id = getSharedPreferences("userInfo", MODE_PRIVATE).getString("userId", "");
		PayOrder payOrder = new PayOrder();
		payOrder.setBusi_partner("101001");
		LogUtil.info(logTag,"连连单号:"+savedOrderNo);
		// Uses savedOrderNo and llTimeString, which are only set by saveOrder and the next click,
		// so the order matches the one the server saved.
		payOrder.setNo_order(savedOrderNo);
		payOrder.setDt_order(llTimeString);
		payOrder.setName_goods("充值");
		payOrder.setNotify_url("http://app.paydemo.example:8088/payNotify.htm");
		payOrder.setSign_type("MD5");
		payOrder.setValid_order("100");
		payOrder.setUser_id(user_id);
		payOrder.setId_no(idCardNo);
		payOrder.setAcct_name(realName);
		payOrder.setMoney_order(et_recharge_count.getText().toString().trim());
		payOrder.setCard_no(bankCard);
		payOrder.setRisk_item(buildRiskItem());
		payOrder.setOid_partner("YOUR_OID_PARTNER");
		LogUtil.info(logTag, "传给连连的参数:"+"timeString"+timeString+",,llTimeString"+llTimeString+"userid+"+user_id+"idCardNo:"+idCardNo+"realName"+realName+"付款金额"+et_recharge_count.getText().toString().trim()+"bankCard:"+bankCard);
		
		// The sign is computed from the content of the fields set above, so it is set last;
		// changing any field after this line would leave the sign stale.
		String prestr = DialogUtil.toSignContent(payOrder);
		//生成签名
		payOrder.setSign(Md5Signer.getInstance().sign(prestr, "YOUR_MD5_KEY"));
		return payOrder;
	}

	//构造风控参数
	private String buildRiskItem() {
		String uid = getSharedPreferences("userInfo", MODE_PRIVATE).getString("userId", "");
		// Holds the user's registration time, id number, user id and name as string values, and is
		// sent as one JSON string inside the order.
		JSONObject riskItem = new JSONObject();
		try {
			riskItem.put("user_info_identify_type", "1");
			riskItem.put("user_info_dt_register", registerTime);
			riskItem.put("frms_ware_category", "2009");
			riskItem.put("user_info_id_no", idCardNo);
			riskItem.put("user_info_mercht_userno", uid);
			riskItem.put("user_info_full_name", realName);
			riskItem.put("user_info_identify_state", "1");
			LogUtil.info(logTag,"风控参数:registerTime"+registerTime+"...."+"idCardNo"+idCardNo+",,,userid"+uid+",,."+"realName"+realName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If a put fails, the JSON built so far is still returned, holding only the entries added
		// before the failure.
		return riskItem.toString();
	}
	
	private Handler createPayHandler() {
		return new PayStatusHandler(this);
	}
	
	/**
	 * 1向后台发送保存订单请求
	 */
	protected void saveOrder() {
		LogUtil.info(logTag,"第一步:保存订单");
		showLoading();
		Map<String, String> entity = new HashMap<String, String>();
		try {
			// If encryption fails, the exception is only printed and the request is still sent
			// with the previous encrypted values, or null on a first call.
			encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.debug(logTag, "加密后的userid:" + encryptedUserId);
		entity.put("user_id", encryptedUserId);
		entity.put("sessionId", encryptedSessionId);
		entity.put("busi_partner", "101001");
		LogUtil.info(logTag, "新订单号:"+newOrderNo);
		entity.put("no_order", newOrderNo);
		// Copies the number into savedOrderNo, so the order that buildPayOrder later signs carries
		// the same no_order the server received.
		savedOrderNo = newOrderNo;
		// The server gets the 17-digit timeString, while the payment order uses the 14-digit
		// llTimeString from the same Date.
		entity.put("dt_order", timeString);
		entity.put("money_order", et_recharge_count.getText().toString().trim());
		LogUtil.debug(logTag, "user_id:"+userId+"    card_no:"+bankCard+"reChargeMoney:"+et_recharge_count.getText().toString().trim()+"timeString:"+timeString);
		HttpUtil.postVolleyJson(getApplicationContext(), entity, "http://app.paydemo.example:9088/Cxf_xzlc_app/user/getSaveOrder", new SaveOrderListener(this), new SaveOrderErrorListener(this));
	}
	
	@Background
	protected void queryCardInfo() {
		showLoading();
		Map<String, String> entity = new HashMap<String, String>();
		try {
			encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.debug(logTag, "加密后的userid:" + encryptedUserId);
		entity.put("user_id", encryptedUserId);
		entity.put("sessionId", encryptedSessionId);
		entity.put("card_no", bankCard);
		LogUtil.debug(logTag, "绑卡:user_id:" + userId
				+ "    card_no:" + bankCard);
		// A successful answer goes to CardBinQueryListener and an error to ReChargeErrorListener,
		// both built with this activity.
		HttpUtil.postVolleyJson(getApplicationContext(), entity,
				"http://app.paydemo.example:9088/Cxf_xzlc_app/center/getQueryCardInfoMsg", new CardBinQueryListener(this),
				new ReChargeErrorListener(this));
	}

	/**
	 * 访问登录接口,去的是用户信息
	 */
	protected void getUserInfo() {
		LogUtil.debug(logTag, "第四部:访问登录接口,同时弹框");
		SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
		// Opens a new editor in the inherited prefsEditor field each time this is called.
		prefsEditor = sharedPreferences.edit();
		Map<String, String> entity = new HashMap<String, String>();
		// These locals are read fresh from preferences and hide the fields of the same name; note
		// the request key here is "userId", not "user_id".
		String userId = sharedPreferences.getString("userId", "");
		String sid = sharedPreferences.getString("sessionId", "");
		try {
			encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
            encryptedSessionId = RsaUtil.encrypt(sid, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		entity.put("userId", encryptedUserId);
		entity.put("sessionId", encryptedSessionId);
		HttpUtil.postVolleyJson(getApplicationContext(), entity, "http://app.paydemo.example:9088/Cxf_xzlc_app/center/getUserInfo",
				new UserInfoResponseListener(this),
				new ReChargeSilentErrorListener(this));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Ticking the box is the only thing in this method that re-enables next, through
		// setClickable and the red background.
		case R.id.iv_check:
			if (flag) {
				iv.setImageResource(R.drawable.select_off);
				btn_next.setBackgroundResource(R.drawable.bg_forbidden_operate);
				btn_next.setClickable(false);
			} else {
				iv.setImageResource(R.drawable.select_on);
				btn_next.setBackgroundResource(R.drawable.btn_red_state_selector);
				btn_next.setClickable(true);
			}
			flag = !flag;
			break;
		case R.id.tv_agreement:
			loadProtocalUI(this, "示例理财充值服务协议", "http://www.paydemo.example/pcstatic/v2.0/xieyi/chongzhi.html");

			break;
		case R.id.btn_next:
	        // A second tap that comes too soon after the first is ignored before any order data is
	        // built.
	        if(NetworkUtil.isFastDoubleClick()){
	        	return;
	        }
			 // fmt gives 17 digits (yyyyMMddHHmmssSSS) and fmt2 gives 14 from the same Date.
			 SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			 SimpleDateFormat fmt2 = new SimpleDateFormat("yyyyMMddHHmmss");
			 Date dt = new Date();
			 timeString = fmt.format(dt);	//得到完整17位timeStamp
			 // substring(8, 13) takes hour, minute and the first seconds digit; for a time of
			 // 09:41:52.123 it gives "09415", so the number is the 17 digits, then "101001", then
			 // "09415", then the generated code.
			 newOrderNo = timeString+"101001"+timeString.substring(8, timeString.length()-4)+NetworkUtil.generateCode();
			 llTimeString = fmt2.format(dt);
			 LogUtil.debug(logTag, "订单号:"+newOrderNo);
			//输入框金额判断
			final String recharge_count = et_recharge_count.getText().toString()
					.trim();
			// An empty box only shows a toast and falls through to break, with nothing sent.
			if(TextUtils.isEmpty(recharge_count)){
				Toast.makeText(this, "请输入充值金额", Toast.LENGTH_LONG).show();
			}
			
			else if(recharge_count.endsWith(".")){
				ToastUtil.showToast(this, "请输入购买正确的购买金额");
				return;
			}
			
			else {
				LogUtil.debug("Double.parseDouble(recharge_count)", String.valueOf(Double.parseDouble(recharge_count)));
				// For example, "99.5" is refused with a toast, while "100" and "100.00" pass on to
				// the saving step.
				if (Double.parseDouble(recharge_count) <100) {
					Toast.makeText(this, "充值金额需大于等于100元", Toast.LENGTH_SHORT).show();
				} else {				
					// A card that arrives from pre-binding is saved through saveBankCard, and this
					// path does not go through the permission check.
					if(fromPreBindCard){
						saveBankCard();
					}			
					
					else{
							        missingPermissions = PermissionUtil.findDeniedPermissions(this,requiredPermissions);
							        if (missingPermissions == null || missingPermissions.size() <= 0) {
							            saveOrder();
							            LogUtil.warn(logTag,"saveOrder read phone state permission granted.");
							            return;
							        }
							        else {
							        	PermissionUtil.showPermissionDialog(this,new ReChargePermissionRequester(this));
							        	return;
							        }
							}
					
				}
			}
			
			break;
		case R.id.tv_ensurence:
			if(!NetworkUtil.isFastDoubleClick()){
				loadProtocalUI(this, getResources().getString(R.string.yangguanensurece)+"", "http://www.paydemo.example/pcstatic/v2.0/newy.html");
			}
			break;
		}

	}

	
	/**
	 * 解析服务器数据异常时的提示
	 */
	void handleException(Context context, Exception e) {
		Toast.makeText(context, "服务器数据异常", Toast.LENGTH_SHORT).show();
		LogUtil.e(logTag, "Gson解析数据时发生异常");
		e.printStackTrace();
	}

	/**
	 * 弹框显示提示信息
	 */
	protected void showSingleDialog(Context context, boolean hasTitle,String dialogTitle, String dialogContent) {
		// Uses the full-screen dialog style; the view is inflated with the application context
		// rather than the activity.
		final Dialog dialog = new Dialog(context, R.style.mydialogfullscreen);
		View view = View.inflate(getApplicationContext(), R.layout.view_alert_dialog_single, null);
		dialog.setContentView(view);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_dialog_tips);
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
		// When hasTitle is false the title is hidden with GONE, so the content moves up into its
		// place.
		if(hasTitle){
			tv_title.setText(dialogTitle);
		}
		else{
			tv_title.setVisibility(View.GONE);
		}


		tv_content.setText(dialogContent);
		// Both the sure button and cancelling the dialog are handled by listeners that receive
		// this activity.
		tv_sure.setOnClickListener(new DialogHomeClickListener(this,dialog));
		
		dialog.setOnCancelListener(new HomeOnCancelListener(this));
		dialog.show();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		f_2.b(this);
		f_2.a(logTag);
	}

	@Override
	public void onPause() {
		super.onPause();
		f_2.a(this);
		f_2.b(logTag);
	}
	
	/**
	 * 对银行卡额度（单日，单笔）的限制进行查询
	 */
	protected void queryCardLimit (){
		LogUtil.debug(logTag,"查询银行卡额度");
		showLoading();
		// Reads the user id and session id from preferences each time instead of relying on the
		// fields, then stores their encrypted forms in the shared fields.
		SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
		String userId = sharedPreferences.getString("userId", "");
		String sessionId = sharedPreferences.getString("sessionId", "");
		Map<String, String> entity = new HashMap<String, String>();
	try { 
		encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		encryptedSessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
   
		} catch (Exception e) {
			e.printStackTrace();  
		}
		entity.put("user_id", encryptedUserId); 
		entity.put("sessionId", encryptedSessionId);
		entity.put("card_no", bankCard);
		LogUtil.debug(logTag+"获取限额", "user_id:"+userId+",,,card_no:"+bankCard);
		// Unlike queryBankLimit, the answer goes to BankCardInfoListener.
		HttpUtil.postVolleyJson(ReChargeActivity.this, entity, "http://app.paydemo.example:9088/Cxf_xzlc_app/center/getBankPayLimitByCardno", new BankCardInfoListener(this), new ReChargeErrorListener2(this));
			
	}
	
	/*
	 * 保存银行卡信息，如果是绑卡的话
	 */
	protected void saveBankCard() {
		LogUtil.debug(logTag,"访问预绑卡接口");
		// Opens a new editor in the inherited prefsEditor field, as getUserInfo does.
		prefsEditor = getSharedPreferences("userInfo",MODE_PRIVATE).edit();
		Map<String, String> map = new HashMap<String, String>();
		try {
			encryptedUserId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Sends the encrypted ids together with the user's name, id number, phone and card details
		// taken from the intent and preferences.
		map.put("user_id", encryptedUserId);
		map.put("sessionId", encryptedSessionId);
		map.put("username",realName);
		map.put("userIDnumber", idCardNo);
		map.put("userphonenumber", phone);
		map.put("card_no", bankCard);
		map.put("bankname",bankName);
		// Carries the order number built in the same click, so the pre-bind request and that click
		// share one number.
		map.put("no_order", newOrderNo);

		LogUtil.debug(logTag, "user_id:"+userId+"    card_no:"+bankCard+",,,,用户的手机号码  "+phone+",,,,,,用户身份证号"+idCardNo+",,,,,,真实姓名"+realName+"bankname"+bankName+"orderNumber"+newOrderNo);
		HttpUtil.postVolleyJson(getApplicationContext(), map,
				"http://app.paydemo.example:9088/Cxf_xzlc_app/user/saveBankCardOb", new PrepareBindCardListener(this),
				new PrepareBindCardErrorListener(this));
	}


	
}
