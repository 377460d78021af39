/*
 * Volley success callback for the home page's recommended-loan request. The reply's data field is
 * decrypted with CryptoUtil and parsed into TopZydOneBean, stored in the fragment's topbean. A
 * "0000" code posts the bean to the fragment's handler as message 6; "-0001" clears the saved
 * login in the userInfo preferences and opens the login screen; any code other than "0000" leaves
 * topbean null. An exception hides the loading background, shows the error layout and a network
 * toast.
 */
package com.evvotro.xzqb.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.evvotro.xzqb.util.CryptoUtil;
import com.evvotro.xzqb.bean.TopZydOneBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.LogUtil;

import org.json.JSONObject;

class TopLoanListener implements Response.Listener<JSONObject> {
    final HomeFragment homeFragment;

    TopLoanListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onResponse(JSONObject response) {
        LogUtil.debug("SYSTEMOUT", "Constants.URL_TOP_LOANhttp://app.finance.example:9088/api/loan/getRecommendLoan");
        try {
            String jsondata = new Gson().fromJson(response.toString(), TotalBean.class).data;
            String returnData = CryptoUtil.decryptCode(jsondata);
            LogUtil.debug("首页推荐标数据", "response -> " + returnData.toString());
            homeFragment.topbean = new Gson().fromJson(returnData, TopZydOneBean.class);
            // The loading background is hidden first, and a null parse shows error_lly.
            homeFragment.my_dialogBg.setVisibility(View.GONE);
            if (homeFragment.topbean == null) {
                homeFragment.error_lly.setVisibility(View.VISIBLE);
                LogUtil.info("HomeFragment", "返回数据为空");
            } else {
                if (homeFragment.topbean.data.code.equals("-0001")) { // 登录过期
                    // Blanking userId and turning off the gesture-password flag in userInfo logs
                    // the user out locally before the login screen opens.
                    SharedPreferences preferences = homeFragment.getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("userId", "");
                    editor.putBoolean("gesturepassword", false);
                    editor.commit();
                    Toast.makeText(homeFragment.getActivity(), "您的安全登录已过期，请重新登录", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(homeFragment.getActivity(), LoginActivity.class);
                    homeFragment.startActivity(intent);
                }
                // Not an else-if: after an expired login the code is not "0000", so this check
                // also clears topbean.
                if (homeFragment.topbean.data.code.equals("0000")) {
                    homeFragment.my_dialogBg.setVisibility(View.GONE);
                    // obtainMessage takes a pooled Message already targeted at this handler.
                    Message msg = homeFragment. handler.obtainMessage();
                    msg.obj = homeFragment.topbean;
                    msg.what = 6;
                    homeFragment.handler.sendMessage(msg);
                } else {
                    homeFragment.topbean = null;
                }
            }
        } catch (Exception e) {
            LogUtil.error("Exception", "Gson解析数据时发生异常");
            homeFragment.my_dialogBg.setVisibility(View.GONE);
            homeFragment.error_lly. setVisibility(View.VISIBLE);
            Toast.makeText(homeFragment.getActivity(), "网络异常！", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
