/*
 * Shows coupon cards with a value, a description, validity dates and a usage rule built from a
 * minimum amount and a day range. Cards in state 4 or 5 get the greyed style and a button with no
 * listener. All other states get the active style and a button that opens GiftLoans with the
 * coupon's day bounds. Styling walks the ViewHolder's fields by reflection and recolours every
 * TextView field, so renaming moneyText, unitText or useButton changes which views get special
 * colours.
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
import com.evvotro.xzqb.bean.CouponsReadPacket;
import com.evvotro.xzqb.util.DateFormatter;
import com.evvotro.xzqb.util.MoneyFormatter;

import java.lang.reflect.Field;
import java.util.List;

public class CouponsAdapter extends BaseAdapter {
    /**
     * The caller's list object is kept as is; getCount and getView read it on every call.
     */
    private List<CouponsReadPacket> coupons;
    private LayoutInflater inflater;
    /**
     * Package-private so GiftLoansClickListener can start its activity from this context.
     */
    Context context;

    public CouponsAdapter(Context context, List<CouponsReadPacket> coupons) {
        this.coupons = coupons;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.red_packet_item222, null);
            holder.root = convertView.findViewById(R.id.red_packet_item_root);
            holder.titleText = (TextView) convertView.findViewById(R.id.red_wallet_title);
            holder.usableTimeText = (TextView) convertView.findViewById(R.id.red_packet_usable_time);
            holder.lowestAmountText = (TextView) convertView.findViewById(R.id.lowestAmount_money_text);
            holder.moneyText = (TextView) convertView.findViewById(R.id.red_packet_money);
            holder.useButton = (TextView) convertView.findViewById(R.id.tv_btn_use);
            holder.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The holder's String fields are scratch values for this bind and are rewritten on every
        // call.
        holder.beginDate = DateFormatter.format(coupons.get(position).getBeginDate());
        holder.endDate = DateFormatter.format(coupons.get(position).getEndDate()) + "";
        holder.moneyText.setText(MoneyFormatter.formatMoney(coupons.get(position).getParValue() + ""));
        // An empty or null minimum amount shows nothing between ">=" and the unit in the usage
        // rule.
        if (TextUtils.isEmpty(coupons.get(position).getLowestAmount())) {
            holder.lowestAmount = "";
        } else {
            holder.lowestAmount = MoneyFormatter.formatAmount(coupons.get(position).getLowestAmount());
        }

        holder.titleText.setText(coupons.get(position).getDescript()
        );
        holder.usableTimeText.setText("有效期" + DateFormatter.formatDate(holder.beginDate) + "\u2015" + DateFormatter.formatDate(holder.endDate));
        // parseInt throws NumberFormatException on a null or non-numeric day count, and nothing in
        // getView catches it. Equal bounds such as 30 and 30 give the only-30-days wording. Bounds
        // such as 30 and 90 give the 30-days-and-up wording, and the maximum is not shown.
        int minNumDay = Integer.parseInt(coupons.get(position).getMinNumDay());
        int maxNumDay = Integer.parseInt(coupons.get(position).getMaxNumDay());
        String dateRangeTip = "";
        if (minNumDay == maxNumDay) {
            dateRangeTip = "仅" + minNumDay + "天";
        } else {
            dateRangeTip = minNumDay + "天及以上";
        }
        holder.lowestAmountText.setText("投资定期" + dateRangeTip + ">=" + holder.lowestAmount + "元可用");
        // Both branches set the same set of visual properties and the button listener, so a
        // recycled row never keeps the previous coupon's look or action.
        if (coupons.get(position).getState() == 4 || coupons.get(position).getState() == 5) {
            styleUnusable(holder);
            holder.root.setBackgroundResource(R.drawable.shape_redbuket_bg_unusable);
            if (coupons.get(position).getState() == 4) {
                holder.useButton.setText("已使用");
                holder.useButton.setOnClickListener(null);
            } else if (coupons.get(position).getState() == 5) {
                holder.useButton.setText("已过期");
                holder.useButton.setOnClickListener(null);
            }
            // These run after styleUnusable, so they set the button colours that actually show.
            holder.useButton.setBackgroundColor(Color.WHITE);
            holder.useButton.setTextColor(Color.parseColor("#D9E3EC"));
        } else {
            styleUsable(holder);
            holder.root.setBackgroundResource(R.drawable.shape_redbuket_bg_usable);
            holder.useButton.setText("立即使用");
            // The listener carries this coupon's parsed day bounds, and it replaces the previous
            // listener on every bind.
            holder.useButton.setOnClickListener(new GiftLoansClickListener(this, minNumDay, maxNumDay));
            holder.useButton.setTextColor(Color.parseColor("#CE3F3F"));
            holder.useButton.setBackgroundColor(Color.parseColor("#DDC984"));
        }
        return convertView;
    }

    /**
     * The style methods match these field names by reflection. The String fields and the root View
     * are skipped there, because only TextView values are recoloured.
     */
    class ViewHolder {
        View root;
        TextView titleText, moneyText, usableTimeText, useButton, lowestAmountText,unitText;
        String beginDate, endDate, lowestAmount;
    }

    /**
     * Every TextView field first gets the gold text colour. moneyText and unitText then switch to
     * white, and useButton gets its own text and background colours. Fields that hold null or a
     * non-TextView, such as the inner class's outer-instance reference, fail the instanceof check
     * and are skipped.
     */
    private void styleUsable(ViewHolder holder) {

        try {
            Field[] fields = holder.getClass().getDeclaredFields();// 从类对象中解析出所有域，返回一个Field对象数组
            for (Field field : fields) {
                field.setAccessible(true);// 将域设置为可访问的，可进行反射操作
                Object object = field.get(holder);// 得到此属性的值
                if (object instanceof TextView) {
                    String id = field.getName();
                    TextView tv = (TextView) object;
                    tv.setTextColor(Color.parseColor("#DAAF77"));
                    if (id.equals("moneyText") || id.equals("unitText")) {
                        tv.setTextColor(Color.WHITE);
                    }
                    if (id.equals("useButton")) {
                        tv.setTextColor(Color.parseColor("#CE3F3F"));
                        tv.setBackgroundColor(Color.parseColor("#DDC984"));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the fields the same way as styleUsable: every TextView turns white, then useButton
     * gets a light text on a white background, and getView overrides those button colours
     * afterwards.
     */
    private void styleUnusable(ViewHolder holder) {
        try {
            Field[] fields = holder.getClass().getDeclaredFields();// 从类对象中解析出所有域，返回一个Field对象数组
            for (Field field : fields) {
                field.setAccessible(true);// 将域设置为可访问的，可进行反射操作
                Object object = field.get(holder);// 得到此属性的值
                if (object instanceof TextView) {
                    String id = field.getName();
                    TextView tv = (TextView) object;
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                    if (id.equals("useButton")) {
                        tv.setTextColor(Color.parseColor("#E5EAEF"));
                        tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
