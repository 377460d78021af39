/*
 * Applies the results that the two progress query listeners post to the activity's views, on the
 * handler's thread. Message what 0 comes from HandlingProgressQueryListener and fills
 * applyProgressList. What 3 comes from ApplyProgressQueryListener and fills loanProgressList. What
 * 1 carries a server error text to toast, and what 2 carries a text shown before the stored login
 * state is cleared and the login screen opens. Each case casts message.obj to the type its sender
 * put there, so what and obj must stay in step.
 */
package com.evvotro.xzqb.loan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evvotro.xzqb.adapter.ApplyProgressAdapter;
import com.evvotro.xzqb.adapter.LoanStateAdapter;
import com.evvotro.xzqb.bean.ApplyProgressQueryBean;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.LogUtil;

import java.util.ArrayList;

/**
 * 
 * @Description: 请求返回结果处理类，根据不同的错误码进行不同的处理
 * 
 */
class ApplyProgressHandler extends Handler {
	final ApplyProgressQueryActivity activity;

	ApplyProgressHandler(ApplyProgressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			LogUtil.i(
					"ApplyProgressQueryActivity",
					"bean.data.queryLoanStateOxm.queryLoanStateInfo.size()>0:"
							+ ((ApplyProgressQueryBean) message.obj).data.queryLoanStateOxm.queryLoanStateInfo
									.size());
			// An empty info list shows applyTips and sets no adapter, so any adapter set earlier
			// stays on the list.
			if (((ApplyProgressQueryBean) message.obj).data.queryLoanStateOxm.queryLoanStateInfo
					.size() > 0) {
				activity.loanAdapter = new ApplyProgressAdapter(activity.context,
						((ApplyProgressQueryBean) message.obj).data.queryLoanStateOxm.queryLoanStateInfo);
				activity.applyProgressList.setAdapter(activity.loanAdapter);
			} else {

				activity.applyTips.setVisibility(View.VISIBLE);
			}

			break;
		case 1:
			String mess = (String) message.obj;
			Toast.makeText(activity.getApplicationContext(),
					mess, Toast.LENGTH_SHORT).show();
			LogUtil.i("请求数据失败的原因：", mess);
			break;

		case 2:
			String msg = (String) message.obj;
			// 跳转到登录页面
			SharedPreferences preferences = activity
					.getSharedPreferences("userInfo", activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			// The user id is blanked and the gesture password flag turned off with commit before
			// the login screen starts, so both are already stored when it opens.
			editor.putString("userId", "");
			editor.putBoolean("gesturepassword", false);
			editor.commit();
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.finish();
			activity.startActivity(intent);
			break;
		case 3:
			ApplyProgressQueryBean pendingDeals = (ApplyProgressQueryBean) message.obj;
			ArrayList list = pendingDeals.data.queryLoanStateOxm.queryLoanStateInfo;
			// A null list is replaced by an empty one so the adapter below always gets a list; an
			// empty list also shows loanTips.
			if (list == null) list = new ArrayList();
			LogUtil.i("ApplyProgressQueryActivity", "list.size():" + list.size());
			if (list != null && list.size() != 0) {

			} else {

				activity.loanTips.setVisibility(View.VISIBLE);
			}
			activity.applyAdapter = new LoanStateAdapter(
					activity.context, list);
			activity.loanProgressList
					.setAdapter(activity.applyAdapter);
			// 给条目添加监听
			activity.loanProgressList
					.setOnItemClickListener(new ApplyProgressItemClickListener(
							ApplyProgressHandler.this));
			break;

		}
	}

}
