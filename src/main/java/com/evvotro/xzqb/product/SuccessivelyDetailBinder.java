/*
 * Fills BuySuccessivelyLitreDetails from a CurrentLoansEntity delivered as loaded data and wires
 * its buttons according to the activity's state. Amounts and rates are set first. Paid or
 * processing orders then get a closed-period notice on the redeem button, "理财中" orders get early
 * redemption, and "未付款" orders get cancel and pay handlers. Repay type, due date, success date,
 * title and the title click are set for every state.
 */
package com.evvotro.xzqb.product;

import com.evvotro.xzqb.bean.BuySuccessivelyDetailsBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.MoneyFormatter;

class SuccessivelyDetailBinder implements DataCallback {
    final BuySuccessivelyLitreDetails activity;

    SuccessivelyDetailBinder(BuySuccessivelyLitreDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(Object response) {
        // A response that is not a CurrentLoansEntity makes this cast throw ClassCastException.
        BuySuccessivelyDetailsBean.Data.DataEntity.CurrentLoansEntity data = (BuySuccessivelyDetailsBean.Data.DataEntity.CurrentLoansEntity) response;
        LogUtil.log("测试", data.getLoanName());
        activity.orderNumber.setText(data.getTradeOrderId() + "");
        activity.earningsNumber.setText(MoneyFormatter.formatDisplay(String.valueOf(data.getCurrentInterest())));
        activity.accumulativeTotalNumber.setText(MoneyFormatter.formatDisplay(String.valueOf(data.getDueInterest())));
        // Both rates keep their fractions without trailing zeros: 5.8 and 9.0 show as "5.8~9%".
        activity.estimatedAnnualReturn.setText(MoneyFormatter.formatDisplay(String.valueOf(data.getLeastrate())) + "~" + MoneyFormatter.formatDisplay(String.valueOf(data.getMostrate())) + "%");
        activity.totalSubscriptionAmount.setText(MoneyFormatter.formatDisplay(String.valueOf(data.getInvestAmount())));
        // The closed-period text is written only when a value exists, so a null or empty value
        // leaves whatever the view already showed.
        if (data.getClosureTermValue() != null && !data.getClosureTermValue().isEmpty()) {
            activity.closedPeriodText.setText(data.getClosureTermValue() + "天");
        }

        if (activity.state.equals("已付款") || activity.state.equals("处理中")) {
            activity.textTv3Way.setText(data.getSuccessDate());
            activity.btRedemption.setOnClickListener(new ClosurePeriodDialogListener(this));
        }
        if (activity.state.equals("理财中")) {
            activity.dayText1.setText(data.getLeftDays() + "");
            activity.dayText2.setText(data.getLeftDays() + "");
            activity.textTv3Way.setText(data.getSuccessDate());
            // The same redeem button gets the closed-period dialog for paid orders and the server
            // check for "理财中" orders. Its behaviour depends on the state at bind time.
            activity.btRedemption.setOnClickListener(new EarlyRedeemClickListener(this, data));

        }
        if (data.getRepayType() == 1) {
            activity.textTv1Way.setText("按月付息，到期还本");
        }
        if (data.getRepayType() == 2) {
            activity.textTv1Way.setText("一次性还本付息");
        }
        if (data.getRepayType() == 3) {
            activity.textTv1Way.setText("每日返息");
        }
        activity.textTv2Way.setText(data.getDueDate());
        // This runs for every state, so the success date is shown even when no state branch
        // matched.
        activity.textTv3Way.setText(data.getSuccessDate());
        activity.titleText.setText(data.getLoanName());
        activity.titleLayout.setOnClickListener(new AliveDetailClickListener(this, data));
        if (activity.state.equals("未付款")) {
            activity.btCancel.setOnClickListener(new SuccessivelyRedeemClickListener(this, data));
            activity.btPayment.setOnClickListener(new SuccessivelyBuyAgainListener(this, data));
        }
    }
}
