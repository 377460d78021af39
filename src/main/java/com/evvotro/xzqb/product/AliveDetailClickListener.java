/*
 * Opens the AliveDetialFragmActivity screen for the loan behind an order shown by
 * SuccessivelyDetailBinder, passing that loan's id as a string extra.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.bean.BuySuccessivelyDetailsBean;

class AliveDetailClickListener implements View.OnClickListener {
    final SuccessivelyDetailBinder binder;
    final BuySuccessivelyDetailsBean.Data.DataEntity.CurrentLoansEntity data;

    AliveDetailClickListener(SuccessivelyDetailBinder binder, BuySuccessivelyDetailsBean.Data.DataEntity.CurrentLoansEntity data) {
        this.binder = binder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The intent goes into the activity's shared intent field and is then started from it, so
        // whatever that field held before is replaced.
        binder.activity.intent = new Intent(binder.activity, AliveDetialFragmActivity.class);
        binder.activity.intent.putExtra("loanId", "" + data.getLoanId());
        binder.activity.startActivity(binder.activity.intent);
    }
}
