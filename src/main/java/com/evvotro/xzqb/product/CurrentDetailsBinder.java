/*
 * Fills the BuyCurrentDetails screen when its data arrives through DataCallback.onDataLoaded. The
 * object is cast to a DemandTreasureLoansEntity, and its interest, rate, amount, repay type and
 * due date are formatted into the screen's text views. The binder then attaches the redeem, join
 * and transaction-record click listeners, handing them itself and the entity so they can reach the
 * screen and its figures.
 */
package com.evvotro.xzqb.product;

import android.view.View;

import com.evvotro.xzqb.bean.BuyCurrentDetailsBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.MoneyFormatter;

class CurrentDetailsBinder implements DataCallback{

	final BuyCurrentDetails details;
	
	CurrentDetailsBinder(BuyCurrentDetails details){
		this.details = details;
	}
	
	@Override
	public void onDataLoaded(Object object) {
		// The interface passes a plain Object, so the caller must supply this entity type.
		// Anything else throws ClassCastException here.
		final BuyCurrentDetailsBean.Data.DataEntity.DemandTreasureLoansEntity beans = (BuyCurrentDetailsBean.Data.DataEntity.DemandTreasureLoansEntity) object;
		LogUtil.i("打印bean类测试", beans.getLoanName() + "");
		// 昨日收益
		details.earningsView.setText(MoneyFormatter
				.formatDisplay(String.valueOf(beans.getYesterdayInterest())));
		// 累计盈利
		details.totalIncomeView.setText(MoneyFormatter.formatDisplay(details.decimalFormat.format(beans.getInvestInterest())));
		// 年化收益率
		details.annualReturnView.setText(MoneyFormatter
				.formatDisplay(String.valueOf(beans.getAnnualInterestRate()))
				+ "%");
		// 出借总额
		details.subscriptionAmountView.setText(MoneyFormatter
				.formatDisplay(details.decimalFormat.format(beans.getInvestAmount())));
		// 还款方式
		details.repayWayView.setText(beans.getRepayType());
		// 到期日期
		details.arrivalDateView.setText(beans.getDueDate());

		// 状态为1时显示加入按钮
		if("1".equals(beans.getStatus())){
			details.buyingButton.setVisibility(View.VISIBLE);
		}else{
			details.buyingButton.setVisibility(View.GONE);
		}
		
		// 赎回
		details.takeOutButton.setOnClickListener(new RedeemClickListener(this,beans));
		
		// 加入
		details.buyingButton.setOnClickListener(new AliveBaoClickListener(this));
		
		// Each load replaces the three listeners, and the new ones hold the latest entity. Redeem
		// and record screens therefore see the amounts from the most recent load.
		details.rightButton.setOnClickListener(new TransactionRecordClickListener(this,beans));
		
	}

}
