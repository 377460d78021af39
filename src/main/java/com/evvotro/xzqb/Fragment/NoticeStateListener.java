/*
 * Hides the fragment's title text while the notice view is open and shows it again once the notice
 * closes, so the title gives way to the notice.
 */
package com.evvotro.xzqb.Fragment;

import android.view.View;

import com.evvotro.xzqb.niceui.NoticeView;

class NoticeStateListener implements NoticeView.StateChangeListener {
    final HomeFragment homeFragment;

    NoticeStateListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onOpened() {
        homeFragment.tvTitle.setVisibility(View.GONE);
    }

    @Override
    public void onClosed() {
        homeFragment.tvTitle.setVisibility(View.VISIBLE);
    }
}
