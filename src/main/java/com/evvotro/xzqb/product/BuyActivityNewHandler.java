/*
 * Handler for the purchase screen that turns Messages, keyed by msg.what, into UI updates and next
 * steps on the BuyActivityNew it holds. Several codes only toast a String from msg.obj. Others
 * carry beans (loan info, assets, bank limits, red bags, a saved order) whose values are copied
 * into activity fields. Some drive the purchase flow: 21 chooses between paying from balance and
 * saving an order, 13 and 12 leave the screen on success, and 9 clears the stored login and opens
 * LoginActivity. Codes 1 and 10 catch their own exceptions, so a malformed bean does not escape
 * the handler.
 */
package com.evvotro.xzqb.product;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.bean.RedBagListBean;
import com.evvotro.xzqb.bean.SaveTradeOrderBean;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.MoneyFormatter;
import com.evvotro.xzqb.util.ToastUtil;

	class BuyActivityNewHandler extends Handler
	{
		final BuyActivityNew activity;

		BuyActivityNewHandler( BuyActivityNew buyActivity)
		{
			activity = buyActivity;
		}

		@Override
		public void handleMessage(Message msg)
		{
		// There is no default branch, so codes not listed here (3, 4 and 16) are ignored.
		switch (msg.what)
		{
		case 21:
		{
			// A recharge amount of "0" means the purchase is paid straight from balance.
			// balanceSufficient is false on this path, so case 13 later shows a toast instead of
			// opening the confirmation screen.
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
				// The list returned by findDeniedPermissions is kept in grantedPermissions so
				// HandlerPermissionCallback can request exactly those permissions. saveOrder runs
				// only when that list is null or empty.
				activity.grantedPermissions=com.evvotro.xzqb.util.PermissionUtil.findDeniedPermissions(activity,activity.requiredPermissions);
				if(null!=activity.grantedPermissions&&activity.grantedPermissions.size()>0)
				{
					com.evvotro.xzqb.util.PermissionUtil.showPermissionDialog(activity,new HandlerPermissionCallback(this));
				}
				else{
					activity.saveOrder(activity.rechargeAmount);
					com.evvotro.xzqb.util.LogUtil.debug("BuyActivityNew","saveOrder read phone state permission granted.");
				}
			}
		}
		break;
		// Codes 22 and 20 share this toast branch.
		case 22:
		case 20:
		{
			String strr = (String) msg.obj;
			Toast.makeText(activity.getApplicationContext(), strr, Toast.LENGTH_SHORT).show();
		}
		break;
		case 19:
		{
			RedBagListBean rBean = (RedBagListBean) msg.obj;
			// The list is cached on the activity before the popup is shown, so later screens can
			// read it from redBagList.
			activity.redBagList = rBean.data.RedBagList;
			activity.showRedBagPopup(activity.redBagList);
		}
		break;
		case 18:
		{
			String strr = (String) msg.obj;
			Toast.makeText(activity.getApplicationContext(), strr, Toast.LENGTH_SHORT).show();
		}
		break;
		case 17:
		{
			BankCardInfoBean bean = (BankCardInfoBean) msg.obj;
			// The daily and single-transaction limits are only stored; nothing is displayed here.
			activity.dailyLimit = bean.data.day_amt;
			activity.singleLimit = bean.data.single_amt;
		}
		break;
		case 15:
		{
			String str = (String) msg.obj;
			Toast.makeText(activity.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
			activity.loadUserInfo();
		}
		break;
		case 14:
		{
			activity.loadUserInfo();
		}
		break;
		case 13:
		{
			activity.hideLoading();

			// balanceSufficient is true only on the save-order path set in case 21 or
			// BuyClickListener. Any open popup is dismissed before the activity finishes.
			if (activity.balanceSufficient)
			{
				Intent i = new Intent(activity, com.evvotro.xzqb.product.MakeSureBuyActivity.class);
				i.putExtra("loanName", activity.tvLoanName.getText().toString().trim());
				i.putExtra("loanMoney", activity.etBuyAmount.getText().toString().trim() + "元");
				if (null != activity.popupWindow)
				{
					if (activity.popupWindow.isShowing())
					{
						activity.popupWindow.dismiss();
					}
				}
				activity.finish();
				activity.startActivity(i);
			}
			else
			{
				com.evvotro.xzqb.util.LogUtil.log("BuyActivityNew", "余额投资失败");
				String str = (String) msg.obj;
				Toast.makeText(activity.getApplicationContext(), str, Toast.LENGTH_SHORT).show();

			}
		}
		break;

		case 12:
		{
			Toast.makeText(activity.getApplicationContext(), "恭喜您，购买成功", Toast.LENGTH_SHORT).show();
			String imgUrl = (String) msg.obj;
			Intent intent = new Intent(activity, BuySuccessAcitity.class);
			// The amount is formatted before it is passed on. The calInterestMode extra carries
			// minInvestAmount, which case 1 fills from the loan's calInterestMode.
			intent.putExtra("money", MoneyFormatter.format(activity.etBuyAmount.getText().toString().trim()));
			com.evvotro.xzqb.util.LogUtil.log("BuyActivityNew", "传给购买结果的参数为:" + activity.etBuyAmount.getText().toString().trim());
			intent.putExtra("loanType", activity.agreementType);
			intent.putExtra("calInterestMode", activity.minInvestAmount);
			intent.putExtra("imgUrl", imgUrl);
			activity.finish();
			activity.startActivity(intent);
		}
		break;

		case 11:
		{
			String str = (String) msg.obj;

			Toast.makeText(activity.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
		}
		break;
		case 10:
		{
			try
			{
				com.evvotro.xzqb.bean.MyassetsBean bean = (com.evvotro.xzqb.bean.MyassetsBean) msg.obj;
				// Any exception, such as a wrong obj type, is only printed, so the balance label
				// keeps its previous text.
				activity.balanceAmount = bean.data.availableBalance;
				activity.tvAccountMoney.setText(com.evvotro.xzqb.util.MoneyFormatter.formatAmount(activity.balanceAmount));
			}
			catch (Exception byActivityNew)
			{
				byActivityNew.printStackTrace();
			}
		}
		break;

		case 9:
		{

			activity.hideLoading();
			String str = (String) msg.obj;
			// Clearing userId and the gesture flag with commit writes them synchronously, so they
			// are stored before LoginActivity starts.
			SharedPreferences.Editor editor = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
			editor.putString("userId", "");
			editor.putBoolean("gesturepassword", false);
			editor.commit();
			ToastUtil.showToast(activity, str);
			Intent i = new Intent(activity, LoginActivity.class);
			activity.startActivity(i);
			activity.finish();

		}
		break;
		case 8:
		{
			String str = (String) msg.obj;
			Toast.makeText(activity.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
		}
		break;

		case 7:
		{
			SaveTradeOrderBean.Data data = (SaveTradeOrderBean.Data) msg.obj;
			// When the balance is not loaded yet, only the asset load is triggered and no popup
			// appears. Otherwise the red-bag popup appears only when both the balance and the
			// amount are non-empty and the order carries a non-null list.
			activity.tradeOrderId = data.tradeOrderId;
			String totalAmount = activity.etBuyAmount.getText().toString().trim();
			if (null == activity.balanceAmount || TextUtils.isEmpty(activity.balanceAmount))
			{
				activity.loadUserAsset();
			}
			else
			{
				com.evvotro.xzqb.util.LogUtil.log("BuyActivityNew", "余额:" + activity.balanceAmount + ",,购买总金额:" + totalAmount);
				if (!TextUtils.isEmpty(activity.balanceAmount) && !TextUtils.isEmpty(totalAmount))
				{
					if (null != data)
					{
						if (null != data.RedBagList)
						{
							activity.showRedBagPopup(data.RedBagList);
						}
					}
				}
			}
		}
		break;
		case 6:
		{
			String str = (String) msg.obj;
			Toast.makeText(activity.getApplicationContext(), "订单" + str, Toast.LENGTH_SHORT).show();
		}
		break;
		case 5:
		{
			activity.submitPayment();
		}
		break;
		case 2:
		{
			String str = (String) msg.obj;
			Toast.makeText(activity.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
		}
		break;
		case 1:
		{
			try
			{
				com.evvotro.xzqb.bean.LoanInfoBean bean = (com.evvotro.xzqb.bean.LoanInfoBean) msg.obj;
				activity.agreementType = bean.data.data.loanType;
				activity.trackSuffix = bean.data.data.title;
				activity.tvLoanName.setText(activity.trackSuffix);
				activity.dialogTitle = bean.data.data.termCount;

				// termUnit "1" to "4" picks day, week, month or year for the label, and fundAmount
				// holds the term in days using 1, 7, 30 or 365 per unit. For example, termCount
				// "3" with unit "3" gives "90". Any other unit leaves the label and fundAmount
				// unchanged, and a non-numeric termCount throws and is caught below.
				if ("1".equals(bean.data.data.termUnit))
				{
					activity.dialogSubtitle = "天";
					activity.tvDate.setText(bean.data.data.termCount + "天");
					activity.fundAmount = bean.data.data.termCount;
				}
				else if ("2".equals(bean.data.data.termUnit))
				{
					activity.dialogSubtitle = "周";
					activity.tvDate.setText(bean.data.data.termCount + "周");
					activity.fundAmount = "" + Integer.parseInt(bean.data.data.termCount) * 7;
				}
				else if ("3".equals(bean.data.data.termUnit))
				{
					activity.dialogSubtitle = "个月";
					activity.tvDate.setText(bean.data.data.termCount + "个月");
					activity.fundAmount = "" + Integer.parseInt(bean.data.data.termCount) * 30;
				}
				else if ("4".equals(bean.data.data.termUnit))
				{
					activity.dialogSubtitle = "年";
					activity.tvDate.setText(bean.data.data.termCount + "年");
					activity.fundAmount = "" + Integer.parseInt(bean.data.data.termCount) * 365;
				}

				// An investTopLimit of "0" means there is no upper bound, so only the minimum is
				// shown. Otherwise both limits are stored and shown as "begin~limit元".
				if ("0".equals(bean.data.data.investTopLimit))
				{
					activity.tvInvestName.setText("起投金额");
					activity.minAmount = bean.data.data.beginAmount;
					activity.tvMinAmount.setText(bean.data.data.beginAmount + "元");
				}
				else
				{
					activity.tvInvestName.setText("投资金额");

					activity.minAmount = bean.data.data.beginAmount;
					activity.maxAmount = bean.data.data.investTopLimit;
					activity.tvMinAmount.setText(MoneyFormatter.format(bean.data.data.beginAmount) + "~" + MoneyFormatter.format(bean.data.data.investTopLimit) + "元");

				}

				// Remaining amount is the loan total minus the amount already bid: 100000 − 64000
				// = 36000. When the amount was prefilled and investAmount is larger than this, a
				// dialog asks the user to cancel the order by hand.
				activity.currentAmount = Double.parseDouble(bean.data.data.amount) - Double.parseDouble(bean.data.data.biddingAmount);
				com.evvotro.xzqb.util.LogUtil.log("BuyActivityNew", "剩余金额:" + activity.currentAmount);
				if (activity.amountPrefilled)
				{
					if (activity.currentAmount < Double.parseDouble(activity.investAmount))
					{
						activity.showSingleAlertDialog(activity, false, "", "本标剩余金额已不足您所要购买的金额，请手动取消订单");
					}
				}
				activity.tvRemainderMoney.setText(MoneyFormatter.formatAmount("" + activity.currentAmount) + "元");

				com.evvotro.xzqb.util.LogUtil.info("BuyActivityNew", "第一次购买页面的loanType:" + activity.agreementType);
				// Type "0" shows one annual rate. Type "1" shows a min~max range and overwrites
				// the term text set above with an any-time access label.
				if ("0".equals(activity.agreementType))
				{
					activity.tvAgreement.setText("《示例应用-投资协议》");
					activity.tvAnnualRate.setText(MoneyFormatter.format(bean.data.data.annualInterestRate) + "%");
				}
				else if ("1".equals(activity.agreementType))
				{
					activity.tvDate.setText("随时存取");
					activity.tvAgreement.setText("《示例应用-投资协议》");
					activity.tvAnnualRate.setText(MoneyFormatter.format(bean.data.data.minRate) + "%~" + MoneyFormatter.format(bean.data.data.maxRate) + "%");
				}

				com.evvotro.xzqb.util.LogUtil.log("BuyActivityNew", "计算定期的收益");

				activity.stepAmount = bean.data.data.increaseAmount;
				activity.tvDizeng.setText(activity.stepAmount + "元");

				activity.interestRate = bean.data.data.interestRate;
				activity.minInvestAmount = bean.data.data.calInterestMode;
				activity.newbieFlag = bean.data.data.type;
				// For a newbie loan the hint and profit use investTopLimit. interestRate is
				// multiplied directly as a per-unit factor, for example 0.012 × 5000 = 60.
				if (!TextUtils.isEmpty(activity.newbieFlag) && "1".equals(activity.newbieFlag))
				{
					activity.etBuyAmount.setHint(MoneyFormatter.format(bean.data.data.investTopLimit) + "元");
					double profit = Double.parseDouble(activity.interestRate) * Double.parseDouble(bean.data.data.investTopLimit);
					activity.tvExpectedProfit.setText(MoneyFormatter.format("" + profit));
				}

				// The shown profit follows this priority: the prefilled amount, then the newbie
				// top limit, then a reference amount of 10000. For example, rate 0.012 gives 120
				// on the last branch. Only the prefilled branch saves the text into
				// expectedProfit.
				if (activity.amountPrefilled)
				{
					double buyMoney = Double.parseDouble(activity.etBuyAmount.getText().toString().trim());
					com.evvotro.xzqb.util.LogUtil.log("BuyActivityNew", "再支付金额" + buyMoney);
					double profit = buyMoney * Double.parseDouble(activity.interestRate);
					activity.tvExpectedProfit.setText(MoneyFormatter.format("" + profit));
					activity.expectedProfit = activity.tvExpectedProfit.getText().toString();
				}
				else if (!TextUtils.isEmpty(activity.newbieFlag) && "1".equals(activity.newbieFlag))
				{
					com.evvotro.xzqb.util.LogUtil.log("BuyActivityNew", "新手标");
					activity.etBuyAmount.setHint(MoneyFormatter.format(bean.data.data.investTopLimit) + "元");
					double rate = Double.parseDouble(activity.interestRate);
					activity.tvExpectedProfit.setText(MoneyFormatter.format("" + rate * Double.parseDouble(bean.data.data.investTopLimit)));

				}
				else
				{
					double profit = Double.parseDouble(activity.interestRate) * 10000;
					activity.tvExpectedProfit.setText(MoneyFormatter.format("" + profit));
				}


			activity.hideLoading();
			}
			catch (Exception byActivityNew)
			{
				// Loading is hidden here too, so a parse failure still clears the indicator.
				activity.hideLoading();

				byActivityNew.printStackTrace();
			}
		}
		break;
			}
		}
	}
