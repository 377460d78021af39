/*
 * Binds a list of investment records to list rows showing name, time, amount and a status coloured
 * by its text. getView reuses a row's AssetRecordHolder when it can and writes each field from the
 * record at that position. It passes the amount to setAmountText, which splits it across an
 * integer view and a decimal view.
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

public class AssetRecordAdapter extends BaseAdapter {

	/**
	 * Held by reference as passed in. getCount and getView read it on every call, so the caller
	 * must call notifyDataSetChanged after changing it.
	 */
	ArrayList<TradeRecordsBean.Investment> records;

	private final Context context;

	public AssetRecordAdapter(
			ArrayList<TradeRecordsBean.Investment> loanRecords, Context context) {
		this.records = loanRecords;
		this.context = context;
	}

	@Override
	public int getCount() {
		return records.size();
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
		AssetRecordHolder holder = null;
		View view = null;

		// A recycled row is reused only if it is a LinearLayout, and the tag cast then relies on
		// every such row having been inflated here with an AssetRecordHolder attached.
		if (convertView != null && convertView instanceof LinearLayout) {
			view = convertView;
			holder = (AssetRecordHolder) view.getTag();

		} else {
			view = View.inflate(context,
					R.layout.activity_my_assets_balance_record_item, null);
			holder = new AssetRecordHolder();
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			holder.dateView = (TextView) view.findViewById(R.id.tv_date);
			holder.integerView = (TextView) view.findViewById(R.id.tv_zhengshu);
			holder.decimalView = (TextView) view.findViewById(R.id.tv_xiaoshu);
			holder.stateView = (TextView) view.findViewById(R.id.tv_state);
			// Saved before any status colour is applied, so the final else branch below can put a
			// recycled row back to the layout's own colour.
			holder.defaultStateColors = holder.stateView.getTextColors();
			holder.lineView = (TextView) view.findViewById(R.id.tv_line);
			view.setTag(holder);
		}

		holder.nameView.setText(records.get(position).name);
		holder.dateView.setText(records.get(position).time);
		setAmountText(holder.integerView, holder.decimalView,
				records.get(position).amount);
		holder.stateView.setText(records.get(position).status);
		// A status outside these five gets the text colour the layout gave this view.
		if ("失败".equals(records.get(position).status)) {
			holder.stateView.setTextColor(Color.parseColor("#cc3333"));
		} else if ("成功".equals(records.get(position).status)) {
			holder.stateView.setTextColor(Color.parseColor("#333333"));
		} else if ("审核中".equals(records.get(position).status)) {
			holder.stateView.setTextColor(Color.parseColor("#3ca5c3"));
		} else if ("审核通过".equals(records.get(position).status)) {
			holder.stateView.setTextColor(Color.parseColor("#333333"));
		} else if ("处理中".equals(records.get(position).status)) {
			holder.stateView.setTextColor(Color.parseColor("#3ca5c3"));
		} else {
			holder.stateView.setTextColor(holder.defaultStateColors);
		}

		return view;
	}

	/**
	 * Writes amount into the two views. A null amount clears both, and a non-numeric
	 * amount throws NumberFormatException. Examples: "0" gives "0元" in the integer view. "12" or
	 * "12.0" gives "12元" in the decimal view and clears the integer view. "12.5" gives "12" and
	 * ".50元". "12.001" gives "12" and an empty decimal view.
	 */
	public void setAmountText(TextView integerView, TextView decimalView,
			String amount) {
		integerView.setText("");
		decimalView.setText("");
		if (amount != null) {
			// Text that is not a number throws NumberFormatException here, after both views have
			// already been cleared.
			double price = Double.parseDouble(amount);
			// The cast truncates toward zero and clamps to the int range, so "3000000000.0" gives
			// Integer.MAX_VALUE, never equals price, and takes the string branch, showing
			// "3000000000" with an empty decimal view.
			int priceInt = (int) price;

			if (price == priceInt && price == 0) {
				integerView.setText("0元");
				decimalView.setText("");
			} else if (price == priceInt) {
				decimalView.setText(Integer.toString(priceInt) + "元");
				integerView.setText("");
			} else {
				// A fraction written without a point, such as "1e-1", parses to 0.1 but has no
				// '.', so both views stay empty.
				int pointIndex = amount.indexOf(".");
				if (pointIndex != -1) {
					String decimal = amount.substring(pointIndex + 1,
							amount.length());
					int decimalLength = decimal.length();
					if (decimalLength <= 2) {
						if (decimalLength == 1) {// 只有一位,则补一个0
							if ("0".equals(decimal))
								decimalView.setText("");
							else
								decimalView.setText("." + decimal + "0元");
						} else {
							decimalView.setText("." + decimal + "元");
						}
					} else {
						// Digits past the second are dropped, not rounded: "12.567" gives ".56元".
						String decimalTake2 = decimal.substring(0, 2);
						if ("00".equals(decimalTake2))
							decimalView.setText("");
						else
							decimalView.setText("." + decimalTake2 + "元");
					}
					// The integer part comes from the text, not from priceInt, so "-0.5" shows
					// "-0" beside ".50元".
					integerView.setText(amount.substring(0, pointIndex));
				}

			}
		}
	}

	/**
	 * One per inflated row, stored as its tag; defaultStateColors is filled once at inflation.
	 */
	public class AssetRecordHolder {
		TextView nameView, dateView, integerView;
		TextView decimalView, stateView, lineView;
		ColorStateList defaultStateColors;
	}
}
