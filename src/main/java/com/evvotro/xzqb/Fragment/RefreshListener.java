/*
 * Pull-to-refresh callback for the home scroll view; each pull creates and executes a fresh
 * GetDataTask, because one AsyncTask instance can run only once.
 */
package com.evvotro.xzqb.Fragment;

import android.widget.ScrollView;

import com.evvotro.xzqb.view.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final HomeFragment homeFragment;

    RefreshListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        homeFragment.new GetDataTask().execute();
    }
}
