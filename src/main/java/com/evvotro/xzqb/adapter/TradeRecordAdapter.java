/*
 * Lists trade records with name, time, amount and status text. setAmountText splits the amount
 * across two TextViews. The status text picks a colour, and an unmatched status falls back to the
 * colour list saved from the layout when the row was first inflated. A row is reused only when
 * convertView is a LinearLayout, with its holder read from the tag.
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

/**
 * 交易记录的ListView的适配器
 */
public class TradeRecordAdapter extends BaseAdapter {

	ArrayList<TradeRecordsBean.Recharge> list;
	private final Context context;

	public TradeRecordAdapter(ArrayList<TradeRecordsBean.Recharge> list, Context context) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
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
	   RecordHolder holder;
		// Any convertView that is not a LinearLayout, including null, is replaced by a freshly
		// inflated row with a new holder.
		if(convertView!=null&&convertView instanceof LinearLayout){
		   holder= (RecordHolder) convertView.getTag();

		}else {
			convertView=View.inflate(context,R.layout.activity_my_assets_balance_record_item,null);
			 holder = new RecordHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tv_name);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);

			holder.integerPart = (TextView) convertView.findViewById(R.id.tv_zhengshu);
			holder.decimalPart = (TextView) convertView.findViewById(R.id.tv_xiaoshu);
			holder.state = (TextView) convertView.findViewById(R.id.tv_state);
			// Saving the layout's original colours lets a recycled row return to them; without
			// this, a row would keep the previous record's status colour.
			holder.defaultStateColors = holder.state.getTextColors();
			holder.line = (TextView) convertView.findViewById(R.id.tv_line);
            convertView.setTag(holder);
		}

		holder.title.setText(list.get(position).name);
		holder.date.setText(list.get(position).time);
		setAmountText(holder.integerPart,holder.decimalPart,list.get(position).amount);
		//根据不同的状态字符串设置不同的颜色
		holder.state.setText(list.get(position).status);
		// Status text is matched exactly, and an unmatched status gets the layout's colour.
		if("失败".equals(list.get(position).status)){
			holder.state.setTextColor(Color.parseColor("#cc3333"));

		}else if("成功".equals(list.get(position).status)){
			holder.state.setTextColor(Color.parseColor("#333333"));
		}else if("审核中".equals(list.get(position).status)){
			holder.state.setTextColor(Color.parseColor("#3ca5c3"));
		}else if("审核通过".equals(list.get(position).status)){
			holder.state.setTextColor(Color.parseColor("#333333"));
		}else{
			holder.state.setTextColor(holder.defaultStateColors);
		}
		return convertView;
	}
    /**设置金钱的样式*/
	public void setAmountText(TextView intgerView, TextView textView2, String tv_Value){
		intgerView.setText("");
		textView2.setText("");
		if(tv_Value!=null){
			double value = Double.parseDouble(tv_Value);
			// The cast drops the fraction, so value == intValue holds only for whole numbers.
			int intValue = (int) value;
			if(value==intValue&&value==0){
				intgerView.setText("0元");
				textView2.setText("");
			}else if(value==intValue){
				textView2.setText(Integer.toString(intValue)+"元");
				intgerView.setText("");
			}else{
				// Works on the original string rather than the double, so the digits shown are
				// exactly those received, cut to at most two.
				int positionPoint = tv_Value.indexOf(".");
				if(positionPoint!=-1){
					String money = tv_Value.substring(positionPoint + 1, tv_Value.length());
					int length = money.length();
					if(length<=2){
						if(length==1){
							if("0".equals(money)){
								textView2.setText("");
							}else{
								textView2.setText("."+money+"0元");
							}
							
						}else{
							textView2.setText("."+money +"元");
						}
					}else{
						
						String money2 = money.substring(0, 2);
						if("00".equals(money2)){
							textView2.setText("");
						}else{
							textView2.setText("."+money2+"元");
						}
						
					}
					intgerView.setText(tv_Value.substring(0, positionPoint));
					
				}
				
			}
		}
	}
	/**
	 * Cached in the row's tag; defaultStateColors is captured once, at inflation.
	 */
	public class RecordHolder {
		TextView title;
		TextView date;
		TextView integerPart;
		TextView decimalPart;
		TextView state;
		ColorStateList defaultStateColors;

		TextView line;
	}
}
