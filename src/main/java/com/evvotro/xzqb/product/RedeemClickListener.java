/*
 * On click, opens RedeemHuoqibaoActivity for the entity bound by CurrentDetailsBinder. The
 * invested amount is passed under the "amount" extra after reformatting.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evvotro.xzqb.bean.BuyCurrentDetailsBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.MoneyFormatter;
import com.evvotro.xzqb.util.ToastUtil;

class RedeemClickListener implements View.OnClickListener{

	final CurrentDetailsBinder presenter;
	final BuyCurrentDetailsBean.Data.DataEntity.DemandTreasureLoansEntity entity;
	
	RedeemClickListener(CurrentDetailsBinder presenter,BuyCurrentDetailsBean.Data.DataEntity.DemandTreasureLoansEntity entity){
		this.presenter = presenter;
		this.entity = entity;
	}
	
	
	@Override
	public void onClick(View v) {
		
		// 赎回 并传递用户总资金
		String totalAmount = presenter.details.decimalFormat
				.format(entity.getInvestAmount());
		if (!TextUtils.isEmpty(totalAmount)) {
			// The amount goes through decimalFormat, back to a double, then through
			// MoneyFormatter.formatAmount. The extra therefore holds the formatter's text, not the
			// raw value.
			double amounts = Double.parseDouble(totalAmount);
			totalAmount = MoneyFormatter.formatAmount("" + amounts);
			LogUtil.verbose(presenter.details.TAG, "总金额:" + totalAmount);
			Intent intent = new Intent(presenter.details,RedeemHuoqibaoActivity.class);
			intent.putExtra("amount", totalAmount);
			
			presenter.details.startActivity(intent);
		} else {
			ToastUtil.showToast(presenter.details, "当前网络不稳定，请稍后再试");
		}
		
	}
	

}
