/*
 * Toggles the loan agreement checkbox on the fast-loan screen: each click reads the activity's
 * agreed flag, flips it, and swaps the icon between select_on and select_off so the picture
 * matches the new value.
 */
package com.evvotro.xzqb.loan;

import android.view.View;
import android.widget.ImageView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.LogUtil;

class AgreementCheckListener implements View.OnClickListener  {
    final FastLoanMp3Activity activity;
    final ImageView checkIcon;

    AgreementCheckListener(FastLoanMp3Activity fastLoanMp3Activity, ImageView imageView) {
        this.activity = fastLoanMp3Activity;
        this.checkIcon = imageView;
    }

    @Override
    public void onClick(View v) {
        // The flag is a field of the activity rather than of this listener, so the activity's
        // other code sees the change at once.
        if (activity.agreed) {
            checkIcon.setBackgroundResource(R.drawable.select_off);
            activity.agreed = false;
            LogUtil.info("FastLoanMp3Activity", "现在是取消的");
        } else {
            checkIcon.setBackgroundResource(R.drawable.select_on);
            activity.agreed = true;
            LogUtil.info("FastLoanMp3Activity", "现在是确认");
        }
    }
}
