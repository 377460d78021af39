/*
 * Draws a repayment timeline with one row per plan entry, each showing a date, an amount, a status
 * and an icon. Unpaid rows use one colour and icon set, paid rows another, and the first row hides
 * its connecting line. The last row can add a line for interest from the raising period, using the
 * single raiseAmount given to the constructor. Each branch sets every property the other sets, so
 * recycled rows keep no stale look.
 */
package com.evvotro.xzqb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.RepaymentBean;

import java.util.List;

public class RepaymentScheduleAdapter extends BaseAdapter {
    private Context context;
    private List<RepaymentBean.DataEntity.RepayPlanListEntity> repayPlans;
    /**
     * Shown only on the last row and only when non-zero. It prints with Double's toString, so 12.5
     * shows as "12.5" and 10 shows as "10.0".
     */
    private double raiseAmount;

    public RepaymentScheduleAdapter(Context context, List<RepaymentBean.DataEntity.RepayPlanListEntity> repayPlans, double raiseAmount) {
        this.context = context;
        this.repayPlans = repayPlans;
        this.raiseAmount = raiseAmount;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read on every call and also decides which
        // row is last.
        return repayPlans.size();
    }

    @Override
    public Object getItem(int position) {
        return repayPlans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.item_repayment_schedule, null);
            holder.line = (TextView) convertView.findViewById(R.id.repayment_item_line);
            holder.dateText = (TextView) convertView.findViewById(R.id.repayment_item_date);
            holder.statusText = (TextView) convertView.findViewById(R.id.repayment_item_text);
            holder.moneyText = (TextView) convertView.findViewById(R.id.repayment_item_money);
            holder.icon = (ImageView) convertView.findViewById(R.id.repayment_item_img);
            holder.raiseText = convertView.findViewById(R.id.raise_item_text);
            holder.raiseMoneyText = convertView.findViewById(R.id.raise_item_money);
            holder.raiseLayout = convertView.findViewById(R.id.raise_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An isRepaid value of 0 takes the unpaid style, and any other value takes the paid one.
        if (repayPlans.get(position).getIsRepaid() == 0) {
            holder.line.setBackgroundColor(Color.parseColor("#819aa1"));
            holder.dateText.setText(repayPlans.get(position).getRepayDate());
            holder.dateText.setTextColor(Color.parseColor("#819aa1"));
            holder.moneyText.setText(repayPlans.get(position).getRepayAmout() + "");
            holder.moneyText.setTextColor(Color.parseColor("#819aa1"));
            holder.icon.setImageResource(R.drawable.icon_repayment_unrevert);
            holder.statusText.setTextColor(Color.parseColor("#819aa1"));
            // The first row has no line above it, and when unpaid its status label differs from
            // the label on later rows.
            if (position == 0) {
                holder.line.setVisibility(View.GONE);
                    holder.statusText.setText("待还本息");
            } else {
                holder.line.setVisibility(View.VISIBLE);
                    holder.statusText.setText("待还息");
            }
            // 如果是最后一期，显示募集期待还息
            holder.raiseLayout.setVisibility(position == repayPlans.size() - 1 && raiseAmount != 0 ? View.VISIBLE : View.GONE);
            holder.raiseText.setTextColor(Color.parseColor("#819aa1"));
            holder.raiseMoneyText.setTextColor(Color.parseColor("#819aa1"));
            holder.raiseText.setText("募集期待还息");
            holder.raiseMoneyText.setText(raiseAmount + "");

        } else {
            if (position == 0) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            // Uses the same last-row test as the unpaid branch: for a plan of 3 entries and
            // raiseAmount 5.0, only position 2 shows the extra line.
            holder.raiseLayout.setVisibility(position == repayPlans.size() - 1 && raiseAmount != 0 ? View.VISIBLE : View.GONE);
            holder.raiseText.setTextColor(Color.parseColor("#CDB881"));
            holder.raiseMoneyText.setTextColor(Color.parseColor("#CDB881"));
            holder.raiseText.setText("募集期已还息");
            holder.raiseMoneyText.setText(raiseAmount+"");
            holder.line.setBackgroundColor(Color.parseColor("#CDB881"));
            holder.dateText.setText(repayPlans.get(position).getRepayDate());
            holder.dateText.setTextColor(Color.parseColor("#CDB881"));
            holder.moneyText.setText(repayPlans.get(position).getRepayAmout() + "");
            holder.moneyText.setTextColor(Color.parseColor("#CDB881"));
            holder.icon.setImageResource(R.drawable.icon_repayment_revert);
            holder.statusText.setText("已还息");
            holder.statusText.setTextColor(Color.parseColor("#CDB881"));
        }
        return convertView;
    }

    /**
     * Caches the row's child views so binding skips repeated findViewById calls.
     */
    class ViewHolder {
        TextView line, dateText, statusText, moneyText;
        ImageView icon;
        LinearLayout raiseLayout;
        TextView raiseText, raiseMoneyText;
    }
}
