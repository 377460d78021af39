/*
 * Opens the invite-share popup over the purchase-result screen with a fixed share text and the
 * mypopwindow_anim_style animation.
 */
package com.evvotro.xzqb.product;

import android.view.Gravity;
import android.view.View;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.more.InviteSharePopup;
import com.evvotro.xzqb.util.NetworkUtil;

class InviteFriendClickListener implements View.OnClickListener {
    final BuySuccessAcitity activity;

    InviteFriendClickListener(BuySuccessAcitity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While NetworkUtil.isFastDoubleClick() is true, the click is ignored without any feedback.
        if (!NetworkUtil.isFastDoubleClick()) {
            InviteSharePopup sharepop = new InviteSharePopup(
                    activity);
            sharepop.setShareText("邀请好友获得奖励");
            sharepop.setAnimationStyle(R.style.mypopwindow_anim_style);
            // Anchoring to the window's decor view with Gravity.BOTTOM and zero offsets places the
            // popup at the bottom edge of the whole window rather than next to the tapped view.
            sharepop.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
        }
    }
}
