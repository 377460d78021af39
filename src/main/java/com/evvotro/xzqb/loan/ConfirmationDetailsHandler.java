/*
 * Applies the results that the confirmation listeners post to the confirmation details screen, on
 * the handler's thread. What 2 fills the text views from activity.loanConfirmation, which
 * ConfirmationQueryListener sets before posting. What 4 shows a success dialog. What 1, 3 and 5
 * toast a text carried in obj, and what 0 stores obj as activity.extraValue.
 */
package com.evvotro.xzqb.loan;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.util.MoneyToChinese;

import java.math.BigDecimal;

class ConfirmationDetailsHandler extends Handler {
	final ApprovedConfirmationDetailsAcitivity activity;

	ConfirmationDetailsHandler(ApprovedConfirmationDetailsAcitivity acitivity) {
		this.activity = acitivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 5:
			String mess2 = (String) message.obj;
			Toast.makeText(activity.getApplicationContext(), mess2,
					Toast.LENGTH_LONG).show();
			break;

		case 4:

			activity.showDialog(activity, true, "提示", "确认成功！");

			break;
		case 3:
			String mess1 = (String) message.obj;
			Toast.makeText(activity.getApplicationContext(), mess1,
					Toast.LENGTH_LONG).show();
			break;
		case 2:

			// Case 2 reads the activity field, not message.obj; a null confirmation leaves every
			// view as it was.
			if (activity.loanConfirmation.data.confirmation != null) {
				// The repayment method is shown as one-time principal repayment whenever a
				// confirmation exists, whatever its fields hold.
				activity.loanWayView.setText("一次还本");
				if (activity.loanConfirmation.data.confirmation.requestId != null
						&& !activity.loanConfirmation.data.confirmation.requestId
								.equals("")) {
					// The contract number is HT plus the request id before its first hyphen, so
					// 123-45 shows HT123; an id without a hyphen leaves the view unchanged.
					if (activity.loanConfirmation.data.confirmation.requestId
							.contains("-")) {
						int index = activity.loanConfirmation.data.confirmation.requestId
								.indexOf("-");
						activity.contractNumberView

								.setText("HT"
										+ activity.loanConfirmation.data.confirmation.requestId
												.substring(0, index));
					}

				}
				// Each null field sets its view to an empty string, so no value from an earlier
				// message stays on screen.
				if (activity.loanConfirmation.data.confirmation.name != null) {
					activity.borrowerNameView
							.setText(activity.loanConfirmation.data.confirmation.name);
				} else {
					activity.borrowerNameView.setText("");
				}

				if (activity.loanConfirmation.data.confirmation.idCard != null) {
					activity.idCardView
							.setText(activity.loanConfirmation.data.confirmation.idCard);
				} else {
					activity.idCardView.setText("");
				}

				if (activity.loanConfirmation.data.confirmation.payName != null) {
					activity.lenderNameView
							.setText(activity.loanConfirmation.data.confirmation.payName);
				} else {
					activity.lenderNameView.setText("");
				}

				if (activity.loanConfirmation.data.confirmation.payBankNo != null) {
					activity.lenderAccountView
							.setText(activity.loanConfirmation.data.confirmation.payBankNo);
				} else {
					activity.lenderAccountView.setText("");
				}

				if (activity.loanConfirmation.data.confirmation.amount != null) {
					activity.lendAmountView
							.setText(activity.loanConfirmation.data.confirmation.amount
									+ "元");
				} else {
					activity.lendAmountView.setText("");
				}
				if (activity.loanConfirmation.data.confirmation.amount != null) {

					// new BigDecimal needs amount to be a plain decimal string such as 5000.00 to
					// build the capital-letter form.
					String upAmount = MoneyToChinese
							.toChineseCapital(new BigDecimal(
									activity.loanConfirmation.data.confirmation.amount));
					activity.loanAmountView.setText(upAmount);
				} else {
					activity.loanAmountView.setText("");
				}
				if (activity.loanConfirmation.data.confirmation.termCount != null) {
					activity.loanDateView
							.setText(activity.loanConfirmation.data.confirmation.termCount
									+ "个月");
				} else {
					activity.loanDateView.setText("");
				}

				// monthlyAmountView is filled from contractStatus with the yuan suffix.
				if (activity.loanConfirmation.data.confirmation.contractStatus != null) {
					activity.monthlyAmountView
							.setText(activity.loanConfirmation.data.confirmation.contractStatus
									+ "元");
				} else {
					activity.monthlyAmountView.setText("");
				}

			}

			break;

		case 1:

			String mess = (String) message.obj;

			Toast.makeText(activity.getApplicationContext(), mess,
					Toast.LENGTH_LONG).show();
			break;
		// 获取extra值
		case 0:

			activity.extraValue = (String) message.obj;
			break;
		}
	}

	private double rateValue;
	private double amountValue;

}
