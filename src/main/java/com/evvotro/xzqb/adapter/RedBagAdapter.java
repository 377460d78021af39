/*
 * Shows red-packet cards for selection, each with a check image, a value, a description, validity
 * dates and a usage rule from a minimum amount and a day range. The use button is hidden on every
 * row. Each item's isChecked flag picks the check image, so callers change the selection by
 * toggling the flag and refreshing the list. Rows reuse their inflated views through a ViewHolder
 * kept in the view tag.
 */
package com.evvotro.xzqb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.RedBagBean;
import com.evvotro.xzqb.util.DateFormatter;
import com.evvotro.xzqb.util.MoneyFormatter;

import java.util.ArrayList;

public class RedBagAdapter extends BaseAdapter {
    /**
     * Public, and holds the caller's list object, so outside code can change items directly and
     * then call notifyDataSetChanged.
     */
    public ArrayList<RedBagBean> redBags;
    public Context context;

    public RedBagAdapter(Context context, ArrayList<RedBagBean> redBags) {
        this.redBags = redBags;
        this.context = context;
    }

    @Override
    public int getCount() {
        return redBags.size();
    }

    @Override
    public Object getItem(int position) {
        //返回与此适配器中的数据集中指定位置相关联的数据项
        return redBags.get(position);
    }

    @Override
    public long getItemId(int position) {
        //获取在列表中与指定索引对应的行id
        return position;
    }

    /**
     * All binding runs inside one try block. A parse failure on a row is logged, binding stops at
     * that step, texts not yet bound stay empty, and the row is still returned.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.red_packet_item222, null);
            holder.root = convertView.findViewById(R.id.red_packet_item_root);
            holder.titleText = (TextView) convertView.findViewById(R.id.red_wallet_title);

            holder.useButton = (TextView) convertView.findViewById(R.id.tv_btn_use);
            holder.usableTimeText = (TextView) convertView.findViewById(R.id.red_packet_usable_time);
            holder.lowestAmountText = (TextView) convertView.findViewById(R.id.lowestAmount_money_text);
            holder.moneyText = (TextView) convertView.findViewById(R.id.red_packet_money);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.my_head1_images);
            holder.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Clearing before the try block keeps a recycled row's old texts off a row whose later
        // parsing fails.
        holder.titleText.setText("");
        holder.moneyText.setText("");
        holder.usableTimeText.setText("");
        holder.lowestAmountText.setText("");
        try {
            // Visibility and image are set on every bind, so a recycled row never keeps another
            // item's selection mark.
            holder.checkImage.setVisibility(View.VISIBLE);
            if (redBags.get(position).isChecked) {
                holder.checkImage.setImageResource(R.drawable.rad_packet_off);
            } else {
                holder.checkImage.setImageResource(R.drawable.rad_packet_select);
            }

            // The dates arrive as numeric strings; a null or non-numeric value makes
            // Long.parseLong throw, which skips the remaining steps for this row.
            holder.beginDate = DateFormatter.format(Long.parseLong(redBags.get(position).beginDate));
            holder.endDate = DateFormatter.format(Long.parseLong(redBags.get(position).endDate)) + "";
            holder.moneyText.setText(MoneyFormatter.formatMoney(redBags.get(position).redBagDetailValue + ""));
            if (TextUtils.isEmpty(redBags.get(position).lowestMoney)) {
                holder.lowestMoney = "";
            } else {
                holder.lowestMoney = MoneyFormatter.formatAmount(redBags.get(position).lowestMoney);
            }

            // Hidden on every bind, so no recycled row shows the button.
            holder.useButton.setVisibility(View.GONE);
            holder.titleText.setText(redBags.get(position).descript
            );
            holder.usableTimeText.setText("有效期" + DateFormatter.formatDate(holder.beginDate) + "\u2015" + DateFormatter.formatDate(holder.endDate));
            // Equal bounds such as 7 and 7 give the only-7-days wording, and 7 and 30 give the
            // 7-days-and-up wording. A bad number stops binding here, leaving the usage rule
            // empty.
            int minNumDay = Integer.parseInt(redBags.get(position).minNumDay);
            int maxNumDay = Integer.parseInt(redBags.get(position).maxNumDay);
            String dateRangeTip = "";
            if (minNumDay == maxNumDay) {
                dateRangeTip = "仅" + minNumDay + "天";
            } else {
                dateRangeTip = minNumDay + "天及以上";
            }
            holder.lowestAmountText.setText("投资定期" + dateRangeTip + ">=" + holder.lowestMoney + "元可用");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the child views plus scratch strings that are rewritten on every bind.
     */
    public class ViewHolder {
        View root;
        TextView titleText, moneyText, usableTimeText, useButton, lowestAmountText, unitText;
        ImageView checkImage;
        String beginDate, endDate, lowestMoney;
    }
}
