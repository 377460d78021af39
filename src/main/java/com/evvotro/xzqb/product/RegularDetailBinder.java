/*
 * Fills the BuyRegularDetails screen from a RegularLoansEntity delivered as loaded data, and wires
 * its buttons to listeners in this package. Fields common to every state are set first: order
 * number, interest figures, rate, amount, value date and full-date row. The activity's state
 * string then decides which extra texts and listeners apply: "理财中", "未付款", or "已付款"/"处理中". Each
 * listener gets this binder and the entity and reaches the screen through binder.activity.
 */
package com.evvotro.xzqb.product;

import android.view.View;

import com.evvotro.xzqb.bean.BuyRegularDetailsBean;
import com.evvotro.xzqb.util.MoneyFormatter;

class RegularDetailBinder implements DataCallback {
    final BuyRegularDetails activity;

    RegularDetailBinder(BuyRegularDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(Object response) {
        // The response must be a RegularLoansEntity; any other type makes this cast throw
        // ClassCastException.
        BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity data = (BuyRegularDetailsBean.Data.DataEntity.RegularLoansEntity) response;
        activity.orderNumber.setText(data.getTradeOrderId() + "");
        activity.earningsNumber.setText(MoneyFormatter.formatDisplay(String.valueOf(data.getCurrentInterest())));
        activity.accumulativeTotalNumber.setText(MoneyFormatter.formatDisplay(String.valueOf(data.getDueInterest())));
        activity.estimatedAnnualReturn.setText(MoneyFormatter.formatDisplay(String.valueOf(data.getAnnualInterestRate())) + "%");
        activity.totalSubscriptionAmount.setText(MoneyFormatter.formatDisplay(String.valueOf(data.getInvestAmount())));
        if (data.getValueDate() != null && !data.getValueDate().isEmpty()) {
            activity.interestWayText.setText(data.getValueDate());
        } else {
            activity.interestWayText.setText("待计息");
        }
        // getCalInterestMode() must be non-null. Mode "1" hides the full-date row and its divider
        // line, and any other value shows both.
        if (data.getCalInterestMode().equals("1")) {
            activity.fullDateLayout.setVisibility(View.GONE);
            activity.fullDateLine.setVisibility(View.GONE);
        } else {
            activity.fullDateLayout.setVisibility(View.VISIBLE);
            activity.fullDateLine.setVisibility(View.VISIBLE);
        }

        // The three state checks compare against distinct strings, so at most one branch runs. An
        // unrecognised state leaves only the common fields set.
        if (activity.state.equals("理财中")) {
            activity.titleText.setText(data.getLoanName());
            // A repay type other than 1, 2 or 3 leaves text3Way unchanged, and only type 1 also
            // relabels the right button.
            if (data.getRepayType() == 1) {
                activity.text3Way.setText("按月付息，到期还本");
                activity.rightButton.setText("回款计划");
            }
            if (data.getRepayType() == 2) {
                activity.text3Way.setText("一次性还本付息");
            }
            if (data.getRepayType() == 3) {
                activity.text3Way.setText("每日返息");
            }
            activity.text4Way.setText(data.getDueDate() + "");
            activity.text5Way.setText(data.getFinanceDate() + "天");

            // The right button and the repayment-schedule row both open RepaymentSchedule with the
            // same extras.
            activity.rightButton.setOnClickListener(new RepaymentScheduleListener(this, data));
            activity.repaymentScheduleLayout.setOnClickListener(new RepaymentScheduleListener2(this, data));


            activity.dayText1.setText(data.getLeftDays() + "");
            activity.dayText2.setText(data.getLeftDays() + "");
            activity.text1Way.setText(MoneyFormatter.formatDisplay(String.valueOf(data.getGiftmoneyAmount())));
            activity.text2Way.setText(MoneyFormatter.formatDisplay(String.valueOf(data.getActualPayAmount())));
            activity.titleLayout.setOnClickListener(new TerminalClickListener(this, data));
            activity.buyDateText.setText(data.getInvestTime());
            activity.fullDateText.setText(data.getFullTime());
        }
        if (activity.state.equals("未付款")) {
            // For unpaid orders text3Way shows the finance term in days instead of the repay type.
            activity.text3Way.setText(data.getFinanceDate() + "天");
            // Cancel goes through a status update (RedeemClickListener2), while payment starts a
            // new purchase (BuyAgainClickListener).
            activity.cancelButton.setOnClickListener(new RedeemClickListener2(this, data));
            activity.paymentButton.setOnClickListener(new BuyAgainClickListener(this, data));
        }
        if (activity.state.equals("已付款") || activity.state.equals("处理中")) {
            activity.titleText.setText(data.getLoanName());
            if (data.getRepayType() == 1) {
                activity.text3Way.setText("按月付息，到期还本");
            }
            if (data.getRepayType() == 2) {
                activity.text3Way.setText("一次性还本付息");
            }
            if (data.getRepayType() == 3) {
                activity.text3Way.setText("每日返息");
            }
            activity.text4Way.setText("待计息");
            activity.text5Way.setText(data.getFinanceDate() + "天");
            activity.text1Way.setText(MoneyFormatter.formatDisplay(String.valueOf(data.getGiftmoneyAmount())));
            activity.text2Way.setText(MoneyFormatter.formatDisplay(String.valueOf(data.getActualPayAmount())));
            activity.titleLayout.setOnClickListener(new TerminalClickListener2(this, data));
            activity.buyDateText.setText(data.getInvestTime());
            // financeStatus must parse as an integer, or parseInt throws NumberFormatException.
            // Values below 400 show "未满标": for example 399 shows it, while 400 shows the full
            // time.
            if (Integer.parseInt(activity.financeStatus) < 400) {
                activity.fullDateText.setText("未满标");
            } else {
                activity.fullDateText.setText(data.getFullTime());
            }

        }

    }
}
