/*
 * Binds payment records to list rows showing a name, a time, an amount split over two text views
 * and a coloured status. getView reuses a recycled row only when it is a LinearLayout. When a row
 * is first inflated, it records the status view's original colours so unknown statuses can fall
 * back to them. formatAmount decides how the amount string is divided between the integer and
 * decimal views.
 */
package com.evvotro.xzqb.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.TradeRecordsBean;
import com.evvotro.xzqb.util.LogUtil;

import java.util.ArrayList;

public class PaymentRecordAdapter extends BaseAdapter {
	private final static String TAG="GetMoneyRecordsAdapter";
	ArrayList<TradeRecordsBean.Payment> records;
	private final Context context;

	public PaymentRecordAdapter(ArrayList<TradeRecordsBean.Payment> records, Context context) {
		this.records = records;
		this.context = context;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}
	
	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		PaymentViewHolder viewHolder;

		// Only a recycled view that is a LinearLayout is reused through its tag; anything else,
		// null included, is replaced by a fresh inflation.
		if (convertView != null && convertView instanceof LinearLayout){
			viewHolder = (PaymentViewHolder) convertView.getTag();
		}

		else {
			convertView = View.inflate(context, R.layout.activity_my_assets_balance_record_item, null);
			viewHolder = new PaymentViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.integerView= (TextView) convertView.findViewById(R.id.tv_zhengshu);
			viewHolder.decimalView= (TextView) convertView.findViewById(R.id.tv_xiaoshu);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_state);
			// Captured right after inflation, before any status colour is applied, so the fallback
			// branch below can restore the layout's colours on a recycled row.
			viewHolder.defaultStateColors = viewHolder.statusView.getTextColors();
			viewHolder.lineView = (TextView) convertView.findViewById(R.id.tv_line);
			convertView.setTag(viewHolder);
		}

		viewHolder.nameView.setText(records.get(i).name);
		viewHolder.dateView.setText(records.get(i).time);
		LogUtil.log(TAG, "充值的钱数----------》》》"+records.get(i).amount);
		formatAmount(viewHolder.integerView,viewHolder.decimalView, records.get(i).amount);
		viewHolder.statusView.setText(records.get(i).status);
		// Failure is red, success and approved are dark grey, and reviewing is blue. Any other
		// status gets the layout's colour.
		if ("失败".equals(records.get(i).status)) {
			viewHolder.statusView.setTextColor(Color.parseColor("#cc3333"));
		}else if ("成功".equals(records.get(i).status)) {
			viewHolder.statusView.setTextColor(Color.parseColor("#333333"));
		}else if ("审核中".equals(records.get(i).status)) {
			viewHolder.statusView.setTextColor(Color.parseColor("#3ca5c3"));
		}else if ("审核通过".equals(records.get(i).status)) {
			viewHolder.statusView.setTextColor(Color.parseColor("#333333"));
		}else {
			viewHolder.statusView.setTextColor(viewHolder.defaultStateColors);
		}
		return convertView;
	}

	
	public class PaymentViewHolder {
		TextView nameView;
		TextView dateView;
		TextView integerView;
		TextView decimalView;//小数点
		TextView statusView;
		ColorStateList defaultStateColors;
		TextView lineView;
	}
	
	//格式化金额
	public void formatAmount(TextView integerView, TextView decimalView, String amount){
		double value;
		int intValue,integerPart;
		// Both views are cleared first, so a null amount leaves them empty and a recycled row
		// never keeps old amount text.
		integerView.setText("");
		decimalView.setText("");
		if (amount != null) {
			// The double is used only to decide whether the value is whole; in the fractional case
			// the digits shown come from the original string.
			value = Double.parseDouble(amount);
			intValue =(int) value;
			if (value==intValue&&value==0) {
				integerView.setText("0元");
				decimalView.setText("");
			} else if(value==intValue) {
				integerPart=(int) value;
				decimalView.setText(Integer.toString(integerPart)+"元");
				integerView.setText("");
			} else {
				// Fractional digits are cut to two, not rounded: "12.345" gives "12" and ".34元",
				// "3.5" gives "3" and ".50元", and "12.001" gives "12" with an empty decimalView
				// because its first two digits are "00".
				int dot = amount.indexOf(".");
				if(dot != -1){
					String decimal=amount.substring(dot+1,amount.length());
					int decimalum= decimal.length();
					if(decimalum<=2){
						if(decimalum==1){
							if("0".equals(decimal)){
								decimalView.setText("");
							}else{
								decimalView.setText("."+decimal+"0元");
							}
						}else{
							decimalView.setText("."+decimal+"元");
						}
					}else{
						String firstTwo=decimal.substring(0,2);
						if("00".equals(firstTwo)){
							decimalView.setText("");
						}else{
							decimalView.setText("."+firstTwo+"元");
						}

					}
					// The integer text is the string before the dot, so a sign stays: "-3.5" gives
					// "-3" and ".50元".
					integerView.setText(amount.substring(0, dot));
				}

			}
		}
	}
}
