/*
 * Records a tracking event, then opens a web page through the fragment's loadProtocalUI, with the
 * title read from string resource yangguanensurece and the page address given inline.
 */
package com.evvotro.xzqb.Fragment;

import android.view.View;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.EventTracker;

class YangguanClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    YangguanClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent("阳光保险-首页", true);
        homeFragment.loadProtocalUI(homeFragment.getActivity(), homeFragment.getActivity().getResources().getString(R.string.yangguanensurece), "http://www.finance.example/pcstatic/v2.0/newy.html");
    }
}
