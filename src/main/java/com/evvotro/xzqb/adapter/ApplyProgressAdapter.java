/*
 * Binds a list of loan-application records to list rows that show amount, date and a state label.
 * Each row also gets a click listener that opens the detail screen for its record. Rows reuse
 * their inflated views through a ViewHolder kept in the view tag. The item list is shared by
 * reference with ApplyProgressClickListener, which reads it again when a row is clicked.
 */
package com.evvotro.xzqb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.ApplyProgressQueryBean;

import java.util.ArrayList;

public class ApplyProgressAdapter extends BaseListAdapter{

    /**
     * Package-private so the click listener can fetch the record at click time; the constructor
     * keeps the caller's list object itself, so later changes to it show here after a refresh.
     */
    ArrayList<ApplyProgressQueryBean.QueryLoanStateInfo> items;
    /**
     * Used to inflate rows and, from the click listener, to start the detail activity.
     */
    Context context;
    
    public ApplyProgressAdapter(Context context,ArrayList<ApplyProgressQueryBean.QueryLoanStateInfo> items){
    	this.context = context;
        this.items = items;
    }
    
    @Override
    protected int getItemCount() {
        // A null list counts as empty, so no rows are built.
        return items !=null ? items.size():0;
    }

    @Override
    protected View createItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh slot inflates the layout once and caches its child views in a holder stored in
        // the tag; a recycled view reuses that holder through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_apply_progress_see, null);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_applyAmt);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_applyDt);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item_apply_progress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.amountText.setText(items.get(position).applyAmt);
        holder.dateText.setText(items.get(position).applyDt);
        // Maps the three-digit state code to its label. Codes outside these seven clear the
        // label.
        if("000".equals(items.get(position).state)) {
        	holder.stateText.setText("待发起");
        } else if("111".equals(items.get(position).state)) {
        	holder.stateText.setText("审批中");
        } else if("990".equals(items.get(position).state)) {
        	holder.stateText.setText("取消");
        } else if("991".equals(items.get(position).state)) {
        	holder.stateText.setText("追回");
        } else if("992".equals(items.get(position).state)) {
        	holder.stateText.setText("打回");
        } else if("997".equals(items.get(position).state)) {
        	holder.stateText.setText("通过");
        } else if("998".equals(items.get(position).state)) {
        	holder.stateText.setText("否决");
        } else {
        	holder.stateText.setText("");
        }
        // A new listener is set on every bind and replaces the one from the view's previous
        // position, so a recycled row opens the record it now shows.
        holder.layout.setOnClickListener(new ApplyProgressClickListener(this, position));
        return convertView;
    }

    /**
     * Caches the row's child views so binding skips repeated findViewById calls.
     */
    class ViewHolder {
        TextView amountText;
        TextView stateText;
        TextView dateText;
        LinearLayout layout;
    }
}
