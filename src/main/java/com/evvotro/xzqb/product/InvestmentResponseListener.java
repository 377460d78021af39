/*
 * Volley success callback for the investment-list request. The JSON envelope is parsed into
 * TotalBean, its data field is decrypted by the activity, and the plain text is parsed again into
 * InvestmentListBean. Code "0000" appends the page's users, records the page count and rebuilds
 * the list. Any other code sends the server's message to messageHandler. Every path, including the
 * exception path, hides loading and ends the pull refresh.
 */
package com.evvotro.xzqb.product;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.InvestmentListBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class InvestmentResponseListener implements Response.Listener<JSONObject> {
	final InvestmentListActivity activity;

	InvestmentResponseListener(InvestmentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		parseResponse(response);

	}

	/**
	 * 解析服务器返回的 Json数据
	 */
	public void parseResponse(JSONObject response) {

		try {

			Gson gson = new Gson();
			// 创建TotalBean将解密数据格式转为TotalBean实体类
			TotalBean totalBean = gson.fromJson(response.toString(),
					TotalBean.class);
			// 解密服务器返回的数据格式；
			String details = activity.decryptCode(totalBean.data);
			LogUtil.debug("SYSTEMOUT", "response -> " + details.toString());
			// 将返回的数据转换成InvestmentListBean实体类
			InvestmentListBean investmentBean = gson.fromJson(
					details.toString(), InvestmentListBean.class);

			// A null bean, which Gson returns for empty text, only clears the indicators; the list
			// and page count stay as they were.
			if (investmentBean == null) {

				activity.hideLoading();
				activity.refreshListView.onRefreshComplete();
				LogUtil.info("InvestmentListActivity", "返回数据为空");

			} else {
				if (investmentBean.data.code.equals("0000")) {
					activity.hideLoading();
					LogUtil.info("InvestmentListActivity", "请求页码："
							+ activity.currentPage
							+ ",,,,,,,,,返回数据：" + details.toString());
					// Visibility is decided from this page's users alone, not from the accumulated
					// list.
					if (investmentBean.data.investUsers.size() == 0) {
						activity.refreshListView.setVisibility(View.GONE);
						activity.emptyView.setVisibility(View.VISIBLE);
					} else {
						activity.refreshListView.setVisibility(View.VISIBLE);
						activity.emptyView.setVisibility(View.GONE);
					}
					activity.refreshListView.onRefreshComplete();
					// Rows are appended rather than replaced, because a mode-1 refresh has already
					// cleared the list before page 1 is requested.
					activity.investors.addAll(investmentBean.data.investUsers);
					activity.totalPages = investmentBean.data.totalPageNumber;
					activity.updateList();
				} else {
					activity.hideLoading();
					activity.refreshListView.onRefreshComplete();
					Message msg=Message.obtain();
					msg.obj=investmentBean.data.message;
					msg.what=1;
					activity.messageHandler.sendMessage(msg);

				}
			}

		} catch (Exception e) {
			activity.hideLoading();
			activity.refreshListView.onRefreshComplete();
			Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
			LogUtil.log("Exception", "Gson解析数据时发生异常");
			LogUtil.log("Exception", e.toString());
			e.printStackTrace();
		}
	}
}
