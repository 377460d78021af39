package com.evvotro.xzqb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that asks its OnLoadMoreListener for the next page when the user scrolls to its last
 * row. A footer shows "loading" until the load is completed. The footer is not selectable, so
 * item positions and clicks stay those of the adapter.
 */
public class ListViewRefsh extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final TextView footerText;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore;

    public ListViewRefsh(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout footer = new FrameLayout(context);
        footerText = new TextView(context);
        footerText.setText("正在加载...");
        footerText.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerText.setPadding(0, padding, 0, padding);
        footerText.setVisibility(View.GONE);
        footer.addView(footerText, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setLoadMoreListen(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean isLoading() {
        return isLoadingMore();
    }

    /** Ends the load in progress and hides the footer. */
    public void loadMoreComplete() {
        loadingMore = false;
        footerText.setVisibility(View.GONE);
    }

    public void loadComplete() {
        loadMoreComplete();
    }

    public void finishLoad() {
        loadMoreComplete();
    }

    public void stopLoadMore() {
        loadMoreComplete();
    }

    public void reset() {
        loadMoreComplete();
    }

    /**
     * When a scroll by the user ends on the last row of an enabled, non-empty list, one load
     * starts; the next waits until it is completed.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int itemCount = getCount() - getFooterViewsCount() - getHeaderViewsCount();
        if (scrollState != SCROLL_STATE_IDLE || loadMoreListener == null || loadingMore
                || !isEnabled() || itemCount <= 0 || getLastVisiblePosition() < getCount() - 1) {
            return;
        }
        loadingMore = true;
        footerText.setVisibility(View.VISIBLE);
        loadMoreListener.onLoadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }
}
