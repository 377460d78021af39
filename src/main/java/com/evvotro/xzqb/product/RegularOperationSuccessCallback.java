/*
 * On any loaded response, shows a success toast and finishes BuyRegularDetails; the response
 * object itself is not read.
 */
package com.evvotro.xzqb.product;

import com.evvotro.xzqb.util.ToastUtil;

class RegularOperationSuccessCallback implements DataCallback {
    final BuyRegularDetails activity;

    RegularOperationSuccessCallback(BuyRegularDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(Object response) {
        ToastUtil.showToast(activity, "操作成功");
        activity.finish();
    }
}
