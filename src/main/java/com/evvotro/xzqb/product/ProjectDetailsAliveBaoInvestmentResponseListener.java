/*
 * Parses the investor-list reply for the alive-bao details screen into that activity's shared
 * fields and views. The outer JSON becomes a TotalBean, the activity decrypts its data string, and
 * Gson parses the plain text into an InvestmentListBean. A code of 0000 does four things: it
 * appends the page's investors, fills the top-three panel on page 1, stores the page total in
 * titleText for the refresh listener, and redraws the list. Every branch, including the catch,
 * hides loading and ends the pull refresh, so the spinner is not left running.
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

class ProjectDetailsAliveBaoInvestmentResponseListener implements Response.Listener<JSONObject> {
    final ProjectDetailsAliveBaoAndAliveActivity activity;

    ProjectDetailsAliveBaoInvestmentResponseListener(ProjectDetailsAliveBaoAndAliveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseResponse(response);
    }

    public void parseResponse(JSONObject response) {

        try {
            Gson gson = new Gson();
            // This is a two-stage decode. The response is re-serialized and mapped to TotalBean,
            // then its data field passes through activity.decryptCode before the second Gson pass.
            TotalBean totalBean = gson.fromJson(response.toString(), TotalBean.class);
            String jsonString = activity.decryptCode(totalBean.data);
            LogUtil.debug("SYSTEMOUT", "response -> " + jsonString.toString());
            // 用Gson解析出数据
            InvestmentListBean investmentListBean = new Gson().fromJson(jsonString.toString(),
                    InvestmentListBean.class);
            // With a null bean the list keeps its current rows, and only the loading state is
            // cleared.
            if (investmentListBean == null) {
                activity.hideLoading();
                activity.refreshListView.onRefreshComplete();
                LogUtil.debug("ProjectDetailsAliveBaoAndAliveActivity", "返回数据为空");
            } else if (investmentListBean.data.code.equals("0000")) {
                activity.hideLoading();
                LogUtil.debug("ProjectDetailsAliveBaoAndAliveActivity", "请求页码：" + activity.currentPage + ",,,,,,,,,返回数据："
                        + jsonString.toString());
                // 将信息设置给ListView
                activity.refreshListView.onRefreshComplete();
                // Rows are appended, not replaced, so pages accumulate across load-more calls. The
                // refresh listener clears investUsers before a pull-down reloads page 1.
                activity.investUsers.addAll(investmentListBean.data.investUsers);
                // 若是第一页则设置前三名动态数据如没人投资则显示无人投资信息
                LogUtil.log("ProjectDetailsAliveBaoAndAliveActivity", "pageIndex:" + activity.currentPage);
                // Only page 1 rebuilds the top-investor panel, so later pages leave it as the
                // first page set it.
                if (activity.currentPage == 1) {
                    activity.money1View.setVisibility(View.VISIBLE);
                    LogUtil.log("ProjectDetailsAliveBaoAndAliveActivity", "得到的mark" + activity.mark);
                    // When mark is "2", the slots stay unwritten, though money1View was already
                    // made visible above.
                    if (!("2".equals(activity.mark))) {
                        // Each branch fills as many slots as topUsers holds and calls the matching
                        // show method. For example, two users fill slots 1 and 2, each amount
                        // formatted by MoneyFormatter with 元 appended and each phone passed
                        // through maskPhone. Four or more users match no branch, so no slot is
                        // written.
                        if (investmentListBean.data.topUsers.size() == 0) {
                            LogUtil.log("ProjectDetailsAliveBaoAndAliveActivity", "没有人");
                            activity.showEmptyInvestors();
                        } else if (1 == investmentListBean.data.topUsers.size()) {
                            activity.money1View.setText(MoneyFormatter.format(investmentListBean.data.topUsers.get(0).investAmount)
                                    + "元");
                            activity.phone1View.setText(activity.maskPhone(investmentListBean.data.topUsers.get(0).phone
                                    ));
                            activity.showOneInvestor();
                        } else if (2 == investmentListBean.data.topUsers.size()) {
                            activity.money1View.setText(MoneyFormatter.format(investmentListBean.data.topUsers.get(0).investAmount)
                                    + "元");
                            activity.phone1View.setText(activity.maskPhone(investmentListBean.data.topUsers.get(0).phone
                                    ));
                            activity.money2View.setText(MoneyFormatter.format(investmentListBean.data.topUsers.get(1).investAmount)
                                    + "元");
                            activity.phone2View.setText(activity.maskPhone(investmentListBean.data.topUsers.get(1).phone
                                    ));
                            activity.showTwoInvestors();
                        } else if (3 == investmentListBean.data.topUsers.size()) {
                            activity.money1View.setText(MoneyFormatter.format(investmentListBean.data.topUsers.get(0).investAmount)
                                    + "元");
                            activity.phone1View.setText(activity.maskPhone(investmentListBean.data.topUsers.get(0).phone
                                    ));
                            activity.money2View.setText(MoneyFormatter.format(investmentListBean.data.topUsers.get(1).investAmount)
                                    + "元");
                            activity.phone2View.setText(activity.maskPhone(investmentListBean.data.topUsers.get(1).phone
                                    ));
                            activity.money3View.setText(MoneyFormatter.format(investmentListBean.data.topUsers.get(2).investAmount)
                                    + "元");
                            activity.phone3View.setText(activity.maskPhone(investmentListBean.data.topUsers.get(2).phone
                                    ));
                            activity.showThreeInvestors();
                        }
                    }
                }
                // The page total is kept as a string, and the refresh listener parses it with
                // Integer.parseInt to decide whether another page exists.
                activity.titleText = investmentListBean.data.totalPageNumber;
                activity.refreshInvestorList();
            } else {
                activity.hideLoading();
                activity.refreshListView.onRefreshComplete();
                // 其它错误
                Message message = Message.obtain();
                message.obj = investmentListBean.data.message;
                message.what = 1;
                activity.handler.sendMessage(message);
            }
        } catch (Exception e) {
            // Any failure in decrypting, parsing or updating the views ends here with the fixed
            // server-data toast. The exception text goes only to the log.
            activity.hideLoading();
            activity.refreshListView.onRefreshComplete();
            Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_LONG).show();
            LogUtil.log("Exception", "Gson解析数据时发生异常");
            LogUtil.log("Exception", e.toString());
            e.printStackTrace();
        }
    }
}
