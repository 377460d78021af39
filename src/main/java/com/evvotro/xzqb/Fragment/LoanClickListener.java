/*
 * Handles the home page borrow button: it records a tracking event on every click, then opens the
 * loan-method screen for a logged-in user or the login screen otherwise.
 */
package com.evvotro.xzqb.Fragment;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.loan.LoanWayActivity;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.EventTracker;

class LoanClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    LoanClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent("借款-首页", true);
        // Login state comes from the fragment, so a logged-out tap never reaches LoanWayActivity.
        if (homeFragment.isLogin()) {
            Intent intent = new Intent(homeFragment.getActivity(), LoanWayActivity.class);
            homeFragment.startActivity(intent);
        } else {
            Intent intent = new Intent(homeFragment.getActivity(), LoginActivity.class);
            homeFragment.startActivity(intent);
        }
    }
}
