/*
 * On click, opens CurrentTransactionRecord from the details screen held by CurrentDetailsBinder,
 * passing the entity's invested amount.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.bean.BuyCurrentDetailsBean;

class TransactionRecordClickListener implements View.OnClickListener{

	final CurrentDetailsBinder presenter;
	final BuyCurrentDetailsBean.Data.DataEntity.DemandTreasureLoansEntity entity;
	
	TransactionRecordClickListener(CurrentDetailsBinder presenter,BuyCurrentDetailsBean.Data.DataEntity.DemandTreasureLoansEntity entity){
		this.presenter = presenter;
		this.entity = entity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(presenter.details,
				CurrentTransactionRecord.class);
		// The amount is sent as a string under "tv_investAmount". It is built by plain
		// concatenation, not through decimalFormat as the redeem path does.
		intent.putExtra("tv_investAmount", entity.getInvestAmount()+"");
		
		presenter.details.startActivity(intent);
		
	}

}
