/*
 * Volley success callback for the loan detail request: it unwraps the response into a TotalBean,
 * decrypts its data with the activity's decryptCode, parses the plaintext as a LoanInfoBean and
 * hands the outcome to activity.handler as a Message. Code "0000" sends the bean with what 0, and
 * any other code sends the server message with what 1, matching the two cases LoanInfoHandler
 * draws.
 */
package com.evvotro.xzqb.product;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.bean.LoanInfoBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class LoanInfoSuccessListener implements Response.Listener {
    final AliveDetialFragmActivity activity;

    LoanInfoSuccessListener(AliveDetialFragmActivity aliveDetialFragmActivity) {
        this.activity = aliveDetialFragmActivity;
    }

    @Override
    public void onResponse(Object response) {
        parseLoanInfo((JSONObject) response);
    }

    public void parseLoanInfo(JSONObject json) {
        LogUtil.d("节节升详情url", "response -> http://app.wallet.example:9088/Cxf_demo_app/loan/getLoanInfoMsg");
        try {
            TotalBean tb = new Gson().fromJson(json.toString(), TotalBean.class);
            String decry = this.activity.decryptCode(tb.data);
            LogUtil.d("正式  的科技金风科技SYSTEMOUT", "response -> " + decry.toString());
            LoanInfoBean bean = new Gson().fromJson(decry.toString(), LoanInfoBean.class);
            // A null bean only hides the loading indicator; no message is sent, so the screen
            // keeps its current contents.
            if (bean == null) {
                this.activity.hideLoading();
                LogUtil.i("AliveDetialFragmActivity", "返回数据为空");
                return;
            }
            Message msg;
            if (bean.data.code.equals("0000")) {
                this.activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean;
                msg.what = 0;
            } else {
                this.activity.hideLoading();
                msg = Message.obtain();
                msg.obj = bean.data.message;
                msg.what = 1;
            }
            this.activity.handler.sendMessage(msg);
        } catch (Exception e) {
            this.activity.hideLoading();
            Toast.makeText(this.activity.getApplication(), "服务器数据异常", Toast.LENGTH_LONG).show();
            LogUtil.e("Exception", "Gson解析数据时发生异常");
            e.printStackTrace();
        }
    }
}
