/*
 * Main-thread renderer for the loan detail screen. Message what 0 carries the LoanInfoBean posted
 * by LoanInfoSuccessListener: it is stored in the activity's loanInfo and its fields are written
 * into the activity's views, with the buy button's state chosen from the loan status. Message what
 * 1 carries a server message string that is shown as a long toast, and any other what is ignored.
 * Most empty optional fields hide or blank their views.
 */
package com.evvotro.xzqb.product;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.LoanInfoBean;
import com.evvotro.xzqb.util.MoneyFormatter;

import java.text.DecimalFormat;

class LoanInfoHandler extends Handler {
    final AliveDetialFragmActivity activity;

    LoanInfoHandler(AliveDetialFragmActivity aliveDetialFragmActivity) {
        this.activity = aliveDetialFragmActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // loanInfo is overwritten even when the message holds null, in which case nothing
                // else is drawn.
                this.activity.loanInfo = (LoanInfoBean) msg.obj;
                if (this.activity.loanInfo != null) {
                    this.activity.loanType = this.activity.loanInfo.data.data.type;
                    // amount and biddingAmount must be numeric strings; Double.parseDouble throws
                    // on anything else and this method catches nothing.
                    double amount0 = Double.parseDouble(this.activity.loanInfo.data.data.amount);
                    // Whole amounts print without decimals or grouping, e.g. 50000.0 shows as
                    // 50000; fractional ones get two decimals with grouping, e.g. 12345.5 shows as
                    // 12,345.50.
                    if ((int) amount0 == amount0) {
                        this.activity.amountText.setText("" + ((int) amount0));
                    } else {
                        DecimalFormat formater1 = new DecimalFormat("#,##0.00");
                        String amount1 = formater1.format(amount0);
                        this.activity.amountText.setText("" + amount1);
                    }
                    double amount = Double.parseDouble(this.activity.loanInfo.data.data.amount);
                    double biddingAmount = Double.parseDouble(this.activity.loanInfo.data.data.biddingAmount);
                    // Remaining amount is amount minus biddingAmount, e.g. 10000 - 2500.5 =
                    // 7499.5; a whole result prints as an int, a fractional one as the plain
                    // double string with no rounding or grouping.
                    double calcAmount = amount - biddingAmount;
                    if ((int) calcAmount == calcAmount) {
                        this.activity.remainAmountText.setText("" + ((int) calcAmount));
                    } else {
                        this.activity.remainAmountText.setText("" + calcAmount);
                    }
                    // An empty status leaves the progress text, progress bar and buy button as
                    // they were.
                    if (!TextUtils.isEmpty(this.activity.loanInfo.data.data.status)) {
                        int states = Integer.parseInt(this.activity.loanInfo.data.data.status);
                        // The test passes only for a status below 400; 400 and above is treated as
                        // sold out.
                        if (states <= 400 && states != 400) {
                            // Progress is the bid fraction as a float, e.g. 2500 / 10000 = 0.25,
                            // shown as 25% and set on the bar as 25; the int cast truncates, so
                            // 0.999 shows 99%.
                            this.activity.investProgress = Float.parseFloat(this.activity.loanInfo.data.data.biddingAmount) / Float.parseFloat(this.activity.loanInfo.data.data.amount);
                            this.activity.progressText.setText(((int) (this.activity.investProgress * 100.0f)) + "%");
                            this.activity.progressBar.setProgressNumber((int) (this.activity.investProgress * 100.0f));
                            this.activity.buyButton.setEnabled(true);
                            this.activity.buyButton.setText("立即赚钱");
                            this.activity.buyButton.setBackgroundResource(R.drawable.btn_change_color);
                        } else {
                            // canInvest is only cleared here; this handler never sets it back to
                            // true.
                            this.activity.canInvest = false;
                            this.activity.progressText.setText("100%");
                            this.activity.progressBar.setProgress(0);
                            this.activity.buyButton.setEnabled(false);
                            this.activity.buyButton.setText("抢光了");
                            this.activity.buyButton.setBackgroundResource(R.color.btn_bg_gray);
                            // Once soldOutShown is set, later what 0 messages skip the sold-out
                            // toast, so it appears at most once while the flag stays set.
                            if (!this.activity.soldOutShown) {
                                Toast.makeText(this.activity, "抢光了！", Toast.LENGTH_SHORT).show();
                                this.activity.soldOutShown = true;
                            }
                        }
                    }
                    // Promotion 1 hides only its text view, 2 and 3 hide both text and layout, and
                    // 4 clears its text and hides its layout.
                    if (TextUtils.isEmpty(this.activity.loanInfo.data.data.loanpromotioninfo1)) {
                        this.activity.promotionText1.setVisibility(View.GONE);
                    } else {
                        this.activity.promotionText1.setVisibility(View.VISIBLE);
                        this.activity.promotionText1.setText(this.activity.loanInfo.data.data.loanpromotioninfo1);
                    }
                    if (TextUtils.isEmpty(this.activity.loanInfo.data.data.loanpromotioninfo2)) {
                        this.activity.promotionText2.setVisibility(View.GONE);
                        this.activity.promotionLayout2.setVisibility(View.GONE);
                    } else {
                        this.activity.promotionText2.setVisibility(View.VISIBLE);
                        this.activity.promotionLayout2.setVisibility(View.VISIBLE);
                        this.activity.promotionText2.setText(this.activity.loanInfo.data.data.loanpromotioninfo2);
                    }
                    if (TextUtils.isEmpty(this.activity.loanInfo.data.data.loanpromotioninfo3)) {
                        this.activity.promotionText3.setVisibility(View.GONE);
                        this.activity.promotionLayout3.setVisibility(View.GONE);
                    } else {
                        this.activity.promotionText3.setVisibility(View.VISIBLE);
                        this.activity.promotionLayout3.setVisibility(View.VISIBLE);
                        this.activity.promotionText3.setText(this.activity.loanInfo.data.data.loanpromotioninfo3);
                    }
                    if (TextUtils.isEmpty(this.activity.loanInfo.data.data.loanpromotioninfo4)) {
                        this.activity.promotionText4.setText("");
                        this.activity.promotionLayout4.setVisibility(View.GONE);
                    } else {
                        this.activity.promotionLayout4.setVisibility(View.VISIBLE);
                        this.activity.promotionText4.setText(this.activity.loanInfo.data.data.loanpromotioninfo4);
                    }
                    if (TextUtils.isEmpty(this.activity.loanInfo.data.data.title)) {
                        this.activity.titleText.setText("");
                    } else {
                        this.activity.titleText.setText(this.activity.loanInfo.data.data.title);
                    }
                    if (TextUtils.isEmpty(this.activity.loanInfo.data.data.minRate)) {
                        this.activity.minRateText.setText("");
                    } else {
                        this.activity.minRateText.setText(MoneyFormatter.format(this.activity.loanInfo.data.data.minRate));
                    }
                    if (TextUtils.isEmpty(this.activity.loanInfo.data.data.maxRate)) {
                        this.activity.maxRateText.setText("");
                    } else {
                        this.activity.maxRateText.setText(MoneyFormatter.format(this.activity.loanInfo.data.data.maxRate));
                    }
                    // An empty ad hides adLayout with INVISIBLE, so it still takes its space in
                    // the layout; a present ad is trimmed before display.
                    if (TextUtils.isEmpty(this.activity.loanInfo.data.data.loanAD2)) {
                        this.activity.adLayout.setVisibility(View.INVISIBLE);
                        this.activity.adText.setText("");
                    } else {
                        this.activity.adLayout.setVisibility(View.VISIBLE);
                        this.activity.adText.setVisibility(View.VISIBLE);
                        this.activity.adText.setText(this.activity.loanInfo.data.data.loanAD2.trim());
                    }
                    // repayType 1 and 2 pick their own labels, and any other non-empty value falls
                    // through to the third label.
                    if (TextUtils.isEmpty(this.activity.loanInfo.data.data.repayType) || this.activity.loanInfo.data.data.repayType == null) {
                        this.activity.repayTypeText.setText("");
                    } else if ("1".equals(this.activity.loanInfo.data.data.repayType)) {
                        this.activity.repayTypeText.setText("按月付息，到期还本");
                    } else if ("2".equals(this.activity.loanInfo.data.data.repayType)) {
                        this.activity.repayTypeText.setText("一次性还本付息");
                    } else {
                        this.activity.repayTypeText.setText("等额本息");
                    }
                    // A calInterestMode other than 1 or 2 leaves interestModeText showing whatever
                    // it had before.
                    if (TextUtils.isEmpty(this.activity.loanInfo.data.data.calInterestMode) || this.activity.loanInfo.data.data.calInterestMode == null) {
                        this.activity.interestModeText.setText("");
                    } else if ("1".equals(this.activity.loanInfo.data.data.calInterestMode)) {
                        this.activity.interestModeText.setText("次日计息");
                    } else if ("2".equals(this.activity.loanInfo.data.data.calInterestMode)) {
                        this.activity.interestModeText.setText("满标次日计息");
                    }
                    // The term gets a day suffix; an empty or null value leaves termText
                    // unchanged.
                    if (!(this.activity.loanInfo.data.data.productTermValue == null || this.activity.loanInfo.data.data.productTermValue.isEmpty())) {
                        this.activity.termText.setText(this.activity.loanInfo.data.data.productTermValue + "天");
                    }
                    // The income image is loaded only when a URL is present, with the same
                    // drawable used as placeholder and error fallback.
                    if (!(this.activity.loanInfo.data.data.jtllUrlAndroid == null || TextUtils.isEmpty(this.activity.loanInfo.data.data.jtllUrlAndroid))) {
                        this.activity.incomeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        Glide.with(this.activity).load(this.activity.loanInfo.data.data.jtllUrlAndroid).placeholder(this.activity.getResources().getDrawable(R.drawable.icon_stage_income_bg)).error(this.activity.getResources().getDrawable(R.drawable.icon_stage_income_bg)).into(this.activity.incomeImage);
                    }
                    // The background is always requested, even with a null or empty URL, and shows
                    // the common background drawable while loading and when the load fails.
                    this.activity.backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(this.activity).load(this.activity.loanInfo.data.data.gdUrlAndroid).placeholder(this.activity.getResources().getDrawable(R.drawable.icon_common_bj)).error(this.activity.getResources().getDrawable(R.drawable.icon_common_bj)).into(this.activity.backgroundImage);
                    return;
                }
                return;
            case 1:
                // what 1 carries the server's message as a String; any other obj type would fail
                // this cast.
                Toast.makeText(this.activity.getApplication(), (String) msg.obj, Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }
}
