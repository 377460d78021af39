/*
 * Applies each loaded page of the balance-of-payments list to BalanceOfPaymentsActivity on the
 * handler's thread. The activity's currentPage decides the outcome: page 1 replaces the adapter
 * data, later pages append to it, an empty later page rolls the page back, and an empty first page
 * shows the empty view. Only message what 0 is handled.
 */
package com.evvotro.xzqb.more;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvotro.xzqb.bean.BalancePaymentsBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

class BalanceHandler extends Handler {

	final BalanceOfPaymentsActivity activity;
	
	BalanceHandler(BalanceOfPaymentsActivity a){
		activity=a;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 获取某页数据
		case 0:
			activity.hideLoading();
			// msg.obj must be a BalancePaymentsBean or null. A non-null bean also needs a non-null
			// data field before dataArr can be read.
			BalancePaymentsBean balanceBean = (BalancePaymentsBean) msg.obj;
			if (balanceBean != null && balanceBean.data.dataArr != null
					&& balanceBean.data.dataArr.size() > 0) {
				//当前显示列表第一页的数据
				if(activity.currentPage==1){
					//第一页页显示的数据
					activity.balancePaymentsAdapter.setData(balanceBean.data.dataArr);
					//第一次加载数据成功，够显示
					if(activity.listLayout.getVisibility()==8){
						activity.listLayout.setVisibility(View.VISIBLE);
					}
				}else //显示也拉布局更多之后列表
					if(activity.currentPage>1){
						LogUtil.debug(activity.TAG, "currentpage = "+activity.currentPage);
						//第n页的数据
						activity.balancePaymentsAdapter.addData(balanceBean.data.dataArr);
					}
			}else if(activity.currentPage>1){//已经到底了
				LogUtil.debug(activity.TAG, "currentpage222 = "+activity.currentPage);
				// Moves currentPage back to the last page that returned rows, for example from 4
				// to 3.
				activity.currentPage--;
				ToastUtil.showToast(activity, "\u5df2\u7ecf\u5230\u5e95\u4e86");
			}else //第一页没有数据。
				if(activity.currentPage==1){
				activity.showEmptyView();
			}
			// Both indicators are stopped after every what-0 message, whichever branch ran above.
			activity.stopRefreshing();
			activity.stopLoadingMore();
			break;
		default:
			break;
		}
	}
}
