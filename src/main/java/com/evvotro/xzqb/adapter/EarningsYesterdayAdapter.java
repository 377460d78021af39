/*
 * Binds a list of earnings entries to list rows, each showing a date, a formatted total and a
 * nested set of detail lines. getView reuses a recycled row through the view holder stored in its
 * tag. It restyles the row depending on whether it is the first position, then rebuilds the detail
 * container from the entry's detail data on every bind. The list is stored without copying, so
 * callers that change it must call notifyDataSetChanged themselves.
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
import com.evvotro.xzqb.bean.EarningsYesterdayBean;
import com.evvotro.xzqb.util.MoneyFormatter;

import java.util.List;

public class EarningsYesterdayAdapter extends BaseAdapter {
	/**
	 * Stored by reference; later changes to the caller's list appear on the next bind.
	 */
	private List<EarningsYesterdayBean.Data.DataEntity> data;
	private Context context;
	/**
	 * Holds only the most recently inflated detail row; each loop pass overwrites it before adding
	 * it to the container.
	 */
	private View detailItemView;

	public EarningsYesterdayAdapter(Context context, List<EarningsYesterdayBean.Data.DataEntity> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		EarningsViewHolder viewHolder;
		// A newly inflated row caches its five child views in a holder set as the tag, so later
		// binds of a recycled row skip findViewById.
		if (convertView == null) {
			viewHolder = new EarningsViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_earnings_yesterday_listview, null);
			viewHolder.detailContainer = (LinearLayout) convertView.findViewById(R.id.earnings_add_lly);
			viewHolder.cupImage = (ImageView) convertView.findViewById(R.id.earnings_cup_img);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.earnings_date_text);
			viewHolder.moneyView = (TextView) convertView.findViewById(R.id.earnings_money_text);
			viewHolder.yuanView = (TextView) convertView.findViewById(R.id.earnings_yuan);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EarningsViewHolder) convertView.getTag();
		}
		
		// Both branches set the icon and both text colours, so a recycled row that last showed
		// position 0 loses its highlight.
		if (i == 0) { // 第一行
			viewHolder.cupImage.setImageResource(R.drawable.icon_red_present);
			viewHolder.moneyView.setTextColor(Color.parseColor("#B41B1B"));
			viewHolder.yuanView.setTextColor(Color.parseColor("#B41B1B"));
		} else {
			viewHolder.cupImage.setImageResource(R.drawable.icon_blue_before);
			viewHolder.moneyView.setTextColor(Color.parseColor("#6F878E"));
			viewHolder.yuanView.setTextColor(Color.parseColor("#6F878E"));
		}
		viewHolder.dateView.setText(data.get(i).getInterestday());
		viewHolder.moneyView.setText(MoneyFormatter.formatMoney(data.get(i).getTotalBD()));

		// A recycled row still holds the detail lines of the entry it showed before, so the
		// container is emptied in both branches before anything is added.
		if (data.get(i).getDetailData() != null && data.get(i).getDetailData().size() != 0) {
			viewHolder.detailContainer.removeAllViews();
            for (EarningsYesterdayBean.Data.DataEntity.DetailDataEntity detailDataEntity : data.get(i).getDetailData()) {
                // A fresh detail row is inflated for each detail entry on every bind; none are
                // reused.
                detailItemView = LayoutInflater.from(context).inflate(R.layout.earnings_yesterday_item_item, null);
                ImageView detailImageView = (ImageView) detailItemView.findViewById(R.id.earnings_yesterday_img);
                TextView detailTitleView = (TextView) detailItemView.findViewById(R.id.earnings_yesterday_name);
                TextView detailMoneyView = (TextView) detailItemView.findViewById(R.id.earnings_yesterday_money);
                // A null type, or a code outside the listed ones, sets no image, so the freshly
                // inflated detail row keeps its layout default.
                if (detailDataEntity.getInteresttype() != null) {
                    if (detailDataEntity.getInteresttype().equals("0") || detailDataEntity.getInteresttype().equals("5")) {
                        detailImageView.setImageResource(R.drawable.icon_line_blue);
                    } else if (detailDataEntity.getInteresttype().equals("1")) {
                        detailImageView.setImageResource(R.drawable.icon_line_red);
                    } else if (detailDataEntity.getInteresttype().equals("2") ||
                            detailDataEntity.getInteresttype().equals("3") ||
                            detailDataEntity.getInteresttype().equals("4") ||
                            detailDataEntity.getInteresttype().equals("6")){
                        detailImageView.setImageResource(R.drawable.icon_line_yellow);
                    }
                }
                detailTitleView.setText(detailDataEntity.getName());
                detailMoneyView.setText(MoneyFormatter.formatMoney(detailDataEntity.getInterestvalue()));
                viewHolder.detailContainer.addView(detailItemView);

            }
        } else {
            viewHolder.detailContainer.removeAllViews();
        }
		return convertView;
	}
	/**
	 * Holds the row's child views so getView looks them up once per inflation.
	 */
	class EarningsViewHolder{
		TextView dateView;
		TextView moneyView;
		TextView yuanView;
		ImageView cupImage;
		LinearLayout detailContainer;
	}
}
