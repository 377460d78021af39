/*
 * Shows read-only details of one loan application passed as the "contract" intent extra.
 * initTitleBar sets the title, hides the right title button and routes the left one to onClick,
 * which finishes the screen. bindDetails then fills nine labels and converts the status codes into
 * words. If the extra is missing, every label keeps its layout text.
 */
package com.evvotro.xzqb.loan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.ApplyProgressQueryBean;

/**
 * 贷款信息详情界面
 *
 */
public class LoanInformationDetailsOKAcitivity extends BaseActivity implements View.OnClickListener {
	
	private TextView btnTitleLeft;
	private TextView tvTitle;
	private TextView btnTitleRight;
	
	private ApplyProgressQueryBean.QueryLoanStateInfo loanInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_information_details);
		// This has to be read before bindDetails, which checks it for null.
		loanInfo = (ApplyProgressQueryBean.QueryLoanStateInfo) getIntent().getSerializableExtra("contract");

		//标题栏
		initTitleBar();
		//显示数据
		bindDetails();
		
	}

	/**初始化标题栏控件*/
	private void initTitleBar() {
		// 初始化标题栏控件
		btnTitleLeft = (TextView) findViewById(R.id.btn_title_left);
		tvTitle = (TextView) findViewById(R.id.tv_title_text);
		btnTitleRight = (TextView) findViewById(R.id.btn_title_right);
		
		btnTitleLeft.setOnClickListener(this);
		
		tvTitle.setText("贷款信息详情");
		
		// INVISIBLE, unlike GONE, keeps the button's space, so the title layout does not shift.
		btnTitleRight.setVisibility(View.INVISIBLE);
	}

	/**绑定数据*/
	private void bindDetails() {
		//申请编号
		TextView tvApplyNo = (TextView) findViewById(R.id.tv_shenqinnumber);
		//身份证号
		TextView tvIdCard = (TextView) findViewById(R.id.tv_idcard);
		//姓名
		TextView tvName = (TextView) findViewById(R.id.tv_name);
		//申请日期
		TextView tvApplyTime = (TextView) findViewById(R.id.tv_shenqingtime);
		//申请金额
		TextView tvAmount = (TextView) findViewById(R.id.tv_amount);
		//申请期数
		TextView tvDate = (TextView) findViewById(R.id.tv_date);
		//申请状态
		TextView tvState = (TextView) findViewById(R.id.tv_state);
		//放款状态
		TextView tvLoanState = (TextView) findViewById(R.id.tv_fangkuanstate);
		//还款状态
		TextView tvRepayState = (TextView) findViewById(R.id.tv_huankuanstate);
		
		if(loanInfo != null){
			tvApplyNo.setText(loanInfo.applCde);
			tvIdCard.setText(loanInfo.idNo);
			tvName.setText(loanInfo.custName);
			tvApplyTime.setText(loanInfo.applyDt);
			// The amount and the term get unit suffixes, so an applyAmt of 5000 and an applyTnr of
			// 12 show as "5000元" and "12个月".
			tvAmount.setText(loanInfo.applyAmt+"元");
			tvDate.setText(loanInfo.applyTnr+"个月");
			//状态的转换
			if("000".equals(loanInfo.state)){
				// These are the same seven state codes as on the progress screen; an unlisted code
				// leaves the layout text.
				tvState.setText("待发起");
			}else if("111".equals(loanInfo.state)){
				tvState.setText("审批中");
			}else if("990".equals(loanInfo.state)){
				tvState.setText("取消");
			}else if("991".equals(loanInfo.state)){
				tvState.setText("追回");
			}else if("992".equals(loanInfo.state)){
				tvState.setText("打回");
			}else if("997".equals(loanInfo.state)){
				tvState.setText("通过");
			}else if("998".equals(loanInfo.state)){
				tvState.setText("否决");
			}
			//放款状态的转换
			if("Y".equals(loanInfo.actvStr)){
				// Only "Y" counts as disbursed here, so null or any other actvStr shows as not
				// disbursed.
				tvLoanState.setText("已放款");
			}else{
				tvLoanState.setText("未放款");
			}
			//还款状态的转换
			if("SETL".equals(loanInfo.loanDebtSts)){
				// Only a loanDebtSts of "SETL" reads as repaid; any other value, null included,
				// reads as not repaid.
				tvRepayState.setText("已还款");
			}else{
				tvRepayState.setText("未还款");
			}
		}
		
	}

	/**
	 * 标题栏控件点击回调
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:// 返回按钮;
			// The back button only closes the screen and sets no result.
			finish();
			break;

		default:
			break;
		}
	}
	
}
