/*
 * Gives PullToRefreshBase a plain ListView, allows pulls from both ends, and judges readiness by
 * which rows are visible and where the edge rows sit. A refresh from either end goes to the single
 * PullToRefreshHelper listener, with the static refreshMode set just before the call.
 */
package com.evvotro.xzqb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that reloads when pulled down at its top and loads more when pulled up at its end.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super returns, so it replaces the base default of PULL_FROM_START.
        mode = Mode.BOTH;
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    public ListView getmListView() {
        return getRefreshableView();
    }

    /** The listener reads the direction from PullToRefreshHelper.refreshMode. */
    public void setOnRefreshListener(final PullToRefreshHelper.OnRefreshListener listener) {
        setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The end that started the refresh is turned into 1 (start) or 2 (end) before the
                // listener reads it.
                PullToRefreshHelper.refreshMode =
                        refreshView.currentMode == Mode.PULL_FROM_START ? 1 : 2;
                listener.onRefresh();
            }
        });
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        // An empty list counts as ready, so it can be pulled either way.
        if (list.getCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        // Ready only when the first row is visible and its top has not moved above the list's top
        // padding.
        return list.getFirstVisiblePosition() == 0 && first != null
                && first.getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        if (list.getCount() == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        // The end check mirrors the start: the last row is visible and its bottom lies inside the
        // bottom padding.
        return list.getLastVisiblePosition() == list.getCount() - 1 && last != null
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
