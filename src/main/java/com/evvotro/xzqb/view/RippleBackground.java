/*
 * A ValueAnimator repeats 0 to 1 every three seconds and stores each value in phase, and every
 * update redraws the layout. onDraw turns phase into three evenly spaced rings that grow from the
 * centre and fade as they grow. The rings draw only while an animator exists; detaching cancels
 * it, and a later startRipple can start a new one.
 */
package com.evvotro.xzqb.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that, once startRipple is called, draws rings spreading from its centre behind
 * its children, each fading as it grows, over and over.
 */
public class RippleBackground extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener {

    static final int RIPPLE_COUNT = 3;
    static final long RIPPLE_DURATION_MS = 3000;
    static final int RIPPLE_COLOR = Color.rgb(82, 189, 214);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this line the rings would never be drawn.
        setWillNotDraw(false);
        paint.setColor(RIPPLE_COLOR);
    }

    public void startRipple() {
        if (animator != null) {
            // A second call while the rings are running is ignored, so animators do not pile up.
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(RIPPLE_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        phase = (Float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the redraws, and clearing the field lets startRipple run
        // again.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        // Rings never reach past half of the shorter side, so they stay inside the view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Each ring is offset by a third. At phase 0.5 the fractions are 0.5, 0.833 and 0.167,
            // and a ring wraps to 0 after reaching the edge.
            float fraction = (phase + i / (float) RIPPLE_COUNT) % 1f;
            // Alpha falls from 127 at the centre to 0 at the edge; at fraction 0.5 it is 63.
            paint.setAlpha((int) (255 * (1 - fraction) / 2));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
    }
}
