/*
 * Opens a protocol page from DepositActivityTwo through loadProtocalUI. The title comes from the
 * yangguanensurece string resource and is paired with a fixed web address.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

import com.evvotro.xzqb.R;

class YangguanProtocolClickListener implements View.OnClickListener {

    final DepositActivityTwo activity;

    YangguanProtocolClickListener(DepositActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadProtocalUI(
                activity,
                String.valueOf(activity.getResources().getString(R.string.yangguanensurece)),
                "http://www.site.example/pcstatic/v2.0/newy.html");
    }
}
