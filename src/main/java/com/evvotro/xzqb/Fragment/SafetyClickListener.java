/*
 * Opens the safety-guarantee web page inside ProtocalActivity when clicked, passing the page
 * address as the "web" extra and the screen heading as "title", started from the home fragment.
 */
package com.evvotro.xzqb.Fragment;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.register.ProtocalActivity;

class SafetyClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    SafetyClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(homeFragment.getActivity(),
                ProtocalActivity.class);
        intent.putExtra("web", "http://www.finance.example/pcstatic/v2.3/safety.html");
        intent.putExtra("title", "安全保障");
        homeFragment.startActivity(intent);
    }
}
