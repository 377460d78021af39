/*
 * Applies trade record replies to the four record lists on the main thread. Messages 66, 77, 88
 * and 99 carry a parsed records bean for the recharge, investment, withdrawal and payment lists.
 * Each first ends any load-more or refresh animation, then shows the empty view, marks the last
 * page, or appends rows and rebinds the adapter. Message 2 clears the stored login and opens the
 * login screen, and 9 shows the server text. The last-page markers it writes are what the
 * load-more listeners compare.
 */
package com.evvotro.xzqb.myassets;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evvotro.xzqb.adapter.AssetRecordAdapter;
import com.evvotro.xzqb.adapter.PaymentRecordAdapter;
import com.evvotro.xzqb.adapter.TradeRecordAdapter;
import com.evvotro.xzqb.adapter.WithdrawalRecordAdapter;
import com.evvotro.xzqb.bean.TradeRecordsBean;
import com.evvotro.xzqb.login.LoginActivity;

import java.util.ArrayList;

class TradeRecordHandler extends Handler {
    final TradeRecordActivity activity;

    TradeRecordHandler(TradeRecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            switch (msg.what) {
                // 充值记录
                case 66:
                    // Both spinners are stopped first, so they also end when the reply is empty
                    // and the case breaks early.
                    if (activity.rechargeList.isLoadingMore()) {
                        activity.rechargeList.loadMoreComplete();
                    }

                    if (activity.rechargeRefresh.isRefreshing())
                        activity.rechargeRefresh.setRefreshing(false);

                    TradeRecordsBean re_bean = (TradeRecordsBean) msg.obj;
                    // Only the first tradeList entry is read, and only its recharge list; the
                    // other record lists in that entry are ignored here.
                    ArrayList<TradeRecordsBean.Recharge> recharge_records = re_bean.data.tradeList.get(0).RechargeList;
                    // A null list skips straight to rebinding the adapter with the rows already
                    // held.
                    if (recharge_records != null) {
                        // There are three outcomes. Empty on page 1 shows the empty view. Empty on
                        // a later page marks that page as the last; for example, page 4 empty sets
                        // rechargeLastId to 4, so the next load-more stops. Otherwise the rows are
                        // appended.
                        if (recharge_records.size() == 0 && activity.rechargeStartPage == 1) {
                            activity.rechargeEmpty.setVisibility(View.VISIBLE);
                            break;
                        } else if (recharge_records.size() == 0) {
                            Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
                            activity.rechargeLastId = activity.rechargeStartPage;
                            break;
                        } else {
                            activity.rechargeRecords.addAll(recharge_records);
                        }
                    }
                    // Built once over rechargeRecords and reused afterwards;
                    // RechargeRefreshListener clears that same list.
                    if (activity.rechargeAdapter == null) {
                        activity.rechargeAdapter = new TradeRecordAdapter(activity.rechargeRecords, activity);
                    }
                    // The adapter is set again on every reply, then told that its data changed.
                    activity.rechargeList.setAdapter(activity.rechargeAdapter);
                    activity.rechargeAdapter.notifyDataSetChanged();
                    break;
                case 77:
                    // 投资记录
                    if (activity.investmentList.isLoadingMore()) {
                        activity.investmentList.loadMoreComplete();
                    }

                    if (activity.investmentRefresh.isRefreshing())
                        activity.investmentRefresh.setRefreshing(false);

                    // Same flow as recharge, using investmentStartPage, investmentLastId,
                    // investmentRecords and an AssetRecordAdapter.
                    TradeRecordsBean in_bean = (TradeRecordsBean) msg.obj;
                    ArrayList<TradeRecordsBean.Investment> investment_records = in_bean.data.tradeList.get(0).InvestmentList;
                    // Empty on page 1 shows the empty view. Empty on a later page sets
                    // investmentLastId to that page so InvestmentLoadMoreListener stops.
                    if (investment_records != null) {
                        if (investment_records.size() == 0 && activity.investmentStartPage == 1) {
                            //设置缺省页面
                            activity.investmentEmpty.setVisibility(View.VISIBLE);
                            break;
                        } else if (investment_records.size() == 0) {
                            Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
                            activity.investmentLastId = activity.investmentStartPage;
                            break;
                        } else {
                            activity.investmentRecords.addAll(investment_records);
                        }
                    }
                    if (activity.investmentAdapter == null) {
                        activity.investmentAdapter = new AssetRecordAdapter(activity.investmentRecords, activity);
                    }
                    activity.investmentList.setAdapter(activity.investmentAdapter);
                    activity.investmentAdapter.notifyDataSetChanged();
                    break;
                //提现记录
                case 88:
                    if (activity.depositList.isLoadingMore()) {
                        activity.depositList.loadMoreComplete();
                    }

                    if (activity.depositRefresh.isRefreshing())
                        activity.depositRefresh.setRefreshing(false);

                    // Withdrawal rows go into getMoneyRecords, the list depositAdapter is built
                    // over and WithdrawalsRefreshListener clears; paging uses depositStartPage and
                    // depositLastId.
                    TradeRecordsBean w_bean = (TradeRecordsBean) msg.obj;
                    ArrayList<TradeRecordsBean.Withdrawals> Withdrawals_records = w_bean.data.tradeList.get(0).WithdrawalsList;
                    if (Withdrawals_records != null) {
                        // For example, depositStartPage 3 with no rows sets depositLastId to 3, so
                        // the next load-more only shows the toast.
                        if (Withdrawals_records.size() == 0 && activity.depositStartPage == 1) {
                            activity.depositEmpty.setVisibility(View.VISIBLE);
                            break;
                        } else if (Withdrawals_records.size() == 0) {
                            Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
                            activity.depositLastId = activity.depositStartPage;
                            break;
                        } else {
                            activity.getMoneyRecords.addAll(Withdrawals_records);
                        }
                    }
                    if (activity.depositAdapter == null) {
                        activity.depositAdapter = new WithdrawalRecordAdapter(activity.getMoneyRecords, activity);
                    }
                    activity.depositList.setAdapter(activity.depositAdapter);
                    activity.depositAdapter.notifyDataSetChanged();
                    break;
                case 99:
                    if (activity.getMoneyList.isLoadingMore()) activity.getMoneyList.loadMoreComplete();
                    if (activity.getMoneyRefresh.isRefreshing()) activity.getMoneyRefresh.setRefreshing(false);

                    // Payment rows go into depositRecords, which getMoneyAdapter shows and
                    // PaymentRefreshListener clears; paging uses getMoneyStartPage and
                    // getMoneyLastId.
                    TradeRecordsBean p_bean = (TradeRecordsBean) msg.obj;
                    ArrayList<TradeRecordsBean.Payment> payment_records = p_bean.data.tradeList.get(0).PaymentList;
                    if (payment_records != null) {
                        // Empty on page 1 shows the payment empty view. Empty on a later page
                        // records it in getMoneyLastId for PaymentLoadMoreListener.
                        if (payment_records.size() == 0 && activity.getMoneyStartPage == 1) {
                            activity.getMoneyEmpty.setVisibility(View.VISIBLE);
                            break;
                        } else if (payment_records.size() == 0) {
                            Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
                            activity.getMoneyLastId = activity.getMoneyStartPage;
                            break;
                        } else {
                            activity.depositRecords.addAll(payment_records);
                        }
                    }

                    if (activity.getMoneyAdapter == null) {
                        activity.getMoneyAdapter = new PaymentRecordAdapter(activity.depositRecords, activity);
                    }
                    activity.getMoneyList.setAdapter(activity.getMoneyAdapter);
                    activity.getMoneyAdapter.notifyDataSetChanged();

                    break;
                case 2:
                    //清除登录信息并跳转登录页
                    String s2 = (String) msg.obj;
                    // Blanks the stored user id and turns off the gesture password flag,
                    // committing synchronously before the toast and the login screen.
                    SharedPreferences spo = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = spo.edit();
                    editor.putString("userId", "");
                    editor.putBoolean("gesturepassword", false);
                    editor.commit();
                    Toast.makeText(activity, s2, Toast.LENGTH_SHORT).show();
                    Intent tointent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(tointent);
                    break;
                case 9:
                    // Carries the server message for any reply code other than 0000 or -0001.
                    String s = (String) msg.obj;
                    Toast.makeText(activity.getApplicationContext(), s, Toast.LENGTH_SHORT).show();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
