/*
 * Volley success callback for the investor list: it unwraps the response into a TotalBean,
 * decrypts its data field with the activity's decryptCode, and parses the plaintext as an
 * InvestmentListBean. Code "0000" appends that page to the activity's investors, stores
 * totalPageNumber for the refresh listener's last-page check, and rebuilds the list with
 * setupList. Any other code is forwarded to activity.handler as a what 1 message carrying the
 * server's message, and decrypt or parse failures end in a data-error toast. Every branch hides
 * the loading indicator and ends the pull-to-refresh animation.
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

class InvestListSuccessListener implements Response.Listener {
    final AliveBaoInvestListActivity activity;

    InvestListSuccessListener(AliveBaoInvestListActivity aliveBaoInvestListActivity) {
        this.activity = aliveBaoInvestListActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject; it sits outside the try in
        // parseInvestList, so a different type is not caught there.
        parseInvestList((JSONObject) response);
    }

    public void parseInvestList(JSONObject json) {
        try {
            TotalBean tb = new Gson().fromJson(json.toString(), TotalBean.class);
            String decry = this.activity.decryptCode(tb.data);
            LogUtil.d("活期宝的投资列表json", "response -> " + decry.toString());
            InvestmentListBean bean = new Gson().fromJson(decry.toString(), InvestmentListBean.class);
            // A null bean hides the loading indicator and ends the refresh. The list and page
            // count are left as they are.
            if (bean == null) {
                this.activity.hideLoading();
                this.activity.listView.onRefreshComplete();
                LogUtil.i("AliveBaoInvestListActivity", "返回数据为空");
                return;
            } else if (bean.data.code.equals("0000")) {
                this.activity.hideLoading();
                LogUtil.i("AliveBaoInvestListActivity", "请求页码：" + this.activity.currentPage + ",,,,,,,,,返回数据：" + decry.toString());
                // An empty page hides the list and shows the empty view. Otherwise the list is
                // shown and the empty view hidden.
                if (bean.data.investUsers.size() == 0) {
                    this.activity.listView.setVisibility(View.GONE);
                    this.activity.container.setVisibility(View.VISIBLE);
                } else {
                    this.activity.listView.setVisibility(View.VISIBLE);
                    this.activity.container.setVisibility(View.GONE);
                }
                this.activity.listView.onRefreshComplete();
                // Results are appended, not replaced, so a pull-down reload must clear investors
                // before it requests page 1.
                this.activity.investors.addAll(bean.data.investUsers);
                // totalPageNumber is kept as a string; the refresh listener parses it with
                // Integer.parseInt when deciding whether another page exists.
                this.activity.totalPage = bean.data.totalPageNumber;
                this.activity.setupList();
                return;
            } else {
                this.activity.hideLoading();
                this.activity.listView.onRefreshComplete();
                Message msg = Message.obtain();
                msg.obj = bean.data.message;
                msg.what = 1;
                this.activity.handler.sendMessage(msg);
                return;
            }
        } catch (Exception e) {
            this.activity.hideLoading();
            this.activity.listView.onRefreshComplete();
            Toast.makeText(this.activity, "服务器数据异常", Toast.LENGTH_LONG).show();
            LogUtil.e("Exception", "Gson解析数据时发生异常");
            LogUtil.e("Exception", e.toString());
            e.printStackTrace();
        }
    }
}
