/*
 * Fills the choose-bank screen from handler messages. A message with what 0 carries a parsed
 * ChooseBankBean, and each of its two bank lists gets its own adapter and click listener. A
 * message with what 1 carries text shown as a short toast, and any other what value is ignored.
 */
package com.evvotro.xzqb.myassets;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.adapter.BankCardAdapter;
import com.evvotro.xzqb.bean.ChooseBankBean;

import java.util.ArrayList;

class ChooseBankHandler extends Handler {
	final ChooseBankActivity activity; 
	
	ChooseBankHandler(ChooseBankActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
		{
			ChooseBankBean bean = (ChooseBankBean) msg.obj;
			ArrayList<ChooseBankBean.BankCardInfo> list1 = bean.data.support_banklist;
			ArrayList<ChooseBankBean.BankCardInfo> list2 = bean.data.support_banklist_extra;
			BankCardAdapter adapter = new BankCardAdapter(activity, list1);
			activity.supportBankList.setAdapter(adapter);
			BankCardAdapter adapter1 = new BankCardAdapter(activity, list2);
			activity.noSupportBankList.setAdapter(adapter1);
			// Only the supported list's listener waits for a non-null list; the extra list's
			// listener is always set, and both listeners index their list by the clicked row.
			if (list1 != null) {
				
				activity.supportBankList.setOnItemClickListener(new BankItemClickListener(this,list1));
			}
			activity.noSupportBankList.setOnItemClickListener(new ExtraBankItemClickListener(this, list2));
		}
			break;
		case 1:
			String obj = (String) msg.obj;
			Toast.makeText(activity.getApplicationContext(), obj, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
