/*
 * Item click listener that the handler sets on loanProgressList; a click only writes a log entry
 * and ignores position and id.
 */
package com.evvotro.xzqb.loan;

import android.view.View;
import android.widget.AdapterView;

import com.evvotro.xzqb.util.LogUtil;

class ApplyProgressItemClickListener implements AdapterView.OnItemClickListener {
	final ApplyProgressHandler handler;
	
	ApplyProgressItemClickListener(ApplyProgressHandler handler){
		this.handler=handler;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtil.i("ApplyProgressQueryActivity", "条目被点击");

	}
}
