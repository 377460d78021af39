/*
 * On any loaded response, shows a success toast and finishes BuySuccessivelyLitreDetails without
 * reading the response.
 */
package com.evvotro.xzqb.product;

import com.evvotro.xzqb.util.ToastUtil;

class SuccessivelyOperationCallback implements DataCallback {
    final BuySuccessivelyLitreDetails activity;

    SuccessivelyOperationCallback(BuySuccessivelyLitreDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(Object response) {
        ToastUtil.showToast(activity, "操作成功");
        activity.finish();
    }
}
