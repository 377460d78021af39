/*
 * Timer task that PayResultHandler schedules 5 seconds after a successful payment, run on the
 * Timer's own thread. It reads the first stored card number, bankCardNumber0, from the "userInfo"
 * preferences. With no stored card it queries bank card info first; otherwise it hides loading.
 * Both paths then call tenderWithBalance.
 */
package com.evvotro.xzqb.product;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.TimerTask;

class BankCardCheckTask extends TimerTask	{
final PayResultHandler handler;


		BankCardCheckTask(PayResultHandler buyActivityNew){
			this.handler = buyActivityNew;
		}
		
		@Override
		public void run()
		{
			com.evvotro.xzqb.util.LogUtil.log("BuyActivityNew", "已经等待等待5秒了");
			SharedPreferences userInfo = handler.activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			String bankNumber = userInfo.getString("bankCardNumber0","");
			if(TextUtils.isEmpty(bankNumber)){
				com.evvotro.xzqb.util.LogUtil.log("BuyActivityNew","本地银行卡为空,则去绑卡");
				handler.activity.queryBankCardInfo();
				handler.activity.tenderWithBalance();
			}
			else
			{
				handler.activity.hideLoading();
				handler.activity.tenderWithBalance();

			}
		}
	
	}
