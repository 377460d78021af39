/*
 * Renders loan details on the activity when the response listener posts them. For what 0 it stores
 * the LoanInfoBean on the activity, then fills the rate block, total and remaining amounts,
 * progress and buy button, up to four promotion tips, repayment and interest labels, background
 * image, expected earnings and title. It reads and writes activity fields directly, including
 * loanInfo, progressValue, canBuy, loading and newbieMark. What 1 shows a server message from obj,
 * and what 3 shows the activity's bitmap.
 */
package com.evvotro.xzqb.product;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.LoanInfoBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.MoneyFormatter;

import java.text.DecimalFormat;

class TerminalFragmHandler extends Handler
{
	final TerminalFragmActivity activity;

	TerminalFragmHandler(TerminalFragmActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				activity.loanInfo = (LoanInfoBean) msg.obj;
				// A bonus rate is considered only when ratevalue is non-empty and not "0".
				// Otherwise the plus sign, percent sign and bonus text are hidden, and only the
				// annual rate is shown.
				if (activity.loanInfo.data.data.ratevalue != null && !TextUtils.isEmpty(activity.loanInfo.data.data.ratevalue) && !"0".equals(activity.loanInfo.data.data.ratevalue))
				{
					String rateValue = MoneyFormatter.format(activity.loanInfo.data.data.ratevalue);
					// The formatted value is tested again, so a raw value that MoneyFormatter
					// turns into "0" also hides the bonus.
					if ("0".equals(rateValue))
					{
						activity.plusSignText.setVisibility(View.GONE);
						activity.percentSignText.setVisibility(View.GONE);
						activity.rateValueText.setVisibility(View.GONE);

						if (activity.loanInfo.data.data.annualInterestRate != null && !TextUtils.isEmpty(activity.loanInfo.data.data.annualInterestRate))
						{
							activity.annualRateText.setText(MoneyFormatter.format(activity.loanInfo.data.data.annualInterestRate));
						}
						else
						{
							activity.annualRateText.setText("");
						}
					}
					else
					{
						activity.plusSignText.setVisibility(View.VISIBLE);
						activity.percentSignText.setVisibility(View.VISIBLE);
						activity.rateValueText.setVisibility(View.VISIBLE);

						// The base rate shown is annualInterestRate minus ratevalue, and the bonus
						// is shown next to it. For "10" and "2", "8.0" is formatted as the base
						// rate and "2" as the bonus. annualInterestRate must parse as a number
						// here, because this branch skips the empty check used elsewhere.
						String rateSum = Double.toString(Double.parseDouble(activity.loanInfo.data.data.annualInterestRate) - Double.parseDouble(activity.loanInfo.data.data.ratevalue));

						activity.annualRateText.setText(MoneyFormatter.format(rateSum));
						activity.rateValueText.setText(MoneyFormatter.format(activity.loanInfo.data.data.ratevalue));
					}
				}
				else
				{
					activity.plusSignText.setVisibility(View.GONE);
					activity.percentSignText.setVisibility(View.GONE);
					activity.rateValueText.setVisibility(View.GONE);

					if (activity.loanInfo.data.data.annualInterestRate != null && !TextUtils.isEmpty(activity.loanInfo.data.data.annualInterestRate))
					{
						activity.annualRateText.setText(MoneyFormatter.format(activity.loanInfo.data.data.annualInterestRate));
					}
					else
					{
						activity.annualRateText.setText("");
					}
				}

				double getMoney = Double.parseDouble(activity.loanInfo.data.data.amount);
				// Whole amounts print without decimals, so 50000.0 shows as 50000. Fractional
				// amounts use grouping and two decimal places, so 1234.5 shows as 1,234.50 in the
				// default locale.
				if ((int) getMoney == getMoney)
				{
					activity.getMoneyText.setText((int) getMoney + "");
				}
				else
				{
					String format = "#,##0.00";
					DecimalFormat decimalFormat = new DecimalFormat(format);
					activity.getMoneyText.setText(decimalFormat.format(getMoney) + "");
				}

				double amount = Double.parseDouble(activity.loanInfo.data.data.amount);
				double biddingamount = Double.parseDouble(activity.loanInfo.data.data.biddingAmount);
				// The remaining amount is amount minus biddingAmount, shown as an integer when it
				// is whole. For 100000 and 35000.5 the cast gives 64999, which differs from
				// 64999.5, so the double text 64999.5 is shown.
				int availableMoney = (int) (amount - biddingamount);
				if (availableMoney == amount - biddingamount)
				{
					activity.availableMoneyText.setText(availableMoney + "");
				}
				else
				{
					activity.availableMoneyText.setText(amount - biddingamount + "");
				}

				if (!TextUtils.isEmpty(activity.loanInfo.data.data.status))
				{
					int stateCode = Integer.parseInt(activity.loanInfo.data.data.status);
					// The condition means stateCode is below 400. Lower codes keep buying open,
					// while 400 and above mark the loan as sold out.
					if (stateCode <= 400 && stateCode != 400)
					{
						/**
						 * 计算进度条
						 */
						activity.progressValue = Float.parseFloat(activity.loanInfo.data.data.biddingAmount) / Float.parseFloat(activity.loanInfo.data.data.amount);
						activity.progressText.setText((int) (activity.progressValue * 100) + "%");
						activity.progressBar.setProgressNumber((int) (activity.progressValue * 100));

						activity.buyNowButton.setEnabled(true);
						activity.buyNowButton.setText("立即赚钱");
						activity.buyNowButton.setBackgroundResource(R.drawable.btn_change_color);
					}
					else
					{
						activity.canBuy = false;
						activity.progressText.setText("100%");
						activity.progressBar.setProgress(0);
						activity.buyNowButton.setEnabled(false);
						activity.buyNowButton.setText("抢光了");
						activity.buyNowButton.setBackgroundResource(R.color.btn_bg_gray);
						// The loading flag lets the sold-out toast appear only once, because later
						// messages find the flag already set.
						if (!activity.loading)
						{
							Toast.makeText(activity, "抢光了！", Toast.LENGTH_LONG).show();
							activity.loading = true;
						}
					}
				}

				// 1
				if (TextUtils.isEmpty(activity.loanInfo.data.data.loanpromotioninfo1))
				{
					// Each of the first three tips hides or shows its separator along with it; the
					// fourth tip has no separator.
					activity.tip1Text.setVisibility(View.GONE);
					activity.separator1Text.setVisibility(View.GONE);
				}
				else
				{
					activity.tip1Text.setVisibility(View.VISIBLE);
					activity.separator1Text.setVisibility(View.VISIBLE);
					activity.tip1Text.setText(activity.loanInfo.data.data.loanpromotioninfo1);
				}

				// 2
				if (TextUtils.isEmpty(activity.loanInfo.data.data.loanpromotioninfo2))
				{
					activity.tip2Text.setVisibility(View.GONE);
					activity.separator2Text.setVisibility(View.GONE);
				}
				else
				{
					activity.tip2Text.setVisibility(View.VISIBLE);
					activity.separator2Text.setVisibility(View.VISIBLE);
					activity.tip2Text.setText(activity.loanInfo.data.data.loanpromotioninfo2);
				}

				// 3
				if (TextUtils.isEmpty(activity.loanInfo.data.data.loanpromotioninfo3))
				{
					activity.tip3Text.setVisibility(View.GONE);
					activity.separator3Text.setVisibility(View.GONE);
				}
				else
				{
					activity.tip3Text.setVisibility(View.VISIBLE);
					activity.separator3Text.setVisibility(View.VISIBLE);
					activity.tip3Text.setText(activity.loanInfo.data.data.loanpromotioninfo3);
				}

				// 4
				if (TextUtils.isEmpty(activity.loanInfo.data.data.loanpromotioninfo4))
				{
					activity.tip4Text.setVisibility(View.GONE);
				}
				else
				{
					activity.tip4Text.setVisibility(View.VISIBLE);
					activity.tip4Text.setText(activity.loanInfo.data.data.loanpromotioninfo4);
				}

				/**
				 * 填充还款方式和计息模式
				 */
				if (TextUtils.isEmpty(activity.loanInfo.data.data.repayType) || activity.loanInfo.data.data.repayType == null)
					activity.repayTypeText.setText("");
				else if ("1".equals(activity.loanInfo.data.data.repayType))
					activity.repayTypeText.setText("按月付息，到期还本");
				else if ("2".equals(activity.loanInfo.data.data.repayType))
					activity.repayTypeText.setText("一次性还本付息");

				// For both repayment type and interest mode, only codes "1" and "2" set a label.
				// An empty value clears the text, and any other code leaves the text view
				// unchanged.
				if (TextUtils.isEmpty(activity.loanInfo.data.data.calInterestMode) || activity.loanInfo.data.data.calInterestMode == null)
					activity.interestModeText.setText("");
				else if ("1".equals(activity.loanInfo.data.data.calInterestMode))
					activity.interestModeText.setText("次日计息");
				else if ("2".equals(activity.loanInfo.data.data.calInterestMode))
					activity.interestModeText.setText("满标次日计息");

				activity.newbieMark = activity.loanInfo.data.data.type;
				activity.bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// Glide loads the Android background image URL and shows the common background
				// drawable while loading and on failure.
				Glide.with(activity).load(activity.loanInfo.data.data.gdUrlAndroid).placeholder(activity.getResources().getDrawable(R.drawable.icon_common_bj)).error(activity.getResources().getDrawable(R.drawable.icon_common_bj)).into(activity.bgImageView);
				if (activity.loanInfo.data.data.interestRate != null)
				{
					// interestRate is scaled by 10000 before money formatting; for "0.08" the text
					// is formatted from 800.0.
					double prospectiveMoney = Double.parseDouble(activity.loanInfo.data.data.interestRate) * 10000;
					LogUtil.i("这是预期年化收益率的钱数", prospectiveMoney + "");
					String prospectiveMoneyStr = String.valueOf(prospectiveMoney);
					activity.prospectiveMoneyText.setText(MoneyFormatter.formatMoney(prospectiveMoneyStr));
				}
				else
				{
					activity.prospectiveMoneyText.setText("");
				}
				activity.titleText.setText(activity.loanInfo.data.data.title);
				break;
			case 1:
				String msgObj = (String) msg.obj;
				Toast.makeText(activity.getApplicationContext(), msgObj, Toast.LENGTH_LONG).show();
				break;
			// activity.bitmap must be set before a what 3 message is posted.
			case 3:
				activity.bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				activity.bgImageView.setImageBitmap(activity.bitmap);
				break;
			default:
				break;
		}
	}
}
