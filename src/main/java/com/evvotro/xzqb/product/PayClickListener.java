/*
 * Starts a purchase when the pay button is tapped. Rapid repeat taps are ignored. Each tap builds
 * a time-based order number and timestamp on the activity, then takes one of three paths. A bound
 * card saves the bank card first, an amount of "0" buys from balance, and any other amount saves
 * an order once runtime permissions are granted. stateFlag and permissionList are set here for the
 * handler and the permission callback to read.
 */
package com.evvotro.xzqb.product;

import android.view.View;

import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.NetworkUtil;
import com.evvotro.xzqb.util.PermissionUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class PayClickListener implements View.OnClickListener {
    /**
     * Package-visible so PayPermissionCallback can reach the activity.
     */
    final BuyActivityHuoQiBao activity;

    PayClickListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isFastDoubleClick()) {
            LogUtil.info("BuyActivityHuoQiBao", "防止连击");
            return;
        }
        LogUtil.info("BuyActivityHuoQiBao", "点击了");
        EventTracker.track("支付按钮-" + this.activity.pageTag2, true);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date();
        // timeString has 17 digits down to the millisecond. One Date feeds both formats, so the
        // order number and llTimeString share the same instant.
        activity.timeString = sdf2.format(date);//操作订单号的时间
        // substring(8, 13) keeps the hour, the minute and the first digit of the seconds. The
        // order number is therefore 17 + 6 + 5 = 28 characters, plus the generated code.
        activity.orderNo = activity.timeString + "101001" + activity.timeString.substring(8, activity.timeString.length() - 4) + NetworkUtil.generateCode();//操作订单号
        activity.llTimeString = sdf.format(date);
        LogUtil.debug("BuyActivityHuoQiBao", "旧订单号:" + activity.timeString + "101001" + activity.timeString.substring(8) + ",,," + "时间戳:" + activity.llTimeString);
        LogUtil.debug("BuyActivityHuoQiBao", "新订单号:" + activity.orderNo);
        LogUtil.info("BuyActivityHuoQiBao", "btn_buy:rechargeMoney" + activity.buyMoney);
        // When bankCardBound is set, the flow goes through saveBankCard and skips the amount split
        // below.
        if (activity.bankCardBound) {
            LogUtil.info("BuyActivityHuoQiBao", "来自预绑卡");
            activity.saveBankCard();
        } else {
            LogUtil.info("BuyActivityHuoQiBao", "无需预绑卡");
            // Only the exact string "0" means a balance-only purchase, and any other text takes
            // the order path.
            if (activity.buyMoney.equals("0")) {
                LogUtil.info("BuyActivityHuoQiBao", "直接使用余额购买");
                this.activity.stateFlag = false;
                this.activity.purchaseDemand();
            } else {
                LogUtil.info("BuyActivityHuoQiBao", "保存订单,走连连");
                this.activity.stateFlag = true;
                // 获取运行时权限
                this.activity.permissionList = PermissionUtil.findDeniedPermissions(this.activity, this.activity.permissions);
                if (null != this.activity.permissionList && this.activity.permissionList.size() > 0) {
                    PermissionUtil.showPermissionDialog(this.activity, new PayPermissionCallback(this));
                } else {
                    this.activity.saveOrder(activity.buyMoney);
                    LogUtil.verbose("BuyActivityHuoQiBao", "saveOrder read phone state permission granted.");
                }
            }
        }
    }
}
