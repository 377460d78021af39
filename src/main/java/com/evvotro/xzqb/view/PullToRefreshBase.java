/*
 * Lays out three vertical children: a header loading layout, the subclass's refreshable view and a
 * footer loading layout, with negative top and bottom padding pushing header and footer out of
 * sight. onInterceptTouchEvent records the press and claims the gesture once startDragIfPulled
 * sees a move past the touch slop toward an end that is allowed and ready. onTouchEvent then
 * passes each move to pullEvent, which scrolls the whole container and moves the state through
 * setState. A release in RELEASE_TO_REFRESH enters REFRESHING, which holds the layout open and
 * calls the listener; any other release resets. Subclasses supply the view and the two readiness
 * checks.
 */
package com.evvotro.xzqb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvotro.xzqb.R;

/**
 * Vertical pull-to-refresh container. A header sits above the refreshable view and a footer below
 * it, both hidden by negative padding. Pulling past the header (or footer) size and letting go
 * starts a refresh and calls the refresh listener; onRefreshComplete hides the layout again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** A pull moves the content by half the finger's distance. */
    static final float FRICTION = 2.0f;
    /**
     * Height of the header and footer in dp; at density 2 it becomes 120 px, which is also the
     * pull distance that arms a refresh.
     */
    static final int LOADING_LAYOUT_DP = 60;

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * True for PULL_FROM_START and BOTH; permitsPullFromEnd is true for PULL_FROM_END and
         * BOTH.
         */
        boolean permitsPullFromStart() {
            return this != PULL_FROM_END;
        }

        boolean permitsPullFromEnd() {
            return this != PULL_FROM_START;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public enum StateKey {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnStateListener<V extends View> {
        void onStateChanged(PullToRefreshBase<V> refreshView, StateKey state, Mode direction);
    }

    /** The ends that may be pulled. */
    Mode mode = Mode.PULL_FROM_START;
    /** The end being pulled or refreshing now. */
    Mode currentMode = Mode.PULL_FROM_START;
    /**
     * Changed only through setState, so the header and footer are told of every change.
     */
    StateKey state = StateKey.RESET;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int loadingSize;
    /**
     * Pixels a move must exceed before it counts as a pull rather than a tap.
     */
    private final int touchSlop;
    private OnRefreshListener<T> onRefreshListener;
    /**
     * initialY is where the pull counts from; lastY is the latest y during a drag, and before a
     * drag it is still the press position.
     */
    private float initialY;
    private float lastY;
    private boolean beingDragged;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingSize = (int) (LOADING_LAYOUT_DP * context.getResources().getDisplayMetrics().density);

        // Both loading layouts read their styling from this array, so it is recycled only after
        // both are built.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        headerLayout = new ImageLoadingLayout(context, Mode.PULL_FROM_START,
                Orientation.VERTICAL, a);
        footerLayout = new RotateLoadingLayout(context, Mode.PULL_FROM_END,
                Orientation.VERTICAL, a);
        a.recycle();
        // Runs inside this constructor, before any subclass constructor body, so subclass fields
        // are not yet set when createRefreshableView is called.
        refreshableView = createRefreshableView(context);

        // super.addView is needed here, because this class's own addView sends children into the
        // refreshable view.
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
        // Height 0 with weight 1 makes the refreshable view fill the space between header and
        // footer.
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
        // Padding of -loadingSize at each end places the header just above the visible area and
        // the footer just below it.
        setPadding(0, -loadingSize, 0, -loadingSize);
    }

    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Children given in XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return state == StateKey.REFRESHING;
    }

    /** Ends a refresh: the labels reset and the header or footer is hidden again. */
    public final void onRefreshComplete() {
        // Calls made outside a refresh do nothing, so a pull still in progress is not reset.
        if (isRefreshing()) {
            setState(StateKey.RESET);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event.getY());
                break;
            default:
                break;
        }
        // Once a drag has begun this returns true, and the rest of the gesture comes to
        // onTouchEvent instead of the child.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on ACTION_DOWN keeps the later events of a gesture coming here
                // when no child consumed the press.
                initialY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    startDragIfPulled(event.getY());
                } else {
                    lastY = event.getY();
                    pullEvent();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // A release past the threshold starts the refresh; any shorter release snaps
                    // back through RESET.
                    if (state == StateKey.RELEASE_TO_REFRESH) {
                        setState(StateKey.REFRESHING);
                    } else if (!isRefreshing()) {
                        setState(StateKey.RESET);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /** A move beyond the touch slop, towards an end that is ready and allowed, starts a pull. */
    private void startDragIfPulled(float y) {
        // Before a drag, lastY is the press position. With a slop of 8 px, pressing at 100 and
        // moving to 110 gives dy 10, a downward pull from the start.
        float dy = y - lastY;
        if (isRefreshing() || Math.abs(dy) <= touchSlop) {
            return;
        }
        if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
            currentMode = Mode.PULL_FROM_START;
        } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            currentMode = Mode.PULL_FROM_END;
        } else {
            return;
        }
        beingDragged = true;
        // Restarting the count here means the slop distance is not added to the pull.
        initialY = lastY = y;
    }

    /**
     * Moves the content with the finger. Within the loading layout's size the state is
     * PULL_TO_REFRESH; beyond it, RELEASE_TO_REFRESH.
     */
    private void pullEvent() {
        // With initialY 110 and lastY 350, diff is -240; from the start this scrolls to -120,
        // showing the header. With loadingSize 120, that is PULL_TO_REFRESH, and -122 would be
        // RELEASE_TO_REFRESH.
        float diff = initialY - lastY;
        int scroll = currentMode == Mode.PULL_FROM_START
                ? Math.round(Math.min(diff, 0) / FRICTION)
                : Math.round(Math.max(diff, 0) / FRICTION);
        scrollTo(0, scroll);
        // Clamping to 0 stops a pull from showing the opposite end. Back at the start, an armed
        // pull drops to PULL_TO_REFRESH and the layout gets no onPull.
        if (scroll == 0) {
            if (state == StateKey.RELEASE_TO_REFRESH) {
                setState(StateKey.PULL_TO_REFRESH);
            }
            return;
        }
        // The fraction passes 1 once the pull goes beyond the layout's size.
        currentLayout().onPull(Math.abs(scroll) / (float) loadingSize);
        StateKey pulled = Math.abs(scroll) <= loadingSize ? StateKey.PULL_TO_REFRESH
                : StateKey.RELEASE_TO_REFRESH;
        // States are set only on a change, so the layout's callbacks do not repeat on every move.
        if (state != pulled) {
            setState(pulled);
        }
    }

    private LoadingLayout currentLayout() {
        return currentMode == Mode.PULL_FROM_START ? headerLayout : footerLayout;
    }

    void setState(StateKey newState) {
        // The state is stored first, so a listener that calls onRefreshComplete at once still
        // finds REFRESHING and can reset.
        state = newState;
        switch (newState) {
            case RESET:
                headerLayout.reset();
                footerLayout.reset();
                scrollTo(0, 0);
                break;
            case PULL_TO_REFRESH:
                currentLayout().pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                currentLayout().releaseToRefresh();
                break;
            case REFRESHING:
                currentLayout().refreshing();
                // Scrolling by exactly loadingSize leaves the whole header or footer in view while
                // the refresh runs.
                scrollTo(0, currentMode == Mode.PULL_FROM_START ? -loadingSize : loadingSize);
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(this);
                }
                break;
            default:
                break;
        }
    }
}
