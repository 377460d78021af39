/*
 * Per-frame listener that interpolates a header view's height, and a zoom view's width and height,
 * linearly from start to end values while an animator runs. The layout-params objects are held and
 * changed in place on every frame, then reassigned to their views so the new sizes get laid out.
 */
package com.evvotro.xzqb.view;

import android.animation.ValueAnimator;

class DropDownAnimatorUpdateListener implements
        ValueAnimator.AnimatorUpdateListener {
    final DropDownScrollView dropDownView;
    final float startHeight;
    final float endHeight;
    final android.view.ViewGroup.LayoutParams heightParams;
    final android.widget.FrameLayout.LayoutParams widthParams;
    final float startWidth;
    final float endWidth;

    DropDownAnimatorUpdateListener(DropDownScrollView dropDownView,
            android.view.ViewGroup.LayoutParams heightParams,
            float startHeight, float endHeight,
            android.widget.FrameLayout.LayoutParams widthParams,
            float startWidth, float endWidth) {
        this.dropDownView = dropDownView;
        this.heightParams = heightParams;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.widthParams = widthParams;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, for example one built with ofFloat from 0 to 1,
        // otherwise this cast fails.
        float percent = (Float) animation.getAnimatedValue();

        // With startHeight 400, endHeight 200 and percent 0.25, the height becomes 400 - 200*0.25
        // = 350; the int cast truncates any fraction.
        this.heightParams.height = (int) (this.startHeight - (this.startHeight - this.endHeight)
                * percent);
        this.dropDownView.headerView
                .setLayoutParams(this.heightParams);
        this.widthParams.width = (int) (this.startWidth - (this.startWidth - this.endWidth)
                * percent);
        // The zoom view's height follows the same formula as the header height, so both stay equal
        // on each frame.
        this.widthParams.height = (int) (this.startHeight - percent
                * (this.startHeight - this.endHeight));
        this.dropDownView.zoomView
                .setLayoutParams(this.widthParams);
    }
}
