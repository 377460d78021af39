/*
 * Shows current-type investment records as one list built from two lists, with demand entries
 * first and current-loan entries after them. Positions past the first list are shifted down by its
 * size. getItemViewType picks one of four row layouts from the position and the record's status
 * code. getView then inflates or reuses the matching view, using a holder cached in its tag, and
 * fills it with formatted amounts. Active and finished loan rows have the same fields, and both
 * pass their status to setStatusLabel, which sets the label's text, colour and background.
 * getCount calls size() on both lists, so neither may be null.
 */
package com.evvotro.xzqb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.InvestentCurrentBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.MoneyFormatter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 活期投资记录列表的适配器
 */
public class CurrentInvestmentAdapter extends BaseAdapter {

    /**
     * View type numbers must stay within 0..3, because getViewTypeCount returns 4 and ListView
     * keeps one recycle pool per type.
     */
    private static final int TYPE_DEMAND = 0;
    private static final int TYPE_UP = 1;
    private static final int TYPE_UP_OVER = 2;
    private static final int TYPE_UNKNOWN = 3;
    /**
     * Second part of the combined list: element i here appears at position demandLoans.size() + i.
     */
    private List<InvestentCurrentBean.DataEntity.Data.CurrentLoansEntity> currentLoans;
    /**
     * First part of the combined list, occupying positions 0 to demandLoans.size() - 1.
     */
    private List<InvestentCurrentBean.DataEntity.Data.DemandTreasureLoansEntity> demandLoans;

    /**
     * Rounds parsed amounts to exactly two decimals before MoneyFormatter sees them, e.g. "12.5"
     * becomes "12.50".
     */
    private DecimalFormat decimalFormat;
    private Context context;

    public CurrentInvestmentAdapter(Context context, List<InvestentCurrentBean.DataEntity.Data.DemandTreasureLoansEntity> demandTreasureLoans,
                                    List<InvestentCurrentBean.DataEntity.Data.CurrentLoansEntity> currentLoans) {
        this.context = context;
        this.demandLoans = demandTreasureLoans;
        this.currentLoans = currentLoans;
        decimalFormat = new DecimalFormat("0.00");
    }

    @Override
    public int getCount() {
        // With 2 demand records and 3 current records the list shows 5 rows.
        return demandLoans.size() + currentLoans.size();
    }

    @Override
    public Object getItem(int position) {
        // Position mapping example with 2 demand records: position 1 returns demandLoans.get(1),
        // and position 3 returns currentLoans.get(3 - 2), which is currentLoans.get(1).
        if (position >= 0 && position < demandLoans.size()) {
            return demandLoans.get(position);
        }
        return currentLoans.get(position - demandLoans.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < demandLoans.size()) {
            return TYPE_DEMAND;
        }
        // Statuses "100", "101", "102" and "107" use the active layout, and any other non-empty
        // code uses the finished layout. An empty or null status is logged and gets TYPE_UNKNOWN.
        String status = currentLoans.get(position - demandLoans.size()).status;
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("100") || status.equals("101") || status.equals("102") || status.equals("107")) {
                return TYPE_UP;
            }
            return TYPE_UP_OVER;
        }

        LogUtil.log("MyBuyCurrentListViewAdapter", "status is null");
        return TYPE_UNKNOWN;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct TYPE_ values so that every type returned above has its
        // own recycle pool.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView only hands back a convertView that was created for the same view type, so each
        // case can cast the tag to its own holder class.
        switch (getItemViewType(position)) {
            case TYPE_DEMAND:
                CurrentLoanHolder holder;
                if (convertView == null) {
                    holder = new CurrentLoanHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_investment_curr_loan, null);
                    holder.title = (TextView) convertView.findViewById(R.id.investement_title);
                    holder.rateText = (TextView) convertView.findViewById(R.id.investent_money_number);
                    holder.percentSign = (TextView) convertView.findViewById(R.id.investent_money_number_baifenhao);
                    holder.incomeLabel = (TextView) convertView.findViewById(R.id.investent_money_text);
                    holder.investAmount = (TextView) convertView.findViewById(R.id.to_invest_number);
                    holder.finalMoney = (TextView) convertView.findViewById(R.id.final_money_num);
                    convertView.setTag(holder);
                } else {
                    holder = (CurrentLoanHolder) convertView.getTag();
                }
                InvestentCurrentBean.DataEntity.Data.DemandTreasureLoansEntity item = (InvestentCurrentBean.DataEntity.Data.DemandTreasureLoansEntity) getItem(position);
                // The demand title has " >" appended, while the loan rows below show the bare
                // name.
                holder.title.setText(item.loanName + " >");
                // Amounts arrive as strings: each is parsed to double, rounded by decimalFormat,
                // then passed to MoneyFormatter. A null or non-numeric string throws at
                // parseDouble.
                holder.investAmount.setText(MoneyFormatter.formatMoney(decimalFormat.format(Double.parseDouble(item.investAmount))));
                holder.finalMoney.setText(MoneyFormatter.formatMoney(decimalFormat.format(Double.parseDouble(item.investInterest))));
                // The headline depends on yesterday's income. If its formatted text equals "0",
                // the row shows the annual rate with the percent sign visible. Otherwise it shows
                // yesterday's income in yuan and hides the percent sign. Both branches set the
                // visibility, because a recycled row may carry the other state.
                String str = decimalFormat.format(Double.parseDouble(item.yesterdayInterest));
                if (MoneyFormatter.formatMoney(str).equals("0")) {
                    holder.incomeLabel.setText("预期年化收益");
                    holder.rateText.setText(MoneyFormatter.formatMoney(item.annualInterestRate));
                    holder.percentSign.setVisibility(View.VISIBLE);
                } else {
                    holder.incomeLabel.setText("昨日收益(元)");
                    holder.rateText.setText(MoneyFormatter.formatMoney(item.yesterdayInterest));
                    holder.percentSign.setVisibility(View.GONE);
                }
                break;
            case TYPE_UP:
                UpLoanHolder upLoanHolder;
                if (convertView == null) {
                    upLoanHolder = new UpLoanHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_investment_up_loan, null);
                    upLoanHolder.title = (TextView) convertView.findViewById(R.id.investement_title);
                    upLoanHolder.statusLabel = (TextView) convertView.findViewById(R.id.title_label);
                    upLoanHolder.receiveAmount = (TextView) convertView.findViewById(R.id.investent_money_number);
                    upLoanHolder.investAmount = (TextView) convertView.findViewById(R.id.to_invest_number);
                    upLoanHolder.finalMoney = (TextView) convertView.findViewById(R.id.final_money_num);
                    convertView.setTag(upLoanHolder);
                } else {
                    upLoanHolder = (UpLoanHolder) convertView.getTag();
                }
                InvestentCurrentBean.DataEntity.Data.CurrentLoansEntity upItem = (InvestentCurrentBean.DataEntity.Data.CurrentLoansEntity) getItem(position);
                upLoanHolder.title.setText(upItem.loanName);
                // receiveAmount goes to MoneyFormatter as received, without the two-decimal
                // rounding applied to the invest amount and interest.
                upLoanHolder.receiveAmount.setText(MoneyFormatter.formatMoney(upItem.receiveAmount));
                upLoanHolder.investAmount.setText(MoneyFormatter.formatMoney(decimalFormat.format(Double.parseDouble(upItem.investAmount))));
                upLoanHolder.finalMoney.setText(MoneyFormatter.formatMoney(decimalFormat.format(Double.parseDouble(upItem.investInterest))));
                // getItemViewType guarantees this status is one of "100", "101", "102" or "107",
                // so setStatusLabel always finds a match here.
                setStatusLabel(upItem.status, upLoanHolder.statusLabel);
                break;
            case TYPE_UP_OVER:
                UpLoanOverHolder overHolder;
                if (convertView == null) {
                    overHolder = new UpLoanOverHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_investment_up_loan_over, null);
                    overHolder.title = (TextView) convertView.findViewById(R.id.investement_title);
                    overHolder.statusLabel = (TextView) convertView.findViewById(R.id.title_label);
                    overHolder.receiveAmount = (TextView) convertView.findViewById(R.id.investent_money_number);
                    overHolder.investAmount = (TextView) convertView.findViewById(R.id.to_invest_number);
                    overHolder.finalMoney = (TextView) convertView.findViewById(R.id.final_money_num);
                    convertView.setTag(overHolder);
                } else {
                    overHolder = (UpLoanOverHolder) convertView.getTag();
                }
                InvestentCurrentBean.DataEntity.Data.CurrentLoansEntity overItem = (InvestentCurrentBean.DataEntity.Data.CurrentLoansEntity) getItem(position);
                overHolder.title.setText(overItem.loanName);
                overHolder.receiveAmount.setText(MoneyFormatter.formatMoney(overItem.receiveAmount));
                overHolder.investAmount.setText(MoneyFormatter.formatMoney(decimalFormat.format(Double.parseDouble(overItem.investAmount))));
                overHolder.finalMoney.setText(MoneyFormatter.formatMoney(decimalFormat.format(Double.parseDouble(overItem.investInterest))));
                // This status is any non-empty code outside the active set. Only "103" to "106"
                // change the label, so other codes leave whatever text the layout or a previously
                // bound row gave it.
                setStatusLabel(overItem.status, overHolder.statusLabel);
                break;
            default:
                // A record without a status gets an empty row.
                if (convertView == null) {
                    // This type has no holder and nothing to bind, so a recycled view is returned
                    // as it is.
                    convertView = new View(context);
                }
                break;
        }
        return convertView;
    }

    /**
     * The checks are independent ifs, but the codes are distinct, so at most one branch runs.
     * status must be non-null, which getView ensures by calling this method only for view types
     * derived from a non-empty status.
     */
    private void setStatusLabel(String status, TextView statusLabel) {

        if (status.equals("100")) {
            statusLabel.setText("待支付>");
            statusLabel.setTextColor(Color.parseColor("#CE3D3D"));
            statusLabel.setBackgroundResource(R.drawable.obligation);
        }

        if (status.equals("101")) {
            statusLabel.setText("待计息>");
            statusLabel.setTextColor(Color.parseColor("#819aa1"));
            statusLabel.setBackgroundResource(R.drawable.payment_bleck);
        }
        if (status.equals("102")) {
            statusLabel.setText("理财中>");
            statusLabel.setTextColor(Color.parseColor("#2699B2"));
            statusLabel.setBackgroundResource(R.drawable.financing_blue);
        }
        if (status.equals("103")) {
            statusLabel.setText("赎回成功");
            statusLabel.setTextColor(Color.parseColor("#bac1ca"));
            statusLabel.setBackgroundResource(R.drawable.payment_gray);
        }
        if (status.equals("104")) {
            statusLabel.setText("赎回失败");
            statusLabel.setTextColor(Color.parseColor("#bac1ca"));
            statusLabel.setBackgroundResource(R.drawable.payment_gray);
        }
        if (status.equals("105")) {
            statusLabel.setText("抢完了");
            statusLabel.setTextColor(Color.parseColor("#bac1ca"));
            statusLabel.setBackgroundResource(R.drawable.payment_gray);
        }
        if (status.equals("106")) {
            statusLabel.setText("交易取消");
            statusLabel.setTextColor(Color.parseColor("#bac1ca"));
            statusLabel.setBackgroundResource(R.drawable.payment_gray);
        }
        if (status.equals("107")) {
            statusLabel.setText("处理中>");
            statusLabel.setTextColor(Color.parseColor("#819aa1"));
            statusLabel.setBackgroundResource(R.drawable.payment_bleck);
        }
    }


    /**
     * Cached in the row's tag so that findViewById runs once per inflated view instead of on every
     * bind.
     */
    class CurrentLoanHolder {
        TextView title, rateText, percentSign, incomeLabel, investAmount, finalMoney;
    }

    /**
     * Has the same fields as UpLoanOverHolder but stays a separate class, so each layout's tag is
     * cast to its own type.
     */
    class UpLoanHolder {
        TextView title, statusLabel, receiveAmount, investAmount, finalMoney;
    }

    class UpLoanOverHolder {
        TextView title, statusLabel, receiveAmount, investAmount, finalMoney;
    }
}
