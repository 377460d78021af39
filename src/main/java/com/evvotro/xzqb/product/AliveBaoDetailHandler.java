/*
 * Fills the product detail screen from a loaded bean (message 0) or shows a long toast with an
 * error text (message 1). Every branch writes straight into the activity's package-visible fields:
 * the bean itself and the rate, title, tip, divider and background views. The no-argument Handler
 * constructor binds to the Looper of the thread that creates it, so this handler must be created
 * on the UI thread for these view updates to be valid.
 */
package com.evvotro.xzqb.product;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.AliveBaoBean;
import com.evvotro.xzqb.util.MoneyFormatter;

class AliveBaoDetailHandler extends Handler {
    /**
     * Strong reference to the screen whose public fields handleMessage reads and writes; the
     * handler must not outlive it.
     */
    final AliveBaoDetailFragmActivity activity;

    AliveBaoDetailHandler(AliveBaoDetailFragmActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what values 0 and 1 are handled; any other value is ignored without effect.
        switch (msg.what) {
            case 0: // 请求数据成功
                // The bean is stored before the null check, so a null obj clears the previous bean
                // on the activity and leaves every view as it was.
                activity.aliveBaoBean = (AliveBaoBean) msg.obj;
                if (null != activity.aliveBaoBean) {
                    // Reads through data.data with no null checks, so the response must carry both
                    // nested levels or this line throws. A rateType of "0" shows one value; any
                    // other value, including null, shows a least-to-most range.
                    String rateType = activity.aliveBaoBean.data.data.rateType;
                    // 0 代表为固定利率 1 代表为浮动利率
                    if ("0".equals(rateType)) {
                        // In the fixed-rate case the separator and end views are hidden whether or
                        // not a rate exists; an empty rate only blanks the start text.
                        if (TextUtils.isEmpty(activity.aliveBaoBean.data.data.rate)) {
                            activity.startRateView.setText("");
                            activity.styleView.setVisibility(View.GONE);
                            activity.endRateView.setVisibility(View.GONE);
                        } else {
                            activity.startRateView.setText(MoneyFormatter.format(activity.aliveBaoBean.data.data.rate));
                            activity.styleView.setVisibility(View.GONE);
                            activity.endRateView.setVisibility(View.GONE);
                        }

                    } else {

                        // Range case: if formatting either bound throws, the remaining calls in
                        // this block are skipped, so the separator and end views keep their
                        // previous visibility and text.
                        try {
                            activity.startRateView.setText(MoneyFormatter.format(activity.aliveBaoBean.data.data.leastrate));
                            activity.styleView.setVisibility(View.VISIBLE);
                            activity.endRateView.setVisibility(View.VISIBLE);
                            activity.endRateView.setText(MoneyFormatter.format(activity.aliveBaoBean.data.data.mostrate));
                        } catch (Exception e) {

                        }
                    }

                    if (TextUtils.isEmpty(activity.aliveBaoBean.data.data.title)) {
                        activity.titleText.setText("");
                    } else {
                        activity.titleText.setText(activity.aliveBaoBean.data.data.title);
                    }

                    if (TextUtils.isEmpty(activity.aliveBaoBean.data.data.loanPromotionInfo1)) {
                        activity.tipInfoView1.setVisibility(View.GONE);
                    } else {
                        activity.tipInfoView1.setVisibility(View.VISIBLE);
                        activity.tipInfoView1.setText(activity.aliveBaoBean.data.data.loanPromotionInfo1);
                    }

                    if (TextUtils.isEmpty(activity.aliveBaoBean.data.data.loanPromotionInfo2)) {
                        activity.tipInfoView2.setVisibility(View.GONE);
                        activity.divider1.setVisibility(View.GONE);
                    } else {
                        activity.divider1.setVisibility(View.VISIBLE);

                        activity.tipInfoView2.setVisibility(View.VISIBLE);
                        activity.tipInfoView2.setText(activity.aliveBaoBean.data.data.loanPromotionInfo2);
                    }

                    if (TextUtils.isEmpty(activity.aliveBaoBean.data.data.loanPromotionInfo3)) {
                        activity.tipInfoView3.setVisibility(View.GONE);
                        activity.divider2.setVisibility(View.GONE);
                    } else {
                        activity.divider2.setVisibility(View.VISIBLE);

                        activity.tipInfoView3.setVisibility(View.VISIBLE);
                        activity.tipInfoView3.setText(activity.aliveBaoBean.data.data.loanPromotionInfo3);
                    }

                    if (TextUtils.isEmpty(activity.aliveBaoBean.data.data.loanPromotionInfo4)) {
                        activity.tipInfoView4.setVisibility(View.GONE);
                        activity.divider3.setVisibility(View.GONE);
                    } else {
                        activity.divider3.setVisibility(View.VISIBLE);

                        activity.tipInfoView4.setVisibility(View.VISIBLE);
                        activity.tipInfoView4.setText(activity.aliveBaoBean.data.data.loanPromotionInfo4);
                    }

                    // FIT_XY stretches the image to fill the view. The same drawable serves as
                    // both placeholder and error image, so a failed or null bgInfo still shows the
                    // default background.
                    activity.backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    com.bumptech.glide.Glide.with(activity)
                            .load(activity.aliveBaoBean.data.data.bgInfo).placeholder(activity.getResources().getDrawable(R.drawable.icon_common_bj)).error(activity.getResources().getDrawable(R.drawable.icon_common_bj))
                            .into(activity.backgroundImage);
                }
                break;
            case 1: // 加载出错
                // obj must be a String here, or the cast throws; the application context keeps the
                // toast alive even if the activity finishes.
                String errorMsg = (String) msg.obj;
                Toast.makeText(activity.getApplication(), errorMsg, Toast.LENGTH_LONG).show();
                break;
        }
    }
}
