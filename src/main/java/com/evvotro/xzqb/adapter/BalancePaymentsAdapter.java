/*
 * Shows a paged history of account money movements, with a type label, a signed and coloured
 * amount and a formatted time on each row. Callers replace the rows with setData for the first
 * page and append later pages with addData, and both refresh the list. Row views are reused
 * through a ViewHolder kept in the view tag. The items field and the constructor come from the
 * imported BaseListAdapter.
 */
package com.evvotro.xzqb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.BalancePaymentsBean;
import com.evvotro.xzqb.util.DateFormatter;
import com.evvotro.xzqb.util.MoneyFormatter;
import com.evvotro.xzqb.widget.BaseListAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class BalancePaymentsAdapter extends BaseListAdapter<BalancePaymentsBean.BalancePaymentsBeanItem> {

    public BalancePaymentsAdapter(Context context, List<BalancePaymentsBean.BalancePaymentsBeanItem> items) {
        super(context, items);
    }

    /** Shows the first page: the list replaces the rows. */
    public void setData(List<BalancePaymentsBean.BalancePaymentsBeanItem> data) {
        // The caller's list object is stored as is, so a later addData appends into that same
        // list.
        items = data;
        notifyDataSetChanged();
    }

    /** Appends a further page. */
    public void addData(List<BalancePaymentsBean.BalancePaymentsBeanItem> data) {
        // Needs a non-null, modifiable list from the constructor or setData, because addAll on a
        // null or fixed-size list throws.
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            // With a null parent, the inflated row's root layout parameters are not taken from the
            // list view.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_activity_balance_payments, null, false);
            holder = new ViewHolder();
            // 关联子View到视图树上
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_left_money_Tip);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_left_money_num);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            // 将Holder的引用放入视图树
            convertView.setTag(holder);
        } else {
            // 直接取出Holder的引用
            holder = (ViewHolder) convertView.getTag();
        }
        final BalancePaymentsBean.BalancePaymentsBeanItem item = items.get(position);
        // Types 0, 2 and 3 add money and show a red "+". Types 1 and 4 remove money and show a
        // "-". Other codes clear the amount text.
        switch (item.getTilteType()) {
            case 0: //充值
            case 2: //回款
            case 3:// 体验金收益
                holder.amountText.setText("+" + formatAmount(String.valueOf(item.getAmount())) + "元");
                holder.amountText.setTextColor(Color.parseColor("#CB5251"));
                break;
            case 1: //投资
            case 4:// 提现
                holder.amountText.setText("-" + formatAmount(String.valueOf(item.getAmount())) + "元");
                holder.amountText.setTextColor(Color.parseColor("#007D8E"));
                break;
            default:
                holder.amountText.setText("");
                break;
        }
        // The time is always set, so a recycled row never keeps the previous time.
        holder.timeText.setText(DateFormatter.format(item.getTime()));
        holder.typeText.setText(typeLabel(item.getTilteType()));


        return convertView;
    }

    /**
     * Parses the amount text back into a Number and returns its toString. The pattern only guides
     * parsing and does no rounding. Parse gives a Long for integral values and a Double otherwise,
     * so "100.0" becomes "100" and "12.345" stays "12.345". Any parse failure is logged and yields
     * an empty string.
     */
    private String formatAmount(String amt) {
        String formatted = "";
        DecimalFormat decimalFormat;
        try {
            if (MoneyFormatter.isWholeNumber(amt)) {
                decimalFormat = new DecimalFormat("0");
                formatted = decimalFormat.parse(amt).toString();
            } else {
                decimalFormat = new DecimalFormat("0.00");
                formatted = decimalFormat.parse(amt).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * Uses the same type codes as the amount switch in getView; any other code keeps the default
     * unknown-type label.
     */
    private String typeLabel(int type) {
        String typeLabel = "未知类型";
        switch (type) {
            case 0: //充值
                typeLabel = "充值";
                break;
            case 1: //投资
                typeLabel = "投资";
                break;
            case 2: //回款
                typeLabel = "回款";
                break;
            case 3: //体验金收益
                typeLabel = "体验金收益";
                break;
            case 4:// 提现
                typeLabel = "提现";
                break;
        }
        return typeLabel;
    }

    /**
     * Caches the row's child views so binding skips repeated findViewById calls.
     */
    private class ViewHolder {
        TextView typeText;
        TextView amountText;
        TextView timeText;
    }

}
