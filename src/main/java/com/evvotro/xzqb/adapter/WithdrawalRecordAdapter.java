/*
 * Binds withdrawal records to list rows showing a name, a time, an amount split over two text
 * views and a coloured status. getView reuses a recycled row only when it is a LinearLayout. When
 * a row is first inflated, it keeps the status view's original colours so unknown statuses can
 * fall back to them. formatAmount divides the amount string between the integer and decimal views
 * on every bind.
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

import java.util.ArrayList;

public class WithdrawalRecordAdapter extends BaseAdapter {

	ArrayList<TradeRecordsBean.Withdrawals> records;
	private final Context context;

	public WithdrawalRecordAdapter(ArrayList<TradeRecordsBean.Withdrawals> records, Context context) {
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
		WithdrawalViewHolder viewHolder;

		// A recycled view is reused through its tag only when it is a LinearLayout; null or any
		// other view type leads to a fresh inflation.
		if (convertView != null && convertView instanceof LinearLayout){
			viewHolder = (WithdrawalViewHolder) convertView.getTag();
		}

		else {
			convertView = View.inflate(context, R.layout.activity_my_assets_balance_record_item, null);
			viewHolder = new WithdrawalViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.integerView= (TextView) convertView.findViewById(R.id.tv_zhengshu);
			viewHolder.decimalView= (TextView) convertView.findViewById(R.id.tv_xiaoshu);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_state);
			// Read before any status colour is applied, so the fallback branch below can put back
			// the layout's colours on a recycled row.
			viewHolder.defaultStateColors = viewHolder.statusView.getTextColors();
			viewHolder.lineView = (TextView) convertView.findViewById(R.id.tv_line);
			convertView.setTag(viewHolder);
		}

		viewHolder.nameView.setText(records.get(i).name);
		viewHolder.dateView.setText(records.get(i).time);
		formatAmount(viewHolder.integerView,viewHolder.decimalView, records.get(i).amount);
		viewHolder.statusView.setText(records.get(i).status);
		// Failure is red, success and approved are dark grey, and reviewing and processing are
		// blue. Any other status gets the layout's colour.
		if ("失败".equals(records.get(i).status)) {
			viewHolder.statusView.setTextColor(Color.parseColor("#cc3333"));
		}else if ("成功".equals(records.get(i).status)) {
			viewHolder.statusView.setTextColor(Color.parseColor("#333333"));
		}else if ("审核中".equals(records.get(i).status)) {
			viewHolder.statusView.setTextColor(Color.parseColor("#3ca5c3"));
		}else if ("审核通过".equals(records.get(i).status)) {
			viewHolder.statusView.setTextColor(Color.parseColor("#333333"));
		}else if ("处理中".equals(records.get(i).status)) {
			viewHolder.statusView.setTextColor(Color.parseColor("#3ca5c3"));
		}else {
			viewHolder.statusView.setTextColor(viewHolder.defaultStateColors);
		}
		return convertView;
	}

	/**
	 * Holds one row's views and the status view's original colours; set as the row's tag at
	 * inflation.
	 */
	public class WithdrawalViewHolder {
		TextView nameView;
		TextView dateView;
		TextView integerView;
		TextView decimalView;
		TextView statusView;
		ColorStateList defaultStateColors;
		TextView lineView;
	}
	/**
	 * A null amount clears both views. "0" shows "0元". "12.5" shows "12" and ".50元".
	 * "12.0" parses as whole, so it takes the whole-value branch, not the dot branch.
	 */
	public void formatAmount(TextView integerView, TextView decimalView, String amount){
		double value;
		int intValue,integerPart;
		// Clearing first means a recycled row never shows the previous record's amount.
		integerView.setText("");
		decimalView.setText("");
		if (amount != null) {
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
				// Digits are taken from the string, not the double, and cut to two without
				// rounding: "7.129" gives "7" and ".12元", while "7.005" gives "7" and an empty
				// decimalView.
				int dot = amount.indexOf(".");
				if(dot != -1){
					String decimal=amount.substring(dot+1,amount.length());
					int decimalum= decimal.length();
					// Two fractional digits are shown unchanged: "7.25" gives ".25元".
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
					// Everything before the dot goes into integerView, a minus sign included.
					integerView.setText(amount.substring(0, dot));
				}

			}
		}
	}

}
