/*
 * Shows fixed-term investment records in one of three row layouts chosen by status code. Codes
 * "100", "101", "102" and "107" are active, any other non-empty code is finished, and an empty or
 * null status gets a blank row. getView reuses rows through holders kept in the view tag and fills
 * them from the record, toggling the expiry block and the payment label by status. setStatusText
 * then writes the status label. Only status "100" gets a click listener: a ToBuyClickListener that
 * uses this adapter's context to open the purchase screen.
 */
package com.evvotro.xzqb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.InvestentTerminalBean;
import com.evvotro.xzqb.util.MoneyFormatter;

import java.util.List;

/**
 * 定期投资记录列表的适配器
 */
public class TerminalInvestmentAdapter extends BaseAdapter {
    private static final String TAG = "MyBuyTerminalListViewAdapter";
    private static final int TYPE_REGULAR = 0;
    private static final int TYPE_REGULAR_OVER = 1;
    private static final int TYPE_EMPTY = 2;
    /**
     * Left package-visible so that ToBuyClickListener can start an activity from it.
     */
    Context context;
    List<InvestentTerminalBean.Data.DataEntity.RegularLoansEntity> loans;


    public TerminalInvestmentAdapter(List<InvestentTerminalBean.Data.DataEntity.RegularLoansEntity> list, Context context) {
        this.context = context;
        this.loans = list;
    }


    @Override
    public int getCount() {
        return loans.size();
    }

    @Override
    public Object getItem(int position) {
        return loans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct TYPE_ values returned by getItemViewType.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Examples: "102" gives TYPE_REGULAR, "105" gives TYPE_REGULAR_OVER, and "" or null gives
        // TYPE_EMPTY.
        String status = loans.get(position).status;
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("100") || status.equals("101") || status.equals("102") || status.equals("107")) {
                return TYPE_REGULAR;
            }
            return TYPE_REGULAR_OVER;
        }
        return TYPE_EMPTY;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_REGULAR:
                RegularHolder regularHolder;
                if (convertView == null) {
                    regularHolder = new RegularHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_investment_regular_loan, null);
                    regularHolder.title = (TextView) convertView.findViewById(R.id.terminal_name);
                    regularHolder.statusLabel = (TextView) convertView.findViewById(R.id.terminal_label);
                    regularHolder.investAmount = (TextView) convertView.findViewById(R.id.terminal_invest_amount);
                    regularHolder.investInterest = (TextView) convertView.findViewById(R.id.terminal_invest_interest);
                    regularHolder.interestText = (TextView) convertView.findViewById(R.id.terminal_invest_interest_text);
                    regularHolder.paymentLabel = (TextView) convertView.findViewById(R.id.payment_and_full_scale);
                    regularHolder.expireLayout = (LinearLayout) convertView.findViewById(R.id.terminal_expire_lly);
                    regularHolder.expireDate = (TextView) convertView.findViewById(R.id.terminal_expire_data);
                    convertView.setTag(regularHolder);
                } else {
                    regularHolder = (RegularHolder) convertView.getTag();
                }
                InvestentTerminalBean.Data.DataEntity.RegularLoansEntity loan = (InvestentTerminalBean.Data.DataEntity.RegularLoansEntity) getItem(position);
                regularHolder.title.setText(loan.loanName);
                // Amounts here go straight to MoneyFormatter with no two-decimal rounding step.
                regularHolder.investAmount.setText(MoneyFormatter.formatMoney(loan.investAmount));
                regularHolder.investInterest.setText(MoneyFormatter.formatMoney(loan.investInterest));
                String status = loan.status;
                // For status "102" the expiry block is shown with dueDate and the payment label is
                // hidden. For "100", "101" and "107" the reverse holds.
                regularHolder.expireLayout.setVisibility(status.equals("102") ? View.VISIBLE : View.GONE);
                regularHolder.expireDate.setText(status.equals("102") ? loan.dueDate : "");
                regularHolder.paymentLabel.setVisibility(status.equals("102") ? View.GONE : View.VISIBLE);
                // "101" shows "待计息", "107" shows "处理中", and anything else shows "去支付". Among
                // active codes, "else" can only be "100", or "102", whose label is hidden anyway.
                regularHolder.paymentLabel.setText(status.equals("101") ? "待计息" : status.equals("107") ? "处理中" : "去支付");
                regularHolder.paymentLabel.setTextColor(status.equals("100") ? Color.parseColor("#ce3d3d")
                        : Color.parseColor("#333333"));
                regularHolder.paymentLabel.setBackgroundResource(status.equals("100") ?
                        R.drawable.red_frame : R.drawable.red_frame_else);
                // Clearing the listener for other statuses matters because a recycled row may
                // still hold the listener of an earlier "100" row, which points at a different
                // loan.
                regularHolder.paymentLabel.setOnClickListener(status.equals("100") ? new ToBuyClickListener(this, loan) : null);

                setStatusText(status, regularHolder.statusLabel);
                break;
            case TYPE_REGULAR_OVER:
                RegularOverHolder overHolder;
                if (convertView == null) {
                    overHolder = new RegularOverHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_investment_regular_loan_over, null);
                    overHolder.title = (TextView) convertView.findViewById(R.id.terminal_name);
                    overHolder.statusLabel = (TextView) convertView.findViewById(R.id.terminal_label);
                    overHolder.investAmount = (TextView) convertView.findViewById(R.id.terminal_invest_amount);
                    overHolder.investInterest = (TextView) convertView.findViewById(R.id.terminal_invest_interest);
                    overHolder.interestText = (TextView) convertView.findViewById(R.id.terminal_invest_interest_text);
                    overHolder.paymentLabel = (TextView) convertView.findViewById(R.id.payment_and_full_scale);
                    overHolder.expireLayout = (LinearLayout) convertView.findViewById(R.id.terminal_expire_lly);
                    overHolder.expireDate = (TextView) convertView.findViewById(R.id.terminal_expire_data);
                    convertView.setTag(overHolder);
                } else {
                    overHolder = (RegularOverHolder) convertView.getTag();
                }
                InvestentTerminalBean.Data.DataEntity.RegularLoansEntity overLoan = (InvestentTerminalBean.Data.DataEntity.RegularLoansEntity) getItem(position);
                overHolder.title.setText(overLoan.loanName);
                overHolder.investAmount.setText(MoneyFormatter.formatMoney(overLoan.investAmount));
                overHolder.investInterest.setText(MoneyFormatter.formatMoney(overLoan.investInterest));
                String str = overLoan.status;
                // Only "103" labels the income as actual; every other finished code labels it as
                // expected.
                overHolder.interestText.setText(str.equals("103") ? "实际收益(元)" : "预期收益(元)");
                // The label is visible only for "105" and "106". Its text is "抢完了" for "105" and
                // "交易取消" otherwise; the text is also set while the label is hidden.
                overHolder.paymentLabel.setVisibility(str.equals("105") || str.equals("106") ? View.VISIBLE : View.GONE);
                overHolder.paymentLabel.setText(str.equals("105") ? "抢完了" : "交易取消");
                // The expiry block with dueDate appears only for "103" and "104".
                overHolder.expireLayout.setVisibility(str.equals("103") || str.equals("104") ? View.VISIBLE : View.GONE);
                overHolder.expireDate.setText(str.equals("103") || str.equals("104") ? overLoan.dueDate : "");
                setStatusText(str, overHolder.statusLabel);
                break;
            default:
                // A record without a status gets an empty row.
                if (convertView == null) {
                    // This type has no holder and nothing to bind, so a recycled view is returned
                    // unchanged.
                    convertView = new View(context);
                }
                break;
        }


        return convertView;
    }

    /**
     * Exactly one branch matches each known code. "103" to "106" set only the text; those codes
     * arrive only from finished rows, where this method never changes the colour, so the layout's
     * colour stays. Unknown codes leave the label untouched.
     */
    private void setStatusText(String status, TextView statusLabel) {
        if (status.equals("100")) {
            statusLabel.setText("待支付 >");
            statusLabel.setTextColor(Color.parseColor("#333333"));
        }

        if (status.equals("101")) {
            statusLabel.setText("待计息 >");
            statusLabel.setTextColor(Color.parseColor("#333333"));
        }
        if (status.equals("102")) {
            statusLabel.setText("理财中 >");
            statusLabel.setTextColor(Color.parseColor("#2699B2"));
        }
        if (status.equals("103")) {
            statusLabel.setText("赎回成功");
        }
        if (status.equals("104")) {
            statusLabel.setText("赎回失败");
        }
        if (status.equals("105")) {
            statusLabel.setText("抢完了");
        }
        if (status.equals("106")) {
            statusLabel.setText("交易取消");
        }

        if (status.equals("107")) {
            statusLabel.setText("处理中 >");
            statusLabel.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Cached in the row's tag so the view lookups run once per inflated row.
     */
    class RegularHolder {
        TextView title, statusLabel, investAmount, investInterest, interestText, paymentLabel, expireDate;
        LinearLayout expireLayout;
    }

    class RegularOverHolder {
        TextView title, statusLabel, investAmount, investInterest, interestText, paymentLabel, expireDate;
        LinearLayout expireLayout;
    }
}
