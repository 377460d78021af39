/*
 * Turns downward drags that begin while the view is scrolled to the top into a stretch of the
 * bound header and zoom views, while other touches scroll as usual. The first move at scroll
 * position 0 records the start point and the natural sizes, and later moves resize both views from
 * those sizes. On lift or cancel, a 300 ms animation is started toward the recorded sizes and the
 * listener is called.
 */
package com.evvotro.xzqb.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * A ScrollView whose header stretches when pulled down at the top, with the zoom view (an image
 * in the same FrameLayout) growing along. On release both spring back to their sizes and the
 * PullDownListener is told.
 */
public class DropDownScrollView extends ScrollView {

    public interface PullDownListener {
        void ScrollViewPullDown();
    }

    /** The header grows by half the finger's distance. */
    static final float FRICTION = 2.0f;
    static final long SPRING_BACK_MS = 300;

    View headerView;
    View zoomView;
    private PullDownListener pullDownListener;
    private int headerHeight;
    private int zoomWidth;
    private float startY;
    private boolean pulling;

    public DropDownScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** zoomView must be a child of a FrameLayout. */
    public void bindPullDownViews(View zoomView, View headerView) {
        this.zoomView = zoomView;
        this.headerView = headerView;
    }

    public void setDropDownScrollViewPullDownListener(PullDownListener listener) {
        pullDownListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without both views there is nothing to stretch, so the view acts as a plain ScrollView.
        if (headerView == null || zoomView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    // A pull starts only at scroll position 0; further down, moves scroll
                    // normally.
                    if (getScrollY() != 0) {
                        break;
                    }
                    pulling = true;
                    startY = event.getY();
                    headerHeight = headerView.getHeight();
                    zoomWidth = zoomView.getWidth();
                }
                // With FRICTION 2, a 120 px drag makes the header 60 px taller.
                float distance = (event.getY() - startY) / FRICTION;
                // Returning true consumes the move, so the content does not scroll while
                // stretching. Upward moves fall through to normal scrolling.
                if (distance > 0) {
                    resize(headerHeight + distance);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // Only a pull that actually grew the header springs back and notifies the
                    // listener; a tap or an upward drag does neither.
                    if (headerView.getLayoutParams().height > headerHeight) {
                        springBack();
                        if (pullDownListener != null) {
                            pullDownListener.ScrollViewPullDown();
                        }
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /** Sets the header to height, and the zoom view to that height with its width in proportion. */
    private void resize(float height) {
        ViewGroup.LayoutParams headerParams = headerView.getLayoutParams();
        headerParams.height = (int) height;
        headerView.setLayoutParams(headerParams);
        FrameLayout.LayoutParams zoomParams = (FrameLayout.LayoutParams) zoomView.getLayoutParams();
        zoomParams.height = (int) height;
        // Width scales with the height ratio: a 300 px header on a 600 px wide image, pulled to
        // 360 px, gives a width of 720. A start height of zero keeps the width and avoids dividing
        // by zero.
        zoomParams.width = headerHeight == 0 ? zoomWidth : (int) (zoomWidth * height / headerHeight);
        zoomView.setLayoutParams(zoomParams);
    }

    private void springBack() {
        ViewGroup.LayoutParams headerParams = headerView.getLayoutParams();
        FrameLayout.LayoutParams zoomParams = (FrameLayout.LayoutParams) zoomView.getLayoutParams();
        // The animator runs from 0 to 1, and its listener receives the current stretched sizes and
        // the recorded ones to move between.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(SPRING_BACK_MS);
        animator.addUpdateListener(new DropDownAnimatorUpdateListener(this, headerParams,
                headerParams.height, headerHeight, zoomParams, zoomParams.width, zoomWidth));
        animator.start();
    }
}
