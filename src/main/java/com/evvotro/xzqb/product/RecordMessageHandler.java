/*
 * Applies CurrentTransactionRecord's parsed results on the handler's thread. Code 1 carries a
 * HuoQiBaoListBean whose tradeList becomes a new TransactionRecordAdapter on recordList, replacing
 * any earlier adapter. Code 2 carries a server message shown as a long toast.
 * RecordResponseListener is the sender of both codes.
 */
package com.evvotro.xzqb.product;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.adapter.TransactionRecordAdapter;
import com.evvotro.xzqb.bean.HuoQiBaoListBean;

import java.util.ArrayList;

class RecordMessageHandler extends Handler {
	final CurrentTransactionRecord activity;

	RecordMessageHandler(CurrentTransactionRecord activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String reString = null;
		HuoQiBaoListBean bean = null;
		switch (msg.what) {
		// 成功回调
		case 1:
			bean = (HuoQiBaoListBean) msg.obj;
			ArrayList<HuoQiBaoListBean.TradeBean> currentRecordList = bean.data.tradeList;
			TransactionRecordAdapter transactionRecordAdapter = new TransactionRecordAdapter(
					activity, currentRecordList);
			activity.recordList.setAdapter(transactionRecordAdapter);
			break;
		// 失败回调
		case 2:
			reString = (String) msg.obj;
			Toast.makeText(activity.getApplicationContext(), reString, Toast.LENGTH_LONG)
					.show();
			break;
		}
	}
}
