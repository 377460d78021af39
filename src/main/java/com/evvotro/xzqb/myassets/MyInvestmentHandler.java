/*
 * Applies the results of the current and regular investment requests to MyInvestmentActivity on
 * the handler's thread. The response listeners send a Message whose what selects the case: 1 and 3
 * replace the current or regular lists, and 43537 and 47906 append a further page. Cases 2 and 4
 * show the server's error, and 272 signs the user out. The list cases change the activity's list
 * fields in place. They build the matching adapter over them on first use and otherwise call
 * notifyDataSetChanged, then call refreshCurrent or refreshTerminal.
 */
package com.evvotro.xzqb.myassets;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvotro.xzqb.adapter.CurrentInvestmentAdapter;
import com.evvotro.xzqb.adapter.TerminalInvestmentAdapter;
import com.evvotro.xzqb.bean.InvestentCurrentBean;
import com.evvotro.xzqb.bean.InvestentTerminalBean;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.MoneyFormatter;
import com.evvotro.xzqb.util.ToastUtil;

import java.text.DecimalFormat;

/**
 * 我的投资
 */
class MyInvestmentHandler extends Handler{
    final MyInvestmentActivity activity;

    MyInvestmentHandler(MyInvestmentActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            case 1:// 活期投资列表刷新请求成功
                InvestentCurrentBean.DataEntity.Data currentEntity = (InvestentCurrentBean.DataEntity.Data) msg.obj;

                // Both current lists are cleared first so that a refresh replaces their rows
                // rather than appending to them.
                activity.currentDemandData.clear();
                activity.currentLoanData.clear();
                DecimalFormat df1 = new DecimalFormat("0.00");
                // Only the first demand entry's investAmount is checked, after formatting to two
                // decimals and through MoneyFormatter. If the result is "0", the whole demand list
                // is left out and the tab reads 节节升. Otherwise every entry is added and the tab
                // reads 活期.
                if (currentEntity.DemandTreasureLoans != null && !currentEntity.DemandTreasureLoans.isEmpty()) {
                    String InvestAmountAll = MoneyFormatter.format(df1.format(Double.parseDouble(currentEntity.DemandTreasureLoans.get(0).investAmount)));

                    if (InvestAmountAll.equals("0")){//当返回的节节升金额为0时，不添加
                        activity.currentTab.setText("节节升");
                        LogUtil.i("MyInvestmentActivity","不添加");
                    }else {
                        activity.currentDemandData.addAll(currentEntity.DemandTreasureLoans);
                        activity.currentTab.setText("活期");
                        LogUtil.i("MyInvestmentActivity","添加");
                    }
                }
                if (currentEntity.CurrentLoans != null && !currentEntity.CurrentLoans.isEmpty()) {
                    activity.currentLoanData.addAll(currentEntity.CurrentLoans);
                }
                // When neither list has rows, the empty layout replaces the refresh view.
                int number = activity.currentLoanData.size()+activity.currentDemandData.size();
                LogUtil.e("MyInvestmentActivity",activity.currentLoanData.size()+"----"+activity.currentDemandData.size());
                if (number == 0){
                    activity.currentRefresh.setVisibility(View.GONE);
                    activity.currentZeroLayout.setVisibility(View.VISIBLE);

                }else {
                    activity.currentRefresh.setVisibility(View.VISIBLE);
                    activity.currentZeroLayout.setVisibility(View.GONE);
                }
                // The adapter is created over the activity's list fields on the first result.
                // Later results only need notifyDataSetChanged because the lists are changed in
                // place.
                if (activity.currentAdapter == null) {
                    activity.currentAdapter = new CurrentInvestmentAdapter(activity.context, activity.currentDemandData, activity.currentLoanData);
                    activity.currentList.setAdapter(activity.currentAdapter);
                } else {
                    activity.currentAdapter.notifyDataSetChanged();
                }

                // refreshCurrent is called on every current-list outcome: here, in cases 2, 272
                // and 43537, and on the listeners' failure paths.
                activity.refreshCurrent();



                break;
            case 2:// 活期投资列表刷新请求失败
                activity.refreshCurrent();
                // For the failure cases, obj carries the server's message string.
                String CurrentFailed = (String) msg.obj;
                ToastUtil.showToast(activity.context, CurrentFailed);
                break;

            case 3:// 定期投资列表刷新请求成功
                InvestentTerminalBean.Data terminalEntity = (InvestentTerminalBean.Data) msg.obj;
                // The totals sit on terminalEntity, while the rows are one level deeper, in its
                // data.RegularLoans.
                InvestentTerminalBean.Data.DataEntity terminalData = terminalEntity.data;
                activity.terminalData.clear();
                // A non-empty page shows the list and the header totals. An empty page shows the
                // empty layout and leaves the totals unchanged.
                if (terminalData.RegularLoans != null && !terminalData.RegularLoans.isEmpty()) {
                    activity.terminalData.addAll(terminalData.RegularLoans);
                    activity.terminalZeroLayout.setVisibility(View.GONE);
                    activity.terminalRefresh.setVisibility(View.VISIBLE);
                    // Any exception while formatting the totals, such as a null field, sets both
                    // header texts to "0".
                    try {
                        if (terminalEntity.investAmountAll.isEmpty()){
                            activity.totalAssetsText.setText("0");
                        }
                        if (terminalEntity.noReceiveAmountAll.isEmpty()){
                            activity.totalRevenueText.setText("0");
                        }
                        activity.totalAssetsText.setText(MoneyFormatter.format(terminalEntity.investAmountAll));
                        activity.totalRevenueText.setText(MoneyFormatter.format(terminalEntity.noReceiveAmountAll));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("MyInvestmentActivity","我的投资定期HEADER ERROR");
                        activity.totalAssetsText.setText("0");
                        activity.totalRevenueText.setText("0");
                    }
                    if (activity.terminalAdapter == null) {
                        activity.terminalAdapter = new TerminalInvestmentAdapter(activity.terminalData,
                                activity.context);
                        activity.terminalList.setAdapter(activity.terminalAdapter);
                    } else {
                        activity.terminalAdapter.notifyDataSetChanged();
                    }
                    activity.refreshTerminal();
                } else {
                    activity.terminalZeroLayout.setVisibility(View.VISIBLE);
                    activity.terminalRefresh.setVisibility(View.GONE);
                    // The list was just cleared, so an existing adapter is notified so that it
                    // drops its old rows.
                    if (activity.terminalAdapter != null) {
                        activity.terminalAdapter.notifyDataSetChanged();
                    }
                    activity.refreshTerminal();
                }


                break;
            case 4:// 定期投资列表刷新请求失败
                activity.refreshTerminal();
                String TerminalFailed = (String) msg.obj;
                ToastUtil.showToast(activity.context, TerminalFailed);
                break;
            // Both response listeners send this for code -0001, so an expired sign-in on either
            // tab ends both refreshes before login opens.
            case 272:// 返回用户过期，用户信息无效
                activity.refreshTerminal();
                activity.refreshCurrent();
                String ZeroError = (String) msg.obj;
                // The blank IDs and the cleared gesture flag are written through
                // activity.userInfo.
                activity.userInfo.putString("userId","");
                activity.userInfo.putString("sessionId", "");
                // 清除手势密码开启标志位
                activity.userInfo.putBoolean("gesturepassword", false);
                ToastUtil.showToast(activity.context, "" + ZeroError);
                // LoginActivity is started without finishing this activity.
                Intent intentLogin = new Intent(activity.context, LoginActivity.class);
                activity.startActivity(intentLogin);
                break;

            // Load-more appends only CurrentLoans and leaves the demand list unchanged. An empty
            // page shows a toast saying the end has been reached.
            case 43537:// 活期投资列表加载更多请求成功
                InvestentCurrentBean.DataEntity.Data currentLoadEntity = (InvestentCurrentBean.DataEntity.Data) msg.obj;
                if (currentLoadEntity.CurrentLoans != null && !currentLoadEntity.CurrentLoans.isEmpty()) {
                    activity.currentLoanData.addAll(currentLoadEntity.CurrentLoans);
                } else {
                    ToastUtil.showToast(activity.context, "已经到底了！");
                }
                if (activity.currentAdapter == null) {
                    activity.currentAdapter = new CurrentInvestmentAdapter(activity.context, activity.currentDemandData, activity.currentLoanData);
                    activity.currentList.setAdapter(activity.currentAdapter);
                }else {
                    activity.currentAdapter.notifyDataSetChanged();
                }

                activity.refreshCurrent();
                break;
            // Works like the current load-more but for RegularLoans; the header totals are not
            // touched.
            case 47906:// 定期投理财列表加载更多请求成功
                InvestentTerminalBean.Data terminalLoadEntity = (InvestentTerminalBean.Data) msg.obj;
                InvestentTerminalBean.Data.DataEntity terminalloadData = terminalLoadEntity.data;
                if (terminalloadData.RegularLoans != null && !terminalloadData.RegularLoans.isEmpty()) {
                    activity.terminalData.addAll(terminalloadData.RegularLoans);
                } else {
                    ToastUtil.showToast(activity.context, "已经到底了！");
                }
                if (activity.terminalAdapter == null) {
                    activity.terminalAdapter = new TerminalInvestmentAdapter(activity.terminalData,
                            activity.context);
                    activity.terminalList.setAdapter(activity.terminalAdapter);
                } else {
                    activity.terminalAdapter.notifyDataSetChanged();
                }

                activity.refreshTerminal();
                break;
        }
    }
}
