/*
 * Pull-to-refresh loading layout that supplies default_ptr_rotate as its default drawable and
 * ignores the drawable, pull, refreshing and release callbacks. Only reset does work: it stops any
 * animation on the header image and then calls resetRotation.
 */
package com.evvotro.xzqb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.view.PullToRefreshBase.Mode;
import com.evvotro.xzqb.view.PullToRefreshBase.Orientation;

public class RotateLoadingLayout extends LoadingLayout {

    static final int ROTATE_ANIM_DURATION = 1200;

    public RotateLoadingLayout(Context context,  Mode mode,
            Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.default_ptr_rotate;
    }

    @Override
    public void onLoadingDrawableSet(Drawable imageDrawable) {
        // NO-OP
    }

    @Override
    protected void onPullProgress(float scaleOfLayout) {
        // NO-OP
    }

    @Override
    protected void onPullToRefresh() {
        // NO-OP
    }

    @Override
    protected void onRefreshing() {

    }

    @Override
    protected void onRelease() {
        // NO-OP
    }

    @Override
    protected void onReset() {
        // Clearing the animation first makes the header image drop any running animation before
        // the rotation reset.
        headerImage.clearAnimation();
        resetRotation();
    }

    private void resetRotation() {

    }

}
