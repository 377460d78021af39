/*
 * Starts the GiftLoans screen from a usable coupon and passes its day bounds as String extras
 * under "minNumDay" and "maxNumDayNum", so the receiver must read them as strings.
 */
package com.evvotro.xzqb.adapter;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.more.GiftLoans;

class GiftLoansClickListener implements View.OnClickListener {
    final CouponsAdapter adapter;
    final int minNumDay;
    final int maxNumDayNum;

    GiftLoansClickListener(CouponsAdapter adapter, int minNumDay, int maxNumDayNum) {
        this.adapter = adapter;
        this.minNumDay = minNumDay;
        this.maxNumDayNum = maxNumDayNum;
    }

    @Override
    public void onClick(View v) {
        // No NEW_TASK flag is set here, so the adapter's context must be one that can start
        // activities directly, such as an Activity.
        Intent giftIntent = new Intent(adapter.context, GiftLoans.class);
        giftIntent.putExtra("minNumDay", "" + minNumDay);
        giftIntent.putExtra("maxNumDayNum", "" + maxNumDayNum);
        adapter.context.startActivity(giftIntent);
    }
}
