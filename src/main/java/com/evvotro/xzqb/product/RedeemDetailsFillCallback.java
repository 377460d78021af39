/*
 * Fills the redemption details screen from one regular-loan record delivered to onDataLoaded,
 * writing each field into a text view held by the activity. The caller must pass a
 * RegularLoansEntity, because the object is cast without a check, and the activity's views and
 * state text must already be set.
 */
package com.evvotro.xzqb.product;

import com.evvotro.xzqb.bean.BuyRegularDetailsBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.MoneyFormatter;

class RedeemDetailsFillCallback implements DataCallback
{
	final RedeemDetailsActivity activity;

	RedeemDetailsFillCallback(RedeemDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDataLoaded(Object parsedData)
	{
		BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity regularData = (BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity) parsedData;

		LogUtil.e(activity.logTag,"regularData:" + regularData.toString());
		activity.dealNumber.setText("交易单号" + regularData.getTradeOrderId());
		activity.dealStart.setText(activity.state);
		activity.productName.setText(regularData.getLoanName());
		// Rate, red packet, actual payment and repayment amounts go through MoneyFormatter, but
		// the purchase amount is shown as plain String.valueOf text, so their formats can differ.
		activity.rateOfInterest.setText(MoneyFormatter.format(String.valueOf(regularData.getAnnualInterestRate())) + "%");
		activity.investmentTimeLimit.setText(regularData.getFinanceDate() + "天");
		activity.purchaseAmount.setText(String.valueOf(regularData.getInvestAmount()));
		activity.redPacket.setText(MoneyFormatter.format(String.valueOf(regularData.getGiftmoneyAmount())));
		activity.practicalPay.setText(MoneyFormatter.format(String.valueOf(regularData.getActualPayAmount())));
		activity.buyTime.setText(regularData.getInvestTime());
		// Concatenating with an empty string turns the due date into text, whatever its declared
		// type.
		activity.endDate.setText(regularData.getDueDate() + "" );
		activity.returnedMoneyAmount.setText(MoneyFormatter.format(String.valueOf(regularData.getRepayAmount())));
		activity.startDate.setText(regularData.getValueDate());
		activity.returnedMoneyDate.setText(regularData.getRepayDate());
	}
}
