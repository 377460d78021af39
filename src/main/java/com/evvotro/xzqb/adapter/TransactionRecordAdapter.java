/*
 * Shows fund transfer records as rows of direction, signed amount and trade time. getView reuses a
 * row's holder, then picks the label, sign and amount colour from operType. It formats the amount
 * through MoneyFormatter. The list is held as passed in and read on every call.
 */
package com.evvotro.xzqb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.HuoQiBaoListBean;
import com.evvotro.xzqb.util.MoneyFormatter;

import java.util.ArrayList;

public class TransactionRecordAdapter extends BaseAdapter {
	ArrayList<HuoQiBaoListBean.TradeBean> transactions;
	Context context;

	public TransactionRecordAdapter(Context context2,
			ArrayList<HuoQiBaoListBean.TradeBean> transactions) {
		this.transactions = transactions;
		this.context = context2;
	}

	@Override
	public int getCount() {
		return transactions.size();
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
		TransactionRecordHolder holder = null;
		if (convertView == null) {
			holder = new TransactionRecordHolder();
			convertView = View.inflate(context,
					R.layout.item_current_transaction_record, null);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.tv_money);
			convertView.setTag(holder);
		} else {
			holder = (TransactionRecordHolder) convertView.getTag();
		}
		// Only operType "0" counts as a transfer in, shown in red with "+". Every other value,
		// null included, shows as a transfer out in black with "-". Both branches set the colour,
		// so a recycled row never keeps the previous row's colour.
		if ("0".equals(transactions.get(position).operType)) {
			holder.statusView.setText("转入");
			holder.moneyView.setTextColor(Color.parseColor("#CE3C3D"));
			holder.moneyView.setText("+"
					+ MoneyFormatter
							.format(transactions.get(position).amount));
		} else {
			holder.statusView.setText("转出");
			holder.moneyView.setTextColor(Color.BLACK);
			holder.moneyView.setText("-"
					+ MoneyFormatter
							.format(transactions.get(position).amount));
		}
		holder.dateView.setText(transactions.get(position).tradeTime);
		return convertView;
	}

	class TransactionRecordHolder {
		TextView statusView, dateView, moneyView;
	}
}
