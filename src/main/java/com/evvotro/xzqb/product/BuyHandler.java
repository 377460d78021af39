/*
 * Applies results to the purchase screen. Listeners and the activity post messages whose what code
 * selects a case and whose obj carries a bean, a text message or a URL. Cases fill in product
 * details, the balance and card limits, show server text as toasts, log the user out, or move on
 * to confirmation, success or payment. Many cases write back into activity fields such as the
 * rates, minimum amount, balance, limits, stateFlag and permissionList, so the order in which
 * messages arrive decides what later reads of those fields see.
 */
package com.evvotro.xzqb.product;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.bean.AliveBaoBean;
import com.evvotro.xzqb.bean.BankCardInfoBean;
import com.evvotro.xzqb.bean.MyassetsBean;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.MoneyFormatter;
import com.evvotro.xzqb.util.PermissionUtil;
import com.evvotro.xzqb.util.ToastUtil;

/**
 * 消息处理
 */
class BuyHandler extends Handler {
    /**
     * Package-visible so HandlerPermissionCallback2 can reach the activity through this handler.
     */
    final BuyActivityHuoQiBao activity;

    BuyHandler(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    // A failed cast, a missing nested object or a rate that can't be parsed is
                    // caught below, so the screen still hides its loading indicator.
                    AliveBaoBean aliveBaoBean = (AliveBaoBean) msg.obj;
                    String loanType = aliveBaoBean.data.data.loanType;
                    activity.pageTag2 = aliveBaoBean.data.data.title;
                    activity.loanNameView.setText(activity.pageTag2);
                    activity.defaultZero = aliveBaoBean.data.data.interestRate;
                    // rateType "0" shows a single rate such as 5.2%, and any other value shows the
                    // least~most range.
                    if ("0".equals(aliveBaoBean.data.data.rateType)) {
                        activity.accountMoneyView.setText(MoneyFormatter.format(aliveBaoBean.data.data.rate) + "%");
                    } else {
                        activity.accountMoneyView.setText(MoneyFormatter.format(aliveBaoBean.data.data.leastrate) + "~" + MoneyFormatter.format(aliveBaoBean.data.data.mostrate) + "%");
                    }
                    // minBuyAmount keeps the raw string, and only the label gets the formatted
                    // value with the 元 suffix.
                    activity.minBuyAmount = aliveBaoBean.data.data.startvalue;
                    activity.minAmountView.setText(MoneyFormatter.format(aliveBaoBean.data.data.startvalue) + "元");
                    activity.agreementView.setText("《示例理财-投资协议》");
                    LogUtil.info("BuyActivityHuoQiBao", "计算定期的收益");
                    activity.defaultZero = aliveBaoBean.data.data.interestRate;
                    LogUtil.info("BuyActivityHuoQiBao", "得到的利率interestRate:" + activity.defaultZero);

                    // The rate string is scaled by 10000, e.g. "0.045" gives 450.0, which is
                    // turned back into a string for formatting. A non-numeric rate throws
                    // NumberFormatException into the catch.
                    double expectedProfit = Double.parseDouble(activity.defaultZero) * 10000;
                    activity.expectedProfitView.setText(MoneyFormatter.format(expectedProfit + ""));
                } catch (Exception e) {
                    activity.hideLoading();
                    e.printStackTrace();
                }
                // This runs after both the normal path and the exception path, so case 1 always
                // ends with loading hidden.
                activity.hideLoading();
                break;

            case 2:
                activity.hideLoading();
                String message = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                break;

            case 3:
                // obj must already be the display text of the amount, because this case only
                // appends the 元 unit.
                String message4 = (String) msg.obj;
                activity.expectedProfitView.setText(message4 + "元");
                break;

            case 4:
                String message3 = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), message3, Toast.LENGTH_SHORT).show();
                break;

            // Case 5 carries no payload and simply starts payment on the activity.
            case 5:
                activity.startPay();
                break;

            case 6:
                String orderNo = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), "订单" + orderNo, Toast.LENGTH_SHORT).show();
                break;

            case 9:
                activity.hideLoading();
                String userIdError = (String) msg.obj;
                // 登录校验事物: 将本地登录信息至为未登录
                SharedPreferences spf = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spf.edit();
                editor.putString("userId", "");
                editor.putBoolean("gesturepassword", false);
                editor.commit();
                ToastUtil.showToast(activity, userIdError);
                Intent toRegister = new Intent(activity, LoginActivity.class);
                activity.startActivity(toRegister);
                // Finishing removes the purchase screen from the back stack behind the login page.
                activity.finish();
                break;

            case 10:
                activity.hideLoading();
                try {
                    MyassetsBean myassetsBean = (MyassetsBean) msg.obj;
                    // totalBalance keeps the raw availableBalance string, and only the label shows
                    // the formatted value.
                    activity.totalBalance = myassetsBean.data.availableBalance;
                    activity.accountMoneyText.setText(MoneyFormatter.format(activity.totalBalance));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 11:
                activity.hideLoading();
                String message2 = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), message2, Toast.LENGTH_SHORT).show();
                break;

            case 12:
                Toast.makeText(activity.getApplicationContext(), "恭喜您，购买成功", Toast.LENGTH_SHORT).show();
                // obj is the image URL for the success screen. The amount is read from the edit
                // box at this moment, so the box must still hold the purchase amount.
                String imageUrl = (String) msg.obj;
                Intent intentBuy = new Intent(activity, BuySuccessAcitity.class);
                intentBuy.putExtra("money", MoneyFormatter.format(activity.buyAmountEdit.getText().toString().trim()));
                LogUtil.info("BuyActivityHuoQiBao", "传给购买结果的参数为:" + activity.buyAmountEdit.getText().toString().trim());
                intentBuy.putExtra("loanType", "2");
                intentBuy.putExtra("imgUrl", imageUrl);
                // The popup is dismissed before finish so it is not left showing over a finishing
                // activity.
                if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
                    activity.popupWindow.dismiss();
                }
                activity.finish();
                activity.startActivity(intentBuy);
                break;

            case 13:
                activity.hideLoading();
                // stateFlag is set by the pay listener and case 21, true for a non-zero amount and
                // false for a balance-only buy. True opens the confirmation screen with the
                // product name and amount, and false shows obj as the failure text.
                if (activity.stateFlag) {
                    Intent intent = new Intent(activity, MakeSureBuyActivity.class);
                    intent.putExtra("loanName", activity.loanNameView.getText().toString().trim());
                    intent.putExtra("loanMoney", activity.buyAmountEdit.getText().toString().trim() + "元");
                    activity.finish();
                    activity.startActivity(intent);
                } else {
                    LogUtil.info("BuyActivityHuoQiBao", "余额投资失败");
                    String message5 = (String) msg.obj;
                    Toast.makeText(activity.getApplicationContext(), message5, Toast.LENGTH_SHORT).show();
                }
                break;

            case 14:
                // CardBinResponseListener sends 14 on code 0000, and this case reloads user info.
                activity.getUserInfo();
                break;
            case 15:
                // Case 15 carries the card-BIN failure text, shows it, and still reloads user
                // info.
                String messageTemp = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), messageTemp, Toast.LENGTH_SHORT).show();
                activity.getUserInfo();
                break;
            case 16:
                BankCardInfoBean bankCardInfoBean = (BankCardInfoBean) msg.obj;
                // Daily and single-transaction limits are copied unchanged from the bank card bean
                // into the activity.
                activity.maxDailyLimit = bankCardInfoBean.data.day_amt;
                activity.maxSingleLimit = bankCardInfoBean.data.single_amt;
                break;
            case 21:
                LogUtil.info("BuyActivityHuoQiBao", "预绑卡成功");
                // Uses the same split as the pay listener's unbound-card branch. Only the exact
                // string "0" buys from balance alone, and anything else, e.g. "0.00", saves an
                // order.
                if (activity.buyMoney.equals("0")) {
                    LogUtil.info("BuyActivityHuoQiBao", "直接使用余额购买");
                    activity.stateFlag = false;
                    activity.purchaseDemand();
                } else {
                    LogUtil.info("BuyActivityHuoQiBao", "保存订单,走连连");
                    activity.stateFlag = true;
                    // 获取运行时权限
                    activity.permissionList = PermissionUtil.findDeniedPermissions(activity, activity.permissions);
                    // The order is saved here only when no permission is denied. Otherwise the
                    // dialog's callback requests the denied permissions with request code 0, and
                    // this case does not call saveOrder.
                    if (null != activity.permissionList && activity.permissionList.size() > 0) {
                        PermissionUtil.showPermissionDialog(activity, new HandlerPermissionCallback2(this));
                    } else {
                        activity.saveOrder(activity.buyMoney);
                        LogUtil.verbose("BuyActivityHuoQiBao", "saveOrder read phone state permission granted.");
                    }
                }
                break;
            case 22:
                String messageTemp2 = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), messageTemp2, Toast.LENGTH_SHORT).show();
                break;

            case 17:
                activity.hideLoading();
                String messageTemp3 = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), messageTemp3, Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }
}
