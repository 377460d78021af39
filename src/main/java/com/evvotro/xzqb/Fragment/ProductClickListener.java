/*
 * Click handler shared by the recommended-loan card and the buy-now button on the home page. It
 * records a tracking event named after the clicked view, then opens a detail screen chosen by the
 * fragment's loanType string: "1" and "0" open two different loan detail screens carrying the
 * fragment's loanId, and any other non-empty value opens AliveBaoDetailFragmActivity without a
 * loan id.
 */
package com.evvotro.xzqb.Fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.product.AliveBaoDetailFragmActivity;
import com.evvotro.xzqb.product.AliveDetialFragmActivity;
import com.evvotro.xzqb.product.TerminalFragmActivity;
import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.LogUtil;

class ProductClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    ProductClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * Reused across clicks; each branch replaces it before starting the screen.
     */
    Intent intent;

    @Override
    public void onClick(View v) {
        String umengtrack = "";
        switch (v.getId()) {
            case R.id.rl_biao_show:
                umengtrack = "推荐标-首页";
                break;
            case R.id.btn_buy_homefragment:
                umengtrack = "马上抢购-首页";
                break;
            // Any other view id keeps the empty event name, which is still passed to trackEvent.
            default:
                break;
        }
        EventTracker.trackEvent(umengtrack, true);
        // With a null or empty loanType nothing opens, though the event above has already been
        // recorded.
        if (homeFragment.loanType != null && !TextUtils.isEmpty(homeFragment.loanType)) {
            if ("1".equals(homeFragment.loanType)) {
                intent = new Intent(homeFragment.context, AliveDetialFragmActivity.class);
                intent.putExtra("fromBuy", true);
                intent.putExtra("loanId", homeFragment.loanId);
                // FLAG_ACTIVITY_NEW_TASK lets the start go through the fragment's context field,
                // which may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeFragment.context.startActivity(intent);
            } else if ("0".equals(homeFragment.loanType)) {//定期标
                LogUtil.error("HomeFragment", "走定期");
                intent = new Intent(homeFragment.context, TerminalFragmActivity.class);
                intent.putExtra("fromBuy", true);
                intent.putExtra("loanId", homeFragment.loanId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeFragment.context.startActivity(intent);
            } else {
                LogUtil.error("HomeFragment", "走活期宝");
                intent = new Intent(homeFragment.context, AliveBaoDetailFragmActivity.class);
                intent.putExtra("fromBuy", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeFragment.context.startActivity(intent);
            }
        }
    }
}
