/*
 * Pull-to-refresh loading layout that supplies lv_header1 as its default header drawable, orients
 * the image by pull direction, and hides it during refresh and on reset. When a drawable is set,
 * the header ImageView is made square and an image matrix centres the drawable and rotates it to
 * face the pull direction. The pull, pull-to-refresh and release callbacks do nothing, so the
 * image does not react to drag distance.
 */
package com.evvotro.xzqb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.view.PullToRefreshBase.Mode;
import com.evvotro.xzqb.view.PullToRefreshBase.Orientation;

@SuppressLint("ViewConstructor")
public class ImageLoadingLayout extends LoadingLayout {

    static final int ANIM_DELAY = 150;

    public ImageLoadingLayout(Context context,  Mode mode,
                              Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        if (mode == Mode.PULL_FROM_START) {
        }

    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.lv_header1;
    }

    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {
        // A null drawable leaves the header image's size and matrix unchanged.
        if (null != imageDrawable) {
            int dHeight = imageDrawable.getIntrinsicHeight();
            int dWidth = imageDrawable.getIntrinsicWidth();

            /*
             * Make the ImageView square, each side the size of the largest
             * drawable dimension, so the drawable can be rotated around its
             * centre.
             */
            ViewGroup.LayoutParams lp = headerImage
                    .getLayoutParams();
            lp.width = lp.height = Math.max(dHeight, dWidth);
            headerImage.requestLayout();

            headerImage.setScaleType(ImageView.ScaleType.MATRIX);
            Matrix matrix = new Matrix();
            // Translation centres the drawable in the square, then rotation turns it about the
            // square's centre. A 40x60 drawable gets a 60x60 view, a shift of (10, 0) and a pivot
            // at (30, 30). The translation comes first because the pivot is given in view
            // coordinates.
            matrix.postTranslate((lp.width - dWidth) / 2f,
                    (lp.height - dHeight) / 2f);
            matrix.postRotate(getDrawableRotationAngle(), lp.width / 2f,
                    lp.height / 2f);
            headerImage.setImageMatrix(matrix);
        }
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
        // Any running animation is stopped before the image is hidden, so a gone view does not
        // keep animating.
        headerImage.clearAnimation();
        headerImage.setVisibility(View.GONE);
    }

    @Override
    protected void onRelease() {
        // NO-OP
    }

    @Override
    protected void onReset() {
        headerImage.setVisibility(View.GONE);
    }

    /**
     * The angle depends on pull side and scroll orientation: pulling from the end gives 180
     * vertical or 90 horizontal, pulling from the start gives 0 vertical or 270 horizontal, and
     * any other mode keeps 0.
     */
    private float getDrawableRotationAngle() {
        float angle = 0f;

        switch (this.mode) {
            case PULL_FROM_END:
                angle = (scrollDirection == Orientation.HORIZONTAL) ? 90f
                        : 180f;
                break;

            case PULL_FROM_START:
                angle = (scrollDirection == Orientation.HORIZONTAL) ? 270f
                        : 0f;
                break;
        }

        return angle;
    }
}
