/*
 * Volley error callback for the bank-list request. It only logs the error message and exception
 * under the tag Error, and sends nothing to the QueryBank screen.
 */
package com.evvotro.xzqb.myassets;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.util.LogUtil;

class BankListErrorListener implements Response.ErrorListener {
    final QueryBank bank;

    BankListErrorListener(QueryBank bank) {
        this.bank = bank;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.log("Error", error.getMessage(), error);
        LogUtil.log("Error", error.getMessage(), error);
    }
}
