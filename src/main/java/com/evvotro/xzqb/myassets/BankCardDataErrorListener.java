/*
 * Volley error callback for the bank-card data request: whatever the error, it dismisses the
 * activity's loadingHelper and shows a try-later toast.
 */
package com.evvotro.xzqb.myassets;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.ToastUtil;

class BankCardDataErrorListener implements Response.ErrorListener {
    final ReChargeActivity activity;

    BankCardDataErrorListener(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingHelper.dismiss();
        ToastUtil.showToast(activity, "未请求到数据,请稍后再试");
    }
}
