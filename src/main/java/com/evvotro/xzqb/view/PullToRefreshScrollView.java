/*
 * Wraps a ScrollView for PullToRefreshBase. Because mode keeps its default of PULL_FROM_START,
 * only the top end can be pulled, and only while the content sits at its very top.
 */
package com.evvotro.xzqb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that is refreshed by pulling down from its top.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // The end is reached once the scroll covers the content's excess height; an empty
        // ScrollView is never ready.
        return child != null && scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
