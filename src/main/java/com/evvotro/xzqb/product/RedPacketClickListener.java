/*
 * Click handler for the red-packet entry. It records a tracking event tagged with the loan title.
 * When hasRedBag is set, it opens MyRadPacketActivity for a result with request code 0, passing
 * the list given at construction as the serializable extra "data" and the current redBagPosition
 * as "position". Otherwise it shows a toast saying no red packets are available.
 */
package com.evvotro.xzqb.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

class RedPacketClickListener implements android.view.View.OnClickListener
{
    final BuyActivityNew activity;
    /**
     * The list is captured at construction, so later reassigning activity.redBagList does not
     * change what this listener sends.
     */
    final ArrayList redPackets;

    RedPacketClickListener(BuyActivityNew activity,ArrayList redBagList )
    {
        this.activity = activity;
        this.redPackets=redBagList;
    }

    @Override
    public void onClick(View v)
    {
        com.evvotro.xzqb.util.EventTracker.trackEvent("红包-" + activity.trackSuffix, true);

        if (activity.hasRedBag)
        {
            Intent i = new Intent(activity, com.evvotro.xzqb.product.MyRadPacketActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", redPackets);
            i.putExtras(bundle);
            i.putExtra("position", activity.redBagPosition);
            // The selection comes back to the activity's onActivityResult under request code 0.
            activity. startActivityForResult(i, 0);
            com.evvotro.xzqb.util.LogUtil.log("BuyActivityNew", "传递position为:" + activity.redBagPosition);
        }
        else
        {
            com.evvotro.xzqb.util.ToastUtil.showToast(activity, "暂无可用红包");
        }

    }
}
