/*
 * Does for the extra bank list what the supported-list listener does: a click on row n writes that
 * entry's bank_name into the activity's intent as "bankName", returns result code 0 and finishes
 * the activity.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;
import android.widget.AdapterView;

import com.evvotro.xzqb.bean.ChooseBankBean;

import java.util.ArrayList;

class ExtraBankItemClickListener implements AdapterView.OnItemClickListener {

	final ArrayList<ChooseBankBean.BankCardInfo> extraBanks;
	final ChooseBankHandler handler;

	ExtraBankItemClickListener(ChooseBankHandler handler, ArrayList<ChooseBankBean.BankCardInfo> extraBanks) {
		this.extraBanks = extraBanks;
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		handler.activity.intent.putExtra("bankName",
				extraBanks.get(arg2).bank_name);
		handler.activity.setResult(0, handler.activity.intent);
		handler.activity.finish();
	}
}
