/*
 * Parses an investment-list reply. It reads the outer JSON as TotalBean, decrypts its data field
 * and parses that as InvestmentListBean. On code "0000" it switches between the list and the empty
 * view, stores totalPageNumber and sends the bean to the handler as message 2. Any other code
 * sends the server message as message 1. Every path ends the pull indicator.
 */
package com.evvotro.xzqb.Fragment;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.BaseFragment;
import com.evvotro.xzqb.bean.InvestmentListBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class InvestmentListResponseListener implements Response.Listener<JSONObject> {
    final InvestmentListFragment fragment;

    InvestmentListResponseListener(InvestmentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtil.debug("投资列表", "Constants.URL_GET_INVESTMENT_RECORDS" + "http://api.wallet.example:9088/app/loan/getInvestmentRecords");

        try {
            TotalBean totalBean = new Gson().fromJson(response.toString(), TotalBean.class);
            String decrypted = BaseFragment.decryptCode(totalBean.data);
            LogUtil.debug("SYSTEMOUT---------------------------------", "response -> " + decrypted);
            Gson gson = new Gson();
            InvestmentListBean bean = gson.fromJson(decrypted, InvestmentListBean.class);
            // A null bean only ends the indicator, so the screen stays as it was.
            if(bean == null) {
                this.fragment.ptrlv.onRefreshComplete();
                LogUtil.info("InvestmentListActivity", "返回数据为空");
            } else if(bean.data.code.equals("0000")) {
                LogUtil.info("InvestmentListActivity", "请求页码：" + this.fragment.pageIndex + ",,,,,,,,,返回数据：" + decrypted);
                // Visibility depends on this page alone: an empty page shows fl_container, and any
                // rows show the list.
                if(bean.data.investUsers.size() == 0) {
                    this.fragment.lv_investmentlist.setVisibility(View.GONE);
                    this.fragment.fl_container.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.lv_investmentlist.setVisibility(View.VISIBLE);
                    this.fragment.fl_container.setVisibility(View.GONE);
                }
                // Stored before the rows reach the handler. The refresh listener checks it when
                // deciding whether a next page exists.
                this.fragment.totalPageNumber = bean.data.totalPageNumber;
                this.fragment.ptrlv.onRefreshComplete();

                Message msg = Message.obtain();
                msg.obj = bean;
                msg.what = 2;
                this.fragment.handler.sendMessage(msg);
            } else {
                this.fragment.ptrlv.onRefreshComplete();
                Message msg = Message.obtain();
                msg.obj = bean.data.message;
                msg.what = 1;
                this.fragment.handler.sendMessage(msg);
            }
        } catch (Exception ex) {
            this.fragment.ptrlv.onRefreshComplete();
            Toast.makeText(this.fragment.wactivity, "服务器数据异常", Toast.LENGTH_LONG).show();
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            LogUtil.error("Exception", ex.toString());
            ex.printStackTrace();
        }

    }
}
