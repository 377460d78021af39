/*
 * Parses the investor-list reply for the project details screen into ProjectDetailsActivity's
 * shared fields and views. The outer JSON becomes a TotalBean, the activity decrypts its data
 * string, and Gson parses the result into an InvestmentListBean. On code 0000 it chooses between
 * the list and the empty container, fills the top-three panel on page 1, appends the page's
 * investors, stores the page total in remark and rebinds the list. Other codes go to
 * activity.handler as message code 1.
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
import com.evvotro.xzqb.util.MoneyFormatter;

import org.json.JSONObject;

class ProjectDetailsInvestmentResponseListener implements Response.Listener<JSONObject> {
    final ProjectDetailsActivity activity;

    ProjectDetailsInvestmentResponseListener(ProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseResponse(response);
    }

    public void parseResponse(JSONObject response) {

        try {
            Gson gson = new Gson();
            // This is a two-stage decode. The response is re-serialized into TotalBean, and only
            // its data string is decrypted and parsed again below.
            TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);
            String jsonString = activity.decryptCode(totalBean.data);
            LogUtil.debug("ProjectDetailsActivity", "URL_GET_INVESTMENT_RECORDS" + "response -> " + jsonString.toString());
            // 用Gson解析出数据
            InvestmentListBean investmentListBean = new Gson().fromJson(jsonString.toString(),
                    InvestmentListBean.class);
            // Gson gives null for empty decoded text. Loading is hidden and the refresh ended.
            if (investmentListBean == null) {
                activity.hideLoading();
                activity.pullListView.onRefreshComplete();
                LogUtil.debug("ProjectDetailsActivity", "返回数据为空");
            } else if (investmentListBean.data.code.equals("0000")) {
                activity.hideLoading();
                LogUtil.debug("ProjectDetailsActivity", "请求页码：" + activity.currentPage + ",,,,,,,,,返回数据："
                        + jsonString.toString());

                // 判断是否有人投资
                if (investmentListBean.data.investUsers.size() == 0 && "2".equals(activity.markType)) {
                    // When there are no investors and markType is "2", the empty container
                    // replaces the list. Otherwise the container is hidden and the list shown.
                    activity.pullListView.setVisibility(View.GONE);
                    activity.container.setVisibility(View.VISIBLE);
                } else {
                    activity.pullListView.setVisibility(View.VISIBLE);
                    activity.container.setVisibility(View.GONE);
                }
                // 若是第一页则设置前三名动态数据如没人投资则显示无人投资信息
                LogUtil.log("ProjectDetailsActivity", "pageIndex:" + activity.currentPage);
                // Only page 1 rebuilds the top-investor panel, so load-more pages leave it as it
                // is. Here no mark check gates the slots.
                if (activity.currentPage == 1) {
                    activity.moneyText1.setVisibility(View.VISIBLE);
                    // The slot count follows the size of topUsers. With three users, slots 1 to 3
                    // each get a MoneyFormatter amount plus 元 and a masked phone, then
                    // showThreeInvestors runs. Four or more users match no branch, so no slot is
                    // written.
                    if (investmentListBean.data.topUsers.size() == 0) {
                        activity.showNoInvestors();
                    } else if (1 == investmentListBean.data.topUsers.size()) {
                        activity.moneyText1.setText(MoneyFormatter.format(investmentListBean.data.topUsers.get(0).investAmount)
                                + "元");
                        activity.phoneText1.setText(activity.maskPhone(investmentListBean.data.topUsers.get(0).phone));
                        activity.showOneInvestor();
                    } else if (2 == investmentListBean.data.topUsers.size()) {
                        activity.moneyText1.setText(MoneyFormatter.format(investmentListBean.data.topUsers.get(0).investAmount)
                                + "元");
                        activity.phoneText1.setText(activity.maskPhone(investmentListBean.data.topUsers.get(0).phone));
                        activity.moneyText2.setText(MoneyFormatter.format(investmentListBean.data.topUsers.get(1).investAmount)
                                + "元");
                        activity.phoneText2.setText(activity.maskPhone(investmentListBean.data.topUsers.get(1).phone));
                        activity.showTwoInvestors();
                    } else if (3 == investmentListBean.data.topUsers.size()) {
                        activity.moneyText1.setText(MoneyFormatter.format(investmentListBean.data.topUsers.get(0).investAmount)
                                + "元");
                        activity.phoneText1.setText(activity.maskPhone(investmentListBean.data.topUsers.get(0).phone));
                        activity.moneyText2.setText(MoneyFormatter.format(investmentListBean.data.topUsers.get(1).investAmount)
                                + "元");
                        activity.phoneText2.setText(activity.maskPhone(investmentListBean.data.topUsers.get(1).phone));
                        activity.moneyText3.setText(MoneyFormatter.format(investmentListBean.data.topUsers.get(2).investAmount)
                                + "元");
                        activity.phoneText3.setText(activity.maskPhone(investmentListBean.data.topUsers.get(2).phone));
                        activity.showThreeInvestors();
                    }
                }
                // 将信息设置给ListView
                activity.pullListView.onRefreshComplete();
                // Rows are appended after the refresh is marked complete. Earlier pages stay in
                // investUsers, so the list grows page by page.
                activity.investUsers.addAll(investmentListBean.data.investUsers);
                // remark receives totalPageNumber, the same page total the alive-bao listener
                // keeps in titleText.
                activity.remark = investmentListBean.data.totalPageNumber;
                // bindInvestList runs last, so it sees both the appended rows and the new remark.
                activity.bindInvestList();
            } else {
                activity.hideLoading();
                activity.pullListView.onRefreshComplete();
                // 其它错误
                Message message = Message.obtain();
                message.obj = investmentListBean.data.message;
                message.what = 1;
                activity.handler.sendMessage(message);
            }
        } catch (Exception e) {
            // This also covers a missing data object. Loading is hidden and the refresh ended
            // before the generic toast.
            activity.hideLoading();
            activity.pullListView.onRefreshComplete();
            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_LONG).show();
            LogUtil.log("Exception", "Gson解析数据时发生异常");
            LogUtil.log("Exception", e.toString());
            e.printStackTrace();
        }
    }

}
