/*
 * Confirm button for MyRadPacketActivity. It writes the selected red packet's value, list position
 * and id into the activity's own launching intent, returns that intent with result code 0, and
 * finishes.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.util.LogUtil;

class RedPacketConfirmListener implements View.OnClickListener {
	final MyRadPacketActivity activity;

	RedPacketConfirmListener(MyRadPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	    Intent intent=activity.getIntent();
	    // Value and id are null after a deselect in RedPacketItemClickListener, so the caller can
	    // receive null extras.
	    intent.putExtra("redpocket", activity.redBagDetailValue);
	    intent.putExtra("position", activity.position);
	    intent.putExtra("redbagDetailId", activity.redBagDetailId);
	    LogUtil.log(activity.logTag,"红包金额:"+activity.redBagDetailValue+",,,,,id:"+activity.redBagDetailId);
	    activity.setResult(0, intent);
	    activity.finish();
	}
}
