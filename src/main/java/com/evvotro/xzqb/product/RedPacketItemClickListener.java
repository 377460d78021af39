/*
 * List click handler for MyRadPacketActivity that keeps at most one red packet checked. It copies
 * the selection into the activity's redBagDetailValue, redBagDetailId and position fields, which
 * RedPacketConfirmListener later returns.
 */
package com.evvotro.xzqb.product;

import android.view.View;
import android.widget.AdapterView;

import com.evvotro.xzqb.adapter.RedBagAdapter;
import com.evvotro.xzqb.util.LogUtil;

class RedPacketItemClickListener implements AdapterView.OnItemClickListener {
	final MyRadPacketActivity activity;
	final RedBagAdapter adapter;

	RedPacketItemClickListener(MyRadPacketActivity activity, RedBagAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> p, View v, int position, long id) {
		// The position is stored as text even when this click deselects the row.
		activity.position=position+"";
		// Every other row is unchecked and the clicked row toggles. Clicking a checked row 2
		// leaves nothing selected; clicking row 3 after row 2 moves the selection to 3.
		for (int i = 0; i < activity.redBagList.size(); i++) {
			// 点击了某一项
			if (i == position) {
				// 点击的是已经选中的项
				if (activity.redBagList.get(i).isChecked) {
					activity.redBagList.get(i).isChecked = false;
					// 红包无
					activity.redBagDetailValue = null;
					activity.redBagDetailId = null;
					LogUtil.log(activity.logTag, "红包置空!!!!");	
				} else {
					// 点击的是未被选择的项
					activity.redBagList.get(i).isChecked = true;

					activity.redBagDetailValue = activity.redBagList.get(position).redBagDetailValue;
					activity.redBagDetailId = activity.redBagList.get(position).redBagDetailId;
					LogUtil.log(activity.logTag, "得到的红包金额:currentMoney" + activity.redBagDetailValue + ",红包ID:"
							+ activity.redBagDetailId);
				}
			} else {
				activity.redBagList.get(i).isChecked = false;
			}
		}
		// A single notify after the loop redraws every row whose checked state changed.
		adapter.notifyDataSetChanged();

	}
}
