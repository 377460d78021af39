/*
 * Receives a result through the d_2 interface. If u() or v() of the result is null, it returns
 * early and, below Android M only, first shows a tip dialog about location permission. Otherwise
 * it logs several of the result's fields at error level.
 */
package com.evvotro.xzqb.loan;

import android.os.Build;

import com.baidu.location.b_2;
import com.baidu.location.d_2;
import com.evvotro.xzqb.util.LogUtil;

class LocationResultListener implements d_2 {
     final LoanWayActivity activity;

     LocationResultListener(LoanWayActivity activity) {
          this.activity = activity;
     }

     @Override
     public void a(b_2 bdLocation) {
          if(bdLocation.u() == null || bdLocation.v() == null || bdLocation.u() == null) {
               if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    this.activity.showTipDialog(this.activity, true, "温馨提示", "为确保申请成功,请确认位置信息权限是否开启");
               }
               return;
          }

          String log = "省份:" + bdLocation.u() + "城市：" + bdLocation.v() + bdLocation.z() + "code:" + bdLocation.w() + bdLocation.t();
          LogUtil.error("LoanWayActivity", log);
     }
}
