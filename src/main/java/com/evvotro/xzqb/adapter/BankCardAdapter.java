/*
 * Lists bank cards, one row per entry in the given list, showing a name, an icon and single, daily
 * and monthly limit texts. Rows reuse their inflated views through a ViewHolder kept in the view
 * tag. Glide loads each icon from its URL into the row's ImageView.
 */
package com.evvotro.xzqb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.ChooseBankBean;

import java.util.ArrayList;

public class BankCardAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ChooseBankBean.BankCardInfo> bankCards;
    private static final String TAG = "SupportBankAdapter";

    public BankCardAdapter(Context context, ArrayList<ChooseBankBean.BankCardInfo> bankCards) {
        this.context = context;
        this.bankCards = bankCards;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read on every call.
        return bankCards.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_bank_info, null);
            holder.bankNameText = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.singleAmtText = (TextView) convertView.findViewById(R.id.tv_single_amt);
            holder.dayAmtText = (TextView) convertView.findViewById(R.id.tv_day_amt);
            holder.monthAmtText = (TextView) convertView.findViewById(R.id.tv_month_amt);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_bank_cion);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The name is set on every bind, so a recycled row never keeps another bank's name.
        holder.bankNameText.setText(bankCards.get(position).bank_name);

        // Empty or null limit strings clear this TextView.
        if (!TextUtils.isEmpty(bankCards.get(position).single_amt))
            holder.singleAmtText.setText(bankCards.get(position).single_amt);
        else
            holder.singleAmtText.setText("");

        // Writes the day and month limits only when they are non-empty; the writes after the icon
        // load then set both again.
        if (!TextUtils.isEmpty(bankCards.get(position).day_amt))
            holder.dayAmtText.setText(bankCards.get(position).day_amt);

        if (!TextUtils.isEmpty(bankCards.get(position).month_amt))
            holder.monthAmtText.setText(bankCards.get(position).month_amt);

        // Glide ties the load to the context's lifecycle, and on a reused row the new request
        // replaces any pending one for the same ImageView.
        Glide.with(context).load(bankCards.get(position).iconUrl).into(holder.iconImage);

        // These two writes run for every row and set the final day and month texts from the raw
        // fields, whatever the emptiness checks above did.
        holder.dayAmtText.setText(bankCards.get(position).day_amt);
        holder.monthAmtText.setText(bankCards.get(position).month_amt);

        return convertView;
    }

    /**
     * Caches the row's child views so binding skips repeated findViewById calls.
     */
    class ViewHolder {
        TextView bankNameText, singleAmtText, dayAmtText, monthAmtText;
        ImageView iconImage;
    }
}
