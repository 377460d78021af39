/*
 * Applies the results of ReChargeActivity's background work, switching on the message code. Codes
 * 4, 21, 2 and 6 drive the payment flow: 4 starts payByLianlian, 21 checks permissions before
 * saveOrder, and 2 and 6 show success dialogs. Codes 100 and 17 fill the bank-card icon and limit
 * views. Codes 5, 7, 3, 22 and 18 show the message text as a toast, and unknown codes are ignored.
 */
package com.evvotro.xzqb.myassets;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.PermissionUtil;

class ReChargeHandler extends Handler {
    final ReChargeActivity activity;

    ReChargeHandler(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                // Only codes 4 and 5 hide the loading indicator; the other codes leave it as it
                // is.
                activity.hideLoading();
                activity.payByLianlian();
                break;

            case 5:
                activity.hideLoading();
                String failMessage = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), failMessage, Toast.LENGTH_SHORT).show();
                break;

            case 6:
                activity.showSingleDialog(activity, true, "购买成功", "恭喜你购买成功");
                break;

            case 7:
                String message1 = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), message1, Toast.LENGTH_SHORT).show();
                break;

            case 2:
                // Codes 2 and 3 both reload the user info before showing their dialog or toast.
                activity.getUserInfo();
                activity.showSingleDialog(activity, true, "充值成功", "恭喜你充值成功");
                break;

            case 3:
                activity.getUserInfo();
                String message2 = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), message2, Toast.LENGTH_SHORT).show();
                break;

            case 21:
                // 检测 读取手机状态信息的 权限
                activity.missingPermissions = PermissionUtil.findDeniedPermissions(activity, activity.requiredPermissions);
                // missingPermissions is stored on the activity so that ReChargePermissionCallback
                // can pass the same list to requestPermissions. A null or empty result counts as
                // all granted, and only then does saveOrder run.
                if (activity.missingPermissions != null && activity.missingPermissions.size() > 0) {
                    PermissionUtil.showPermissionDialog(activity, new ReChargePermissionCallback(ReChargeHandler.this));
                } else {
                    activity.saveOrder();
                    LogUtil.debug(activity.logTag, "saveOrder read phone state permission granted.");
                }
                break;

            case 100:
                // The card data is stored even when null, replacing any earlier value. Only a
                // non-null value loads its icon URL into iv2 with Glide.
                activity.bankCardData = (BankCardInfoBean.Data) msg.obj;
                if (activity.bankCardData!=null) {
                    Glide.with(activity).load(activity.bankCardData.iconUrl).into(activity.iv2);
                }
                break;

            case 22:
                String bankInfoErrorMessage = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), bankInfoErrorMessage, Toast.LENGTH_SHORT).show();
                break;

            case 17:
                BankCardInfoBean info = (BankCardInfoBean) msg.obj;
                // day_amt is kept in pendingOrderNo and single_amt in pendingPhone, and those two
                // fields then feed the views.
                activity.pendingOrderNo = info.data.day_amt;
                activity.pendingPhone = info.data.single_amt;
                // The single-transaction amount fills tv_single_amount and the daily amount fills
                // tv_day_amount.
                activity.tv_single_amount.setText(activity.pendingPhone);
                activity.tv_day_amount.setText(activity.pendingOrderNo);
                break;

            case 18:
                String infoErrorMessage = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), infoErrorMessage, Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }
}
