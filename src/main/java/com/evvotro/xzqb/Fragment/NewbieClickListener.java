/*
 * Opens the newcomer-benefits web page in ProtocalActivity, picking the page variant from the
 * fragment's login state.
 */
package com.evvotro.xzqb.Fragment;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.register.ProtocalActivity;

class NewbieClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    NewbieClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        // Both branches start the same page and title; only the status query differs, 0 for a
        // logged-out user and 1 for a logged-in one.
        if (!homeFragment.isLogin() ) {
            Intent intent = new Intent(homeFragment.getActivity(),
                    ProtocalActivity.class);
            intent.putExtra("web", "http://www.finance.example/pcstatic/v2.0/newDetail.html?status=0");
            intent.putExtra("title", "新手福利");
            homeFragment.startActivity(intent);
        } else {
            Intent intent = new Intent(homeFragment.getActivity(),
                    ProtocalActivity.class);
            intent.putExtra("web", "http://www.finance.example/pcstatic/v2.0/newDetail.html?status=1");
            intent.putExtra("title", "新手福利");
            homeFragment.startActivity(intent);
        }
    }
}
