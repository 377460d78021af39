package com.evvotro.xzqb.view;

/**
 * The refresh callback of PullToRefreshListView, and the direction of the refresh in progress.
 */
public class PullToRefreshHelper {

    /** Set before each refresh: 1 = pulled down (reload), 2 = pulled up (next page). */
    public static int refreshMode;

    public interface OnRefreshListener {
        void onRefresh();
    }
}
