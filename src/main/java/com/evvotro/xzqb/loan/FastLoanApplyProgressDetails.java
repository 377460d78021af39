/*
 * Shows the progress of one fast-loan application that arrives as the "contract" intent extra.
 * onCreate reads that object, initViews looks up the title bar, labels, buttons and radio buttons,
 * and bindData turns the status codes into text, check marks and button visibility. The three
 * action buttons open other screens and pass the application code as "requestNo"; two of those
 * branches also finish this screen. queryLoanState reads the saved user and session ids,
 * RSA-encrypts both, and posts them with the application code, handing the reply to listener
 * objects constructed with this activity.
 */
package com.evvotro.xzqb.loan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.ApplyProgressQueryBean;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class FastLoanApplyProgressDetails extends BaseActivity implements View.OnClickListener {
	
	private static final String LOG_TAG = "FastLoanApplyProgressDetails";
	
	/**传递的贷款状态对象*/
	private ApplyProgressQueryBean.QueryLoanStateInfo loanInfo;
	private String userId;
	private String sessionId;
	
	/**
	 * Hold the RSA-encrypted userId and sessionId written by queryLoanState; if encryption throws,
	 * they keep whatever they held before, which is null until a first success.
	 */
	private String encryptedUserId;
	private String encryptedSessionId;
	
	private TextView tvName;   //姓名
	private TextView tvIdCard; //身份证号
	private TextView tvApplyAmount;  //申请金额
	private TextView tvApplyDate;    //申请日期
	
	private TextView tvAnswerState;  //申请状态
	private TextView tvContactState; //合同状态
	private TextView tvSureState;    //核准状态
	private TextView tvGiveMoneyState;
	
	private Button btnCheck;  //查看理由按钮
	private Button btnModify; //修改申请按钮
	private Button btnStateLook; //查看签约扣费信息按钮
	
	private RadioButton rbApprove;
	private RadioButton rbContractSign;
	private RadioButton rbMakeLoans;
	
	private static final int CODE_TWO = 2;
	private static final int CODE_THREE = 3;
	
	/**Handler消息传递*/
	public Handler handler = new ApplyProgressHandler2(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fast_loan_apply_progress);
		
		//获取传递的贷款状态对象
		loanInfo = (ApplyProgressQueryBean.QueryLoanStateInfo) getIntent().getSerializableExtra("contract");
		
		// initViews has to run before bindData, because bindData writes into the view fields it
		// assigns; loanInfo is read from the intent just above, and bindData expects the
		// "contract" extra to have been present.
		initViews();
		bindData();
	}

	/** 初始化控件 */
	private void initViews() {
		//初始化标题栏
        TextView title = (TextView)findViewById(R.id.tv_title_text);
        TextView back = (TextView) findViewById(R.id.btn_title_left);
        TextView rightBtn = (TextView) findViewById(R.id.btn_title_right);
        
        title.setText("极速贷申请进度");
        back.setOnClickListener(new ApplyProgressBackListener(this));
        rightBtn.setVisibility(View.GONE);
		
		//初始化查看和修改按钮
		btnCheck = (Button) findViewById(R.id.btn_check);
		btnCheck.setOnClickListener(this);
		btnModify = (Button) findViewById(R.id.btn_modify);
		btnModify.setOnClickListener(this);
		btnStateLook = (Button) findViewById(R.id.btn_state_look);
		btnStateLook.setOnClickListener(this);
		
		tvName = (TextView) findViewById(R.id.tv_name);
		tvIdCard = (TextView) findViewById(R.id.tv_id_card);
		
		//贷款信息显示
		tvApplyAmount = (TextView) findViewById(R.id.tv_applyamount);
		tvApplyDate = (TextView) findViewById(R.id.tv_applydate);
		
		//状态信息显示
		tvAnswerState = (TextView) findViewById(R.id.tv_answerstate);
		tvContactState = (TextView) findViewById(R.id.tv_contactstate);
		tvSureState = (TextView) findViewById(R.id.tv_surestate);
		tvGiveMoneyState = (TextView) findViewById(R.id.tv_givemoneystate);
		
		rbApprove = (RadioButton) findViewById(R.id.rbtn_approve);
		rbContractSign = (RadioButton) findViewById(R.id.rbtn_contract_sign);
		rbMakeLoans = (RadioButton) findViewById(R.id.rbtn_make_loans);
		
	}
	
	/** 绑定数据到控件 */
	private void bindData() {
		
		// Check marks for the three stages: approval is ticked only when state is "997", contract
		// signing only when contStatus is "200", and disbursement for any actvStr other than
		// "NACTV", null included.
		if("997".equals(loanInfo.state)){
			rbApprove.setButtonDrawable(getResources().getDrawable(R.drawable.select_on));
		}else{
			rbApprove.setButtonDrawable(getResources().getDrawable(R.drawable.select_off));
		}
		if("200".equals(loanInfo.contStatus)){
			rbContractSign.setButtonDrawable(getResources().getDrawable(R.drawable.select_on));
		}else{
			rbContractSign.setButtonDrawable(getResources().getDrawable(R.drawable.select_off));
		}
		if("NACTV".equals(loanInfo.actvStr)){
			rbMakeLoans.setButtonDrawable(getResources().getDrawable(R.drawable.select_off));
		}else{
			rbMakeLoans.setButtonDrawable(getResources().getDrawable(R.drawable.select_on));
		}
		
		/**姓名*/
		if(!TextUtils.isEmpty(loanInfo.custName)){
			// A null or empty name or ID number is shown as blank text.
			tvName.setText(loanInfo.custName);
		}else{
			tvName.setText("");
		}
		/**身份证号*/
		if(!TextUtils.isEmpty(loanInfo.idNo)){
			tvIdCard.setText(loanInfo.idNo);
		}else{
			tvIdCard.setText("");
		}
		
		/**贷款信息显示*/
		tvApplyAmount.setText(loanInfo.applyAmt + "元");  //申请金额
		// The amount is concatenated with the unit, so an applyAmt of 5000 shows as "5000元", while
		// the date string is shown unchanged.
		tvApplyDate.setText(loanInfo.applyDt);    		  //申请日期
		
		/**状态信息显示代码*/
		if("000".equals(loanInfo.state)){
			// Each known state code sets a label and decides whether the sign-and-fee button
			// shows; only "997" reveals it, and an unlisted code leaves both the label and the
			// button as the layout set them.
			tvAnswerState.setText("待发起");
			btnStateLook.setVisibility(View.GONE);
		}else if("111".equals(loanInfo.state)){
			tvAnswerState.setText("审批中");
			btnStateLook.setVisibility(View.GONE);
		}else if("990".equals(loanInfo.state)){
			tvAnswerState.setText("取消");
			btnStateLook.setVisibility(View.GONE);
		}else if("991".equals(loanInfo.state)){
			tvAnswerState.setText("追回");
			btnStateLook.setVisibility(View.GONE);
		}else if("992".equals(loanInfo.state)){
			tvAnswerState.setText("打回");
			btnStateLook.setVisibility(View.GONE);
		}else if("997".equals(loanInfo.state)){
			tvAnswerState.setText("通过");
			btnStateLook.setVisibility(View.VISIBLE);
		}else if("998".equals(loanInfo.state)){
			tvAnswerState.setText("否决");
			btnStateLook.setVisibility(View.GONE);
		}
		
		// The modify and view-reason buttons always appear or hide together, and they appear only
		// for state "992".
		if("992".equals(loanInfo.state)){ 
			btnModify.setVisibility(View.VISIBLE);
			btnCheck.setVisibility(View.VISIBLE); 
		}else{
			btnModify.setVisibility(View.GONE);
			btnCheck.setVisibility(View.GONE);
		}
		
		// Only "N" and "Y" produce a label; any other psSignInd, null included, blanks the field.
		if("N".equals(loanInfo.psSignInd)){
			tvSureState.setText("未核准");
		}else if("Y".equals(loanInfo.psSignInd)){
			tvSureState.setText("已核准");
		}else{
			tvSureState.setText("");
		}
		
		// An empty contStatus blanks the label; a code outside the seven listed ones leaves the
		// layout text unchanged.
		if(TextUtils.isEmpty(loanInfo.contStatus)){  //合同状态
			tvContactState.setText("");
		}else if("000".equals(loanInfo.contStatus)){
			tvContactState.setText("过渡数据");  
		}else if("001".equals(loanInfo.contStatus)){
			tvContactState.setText("过渡数据保存");  
		}else if("100".equals(loanInfo.contStatus)){
			tvContactState.setText("未生效");  
		}else if("200".equals(loanInfo.contStatus)){
			tvContactState.setText("生效");  
		}else if("300".equals(loanInfo.contStatus)){
			tvContactState.setText("注销");  
		}else if("800".equals(loanInfo.contStatus)){
			tvContactState.setText("已出账");  
		}else if("999".equals(loanInfo.contStatus)){
			tvContactState.setText("核销");  
		}
		
		// This uses the same "NACTV" test as the disbursement check mark, so the label and the
		// mark always agree.
		if("NACTV".equals(loanInfo.actvStr)){
			tvGiveMoneyState.setText("未放款");
		}else{
			tvGiveMoneyState.setText("已放款");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	public void onClick(View v) {
		// Every target screen receives the application code under "requestNo"; only the reason
		// screen leaves this activity on the back stack, because the other two branches call
		// finish().
		switch (v.getId()) {
		case R.id.btn_check: //查看理由按钮--进入审核理由界面
			
			Intent intent1 = new Intent(this, RejecteActivity.class);
			intent1.putExtra("requestNo", loanInfo.applCde);
			startActivity(intent1);
			
			break;
		case R.id.btn_modify: //修改申请按钮--进入极速贷申请界面
			
			Intent intent2 = new Intent(this, LoanInformation.class);
			intent2.putExtra("requestNo", loanInfo.applCde);
			// tvType "02" is sent next to the request number, and finishing here means pressing
			// back from the form does not return to this progress view.
			intent2.putExtra("tvType", "02");
			
			startActivity(intent2);
			finish();
			break;
		case R.id.btn_state_look:  //查看签约扣费信息按钮
			Intent intent3 = new Intent(this, ApprovedConfirmationDetailsAcitivity.class);
			intent3.putExtra("requestNo", loanInfo.applCde);
			intent3.putExtra("idNo", loanInfo.idNo);
			startActivity(intent3);
			finish();
			break;

		default:
			break;
		}
	}
   
	/**调用极速贷订单明细查询*/
	protected void queryLoanState() {
		
		showLoading();
		
		// Credentials come from the private "userInfo" preferences; missing keys read as empty
		// strings, which are still encrypted and sent.
		SharedPreferences sharedPreferences = getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		
		// 获取userId  sessionId
		userId = sharedPreferences.getString("userId", ""); 
		sessionId = sharedPreferences.getString("sessionId", "");

		//加密的数据传入到字典中
		Map<String, String> map = new HashMap<String, String>();
        
		//公钥加密获取userid和sessionid
		try {
			// Both ids are encrypted with the same embedded public key; if either call throws, the
			// stack trace is printed and the method carries on, sending whatever the encrypted
			// fields already hold.
			encryptedUserId = RsaUtil.encrypt(userId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil.encrypt(sessionId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This log line runs even when encryption failed above.
		LogUtil.log(LOG_TAG, "加密后的userid和encryptSessionid已生成");

		//将加密后的数据放入到字典中
		map.put("userId", encryptedUserId);
		map.put("sessionId", encryptedSessionId);

		// The application code of the passed-in loan identifies which order the server should look
		// up.
		map.put("requestNo", loanInfo.applCde);
		
		// The reply goes to the success or error listener, each constructed with this activity.
		HttpUtil.postVolleyJson(getApplicationContext(), map, "http://app.loan-service.example:9088/Cxf_xzlc_app/jsd/queryLoanConfirmation",
				new ApplyProgressQueryListener2(this), new ApplyProgressErrorListener2(this));
		
	}
}
