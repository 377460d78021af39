/*
 * Shows ticket rows with an access date, a validity date and an amount, styling each row as active
 * or finished. The cut-off is the moment the adapter was built. A ticket whose validity ends
 * before that moment gets the finished background, white text, a status label taken from its
 * ticket status and no click handler. Every other ticket gets the active background, a fixed
 * status label and a click listener that shows a short toast through the adapter's context.
 */
package com.evvotro.xzqb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.CouponsBean;
import com.evvotro.xzqb.util.DateFormatter;
import com.evvotro.xzqb.util.MoneyFormatter;

import java.util.Date;
import java.util.List;

public class ExperienceMoneyAdapter extends BaseAdapter {
	/**
	 * Package-private so ExperienceMoneyClickListener can read it for its toast.
	 */
	Context context;
    private LayoutInflater inflater;
	private List<CouponsBean.Data.DataEntity.BlueGoldEntity.GoldTicketEntity> tickets;
	/**
	 * Captured once in the constructor, in milliseconds since the epoch. A ticket that expires
	 * while this adapter lives keeps its active look until a new adapter is built.
	 */
	private Long startTime;

	/**
	 * Caches the eight views of one row and is attached as the row's tag.
	 */
	class ExperienceMoneyViewHolder{
		TextView endDateView;
	    TextView amountView;
	    TextView startDateView;
	    TextView statusView;
		TextView titleView;
		TextView item1View;
		TextView item2View;
		LinearLayout itemLayout;
	}


	public ExperienceMoneyAdapter(Context context,List<CouponsBean.Data.DataEntity.BlueGoldEntity.GoldTicketEntity> tickets) {
		this.inflater = LayoutInflater.from(context);
		this.tickets = tickets;
		startTime  = new Date().getTime();
		this.context=context;
	}



	@Override
	public int getCount() {
		return tickets.size();
	}

	@Override
	public Object getItem(int i) {
		return tickets.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ExperienceMoneyViewHolder viewholder = null;
		if(convertView == null) {
			viewholder=new ExperienceMoneyViewHolder();
			convertView = inflater.inflate(R.layout.experience_money_item, null);
			viewholder.endDateView=(TextView) convertView.findViewById(R.id.gold_end_date);
			viewholder.amountView=(TextView) convertView.findViewById(R.id.gold_money_num);
			viewholder.startDateView=(TextView) convertView.findViewById(R.id.gold_start_date);
			viewholder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_per_lly);
			viewholder.statusView=(TextView) convertView.findViewById(R.id.gold_status);
			viewholder.titleView=(TextView) convertView.findViewById(R.id.gold_title);
			viewholder.item1View=(TextView) convertView.findViewById(R.id.gold_item_tv1);
			viewholder.item2View=(TextView) convertView.findViewById(R.id.gold_item_tv2);
			convertView.setTag(viewholder);
		} else {
			viewholder=(ExperienceMoneyViewHolder) convertView.getTag();
		}
		viewholder.startDateView.setText(""+ DateFormatter.formatDate(tickets.get(i).getAccessTime()));
		viewholder.endDateView.setText(""+DateFormatter.formatDate(tickets.get(i).getTermOfValidity()));
		// Prefixing an empty string turns the amount into the String that
		// MoneyFormatter.formatMoney takes.
		viewholder.amountView.setText(MoneyFormatter.formatMoney("" + tickets.get(i).getAmount()));
		// Only a validity strictly earlier than startTime counts as finished; a validity equal to
		// it stays active.
		if(tickets.get(i).getTermOfValidity() < startTime) {
			viewholder.itemLayout.setBackgroundResource(R.drawable.icon_finish_specil);
			// Cleared because a recycled row may still carry the listener set by the active
			// branch.
			viewholder.statusView.setOnClickListener(null);
			viewholder.startDateView.setTextColor(Color.parseColor("#ffffff"));
			viewholder.titleView.setTextColor(Color.parseColor("#ffffff"));
			viewholder.statusView.setTextColor(Color.parseColor("#ffffff"));
			viewholder.endDateView.setTextColor(Color.parseColor("#ffffff"));
			viewholder.item1View.setTextColor(Color.parseColor("#ffffff"));
			viewholder.item2View.setTextColor(Color.parseColor("#ffffff"));
			// Status 2 reads credited, 3 reads expired and 1 reads obtained; any other value sets
			// no text, so the label keeps what the row last showed.
			if (tickets.get(i).getTicketStatus() == 2) {
				viewholder.statusView.setText("已到账");
			}else if(tickets.get(i).getTicketStatus() == 3) {
				viewholder.statusView.setText("已失效");
			}else if(tickets.get(i).getTicketStatus() == 1) {
				viewholder.statusView.setText("已获得");
			}

		} else {
			// Active tickets always read obtained, whatever their ticket status.
			viewholder.statusView.setText("已获得");
			viewholder.itemLayout.setBackgroundResource(R.drawable.icon_specil_money);
			viewholder.titleView.setTextColor(Color.parseColor("#a5883d"));
			viewholder.statusView.setTextColor(Color.parseColor("#a5883d"));
			viewholder.endDateView.setTextColor(Color.parseColor("#a5883d"));
			viewholder.item1View.setTextColor(Color.parseColor("#a5883d"));
			viewholder.item2View.setTextColor(Color.parseColor("#a5883d"));
			viewholder.startDateView.setTextColor(Color.parseColor("#a5883d"));
			// A new listener is created on each bind; it holds only the adapter.
			viewholder.statusView.setOnClickListener(new ExperienceMoneyClickListener(this));
		}
		return convertView;
	}
}
