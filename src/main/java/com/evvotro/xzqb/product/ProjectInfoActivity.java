/*
 * Shows the project information screen for a loan passed in through the launching intent.
 * initViews runs after the layout views are bound: it reads the loan, shows one of two scroll
 * panels by loan type, and attaches listeners that call back into this activity to open agreement
 * pages. onResume and onPause report the page start and end to the analytics agent in matching
 * pairs.
 */
package com.evvotro.xzqb.product;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.LoanInfoBean;
import com.evvotro.xzqb.util.LogUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 项目信息页面
 */
@EActivity(R.layout.activity_product_project_information)
public class ProjectInfoActivity extends BaseActivity
{
	private static final String TAG = "ProjectInfoActivity";
	@ViewById
	protected TextView titleView;
	@ViewById
	protected TextView backButton;
	@ViewById
	protected TextView rightButton;
	// 项目信息
	private LoanInfoBean loanInfo;
	// 标的类型
	private String loanType;
	private TextView terminalText;
	private TextView earlyRedemptionText;

	/**
	 * 初始化页面
	 */
	@AfterViews
	protected void initViews()
	{
		titleView.setText("项目信息");
		rightButton.setVisibility(View.GONE);

		// 获取项目信息
		loanInfo = (LoanInfoBean) getIntent().getSerializableExtra("loanitem");
		loanType = loanInfo.data.data.loanType;
		LogUtil.i(TAG, "loanType:" + loanType);

		ScrollView sl_live = (ScrollView) findViewById(R.id.sl_live);
		ScrollView sl_stable = (ScrollView) findViewById(R.id.sl_stable);

		// Only loan type "0" shows the stable panel; any other value, null included, shows the
		// live panel.
		if ("0".equals(loanType))
		{
			sl_live.setVisibility(View.GONE);
			sl_stable.setVisibility(View.VISIBLE);
		}
		else
		{
			sl_live.setVisibility(View.VISIBLE);
			sl_stable.setVisibility(View.GONE);
		}

		terminalText = (TextView) findViewById(R.id.tv_terminal);
		earlyRedemptionText = (TextView) findViewById(R.id.tv_early_redemption);

		terminalText.setOnClickListener(new ProjectInfoProtocolClickListener(this));
		earlyRedemptionText.setOnClickListener(new ProjectInfoRedeemNoticeClickListener(this));
	}

	private void reserved()
	{
	}

	/**
	 * 标题栏点击监听,返回按钮的监听
	 */
	@Click(R.id.btn_title_left)
	protected void onBackClick(View view)
	{
		// Only the left title button id finishes the screen; any other view routed here does
		// nothing.
		switch (view.getId())
		{
			case R.id.btn_title_left:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 重写onResume,MobclickAgent统计页面
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("ProjectInfoActivity");
	}

	/**
	 * 重写onPause,MobclickAgent统计页面
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("ProjectInfoActivity");
	}
	
}
