/*
 * Click handler for the pay button. It drops fast repeated clicks, then builds a fresh order
 * number and timestamps from one Date. It then takes one of three routes: saveBankCardInfo when a
 * card is bound, tenderWithBalance when rechargeAmount is "0", and otherwise a denied-permission
 * check before saveOrder. The last two routes mirror case 21 of BuyActivityNewHandler, including
 * the balanceSufficient flag that its case 13 reads later.
 */
package com.evvotro.xzqb.product;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

	class BuyClickListener implements android.view.View.OnClickListener
	{
		final BuyActivityNew activity;
	
		BuyClickListener(BuyActivityNew buyActivity)
		{
			this.activity = buyActivity;
		}
	


		@Override
		public void onClick(View v)
		{
			com.evvotro.xzqb.util.LogUtil.log("BuyActivityNew", "ONCLICK........................");
			// allowBack is cleared before the double-click check, so it changes even when the
			// click is dropped.
			activity.allowBack = false;
			boolean swif = com.evvotro.xzqb.util.NetworkUtil.isFastDoubleClick();
			if (!swif)
			{
				com.evvotro.xzqb.util.EventTracker.trackEvent("支付按钮-" + activity.trackSuffix, true);

				// Both formats use the same Date, so dtOrder (17 digits, to milliseconds) and
				// llTimeString (14 digits, to seconds) agree.
				SimpleDateFormat sdfs = new SimpleDateFormat("yyyyMMddHHmmss");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
				Date dates = new Date();
				activity.dtOrder = sdf.format(dates);
				activity.llTimeString = sdfs.format(dates);

				// The number is dtOrder, then "101001", then characters 8 to 12 of dtOrder (hour,
				// minute and the first seconds digit), then a generated code. At 12:30:45.678 the
				// middle slice is "12304".
				activity.orderNo = activity.dtOrder+"101001" + activity.dtOrder.substring(8, activity.dtOrder.length() - 4) + com.evvotro.xzqb.util.NetworkUtil.generateCode();

				com.evvotro.xzqb.util.LogUtil.info("BuyActivityNew", "订单号111:" + activity.orderNo + ",,,时间戳:" + activity.llTimeString + "tradOrderId:" + activity.tradeOrderId);
				// This log prints a variant that uses the whole tail from index 8; it is not
				// stored.
				com.evvotro.xzqb.util.LogUtil.info("BuyActivityNew", "订单号222:" + ( activity.dtOrder + "101001"+ activity.dtOrder.substring(8)) + ",,,时间戳:" + activity.llTimeString + "tradOrderId:" + activity.tradeOrderId);

				com.evvotro.xzqb.util.LogUtil.log("BuyActivityNew", "btn_buy:rechargeMoney" + activity.rechargeAmount);

				// With a bound card, saveBankCardInfo runs without checking the recharge amount.
				if (activity.bankCardBound)
				{
					activity.saveBankCardInfo();
				}
				else
				{
					if (activity.rechargeAmount.equals("0"))
					{
						com.evvotro.xzqb.util.LogUtil.log("BuyActivityNew", "直接使用余额购买");
						activity.balanceSufficient = false;
						activity.tenderWithBalance();
					}
					else
					{
						com.evvotro.xzqb.util.LogUtil.log("BuyActivityNew", "保存订单,走连连");
						activity.balanceSufficient = true;
						activity.grantedPermissions=com.evvotro.xzqb.util.PermissionUtil.findDeniedPermissions(activity,activity.requiredPermissions);
						if(null!=activity.grantedPermissions&&activity.grantedPermissions.size()>0)
						{
							com.evvotro.xzqb.util.PermissionUtil.showPermissionDialog(activity,new BuyPermissionCallback(this));
						}
						else{
							activity.saveOrder(activity.rechargeAmount);
							com.evvotro.xzqb.util.LogUtil.debug("BuyActivityNew","saveOrder read phone state permission granted.");
						}
					}
				}
			}

		}

	}
