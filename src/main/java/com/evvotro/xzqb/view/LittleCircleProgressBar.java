/*
 * Draws two arcs in one square box: a full background ring, then a progress arc that starts at -90
 * degrees and sweeps progress percent of 360. Each setter only stores its value and invalidates,
 * so any change shows at the next draw.
 */
package com.evvotro.xzqb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small ring showing a percentage: the full ring in a light colour, and over it, from 12
 * o'clock clockwise, an arc of progress/100 of the circle. In gray mode the arc is gray.
 */
public class LittleCircleProgressBar extends View {

    static final int MAX_ARC_COLOR = Color.rgb(230, 230, 230);
    static final int PROGRESS_COLOR = Color.rgb(240, 90, 70);
    static final int GRAY_COLOR = Color.rgb(181, 181, 181);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int maxArcStrokeWidth = 2;
    private int progressStrokeWidth = 2;
    private boolean gray;
    private int progress;

    public LittleCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarxArcStorkeWidth(int width) {
        maxArcStrokeWidth = width;
        invalidate();
    }

    public void setProgressStrokeWidth(int width) {
        progressStrokeWidth = width;
        invalidate();
    }

    public void setIsGray(boolean gray) {
        this.gray = gray;
        invalidate();
    }

    /** progress is a percentage, 0 to 100. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes are centred on the arc, so insetting by half the wider stroke keeps both rings
        // inside the view.
        float inset = Math.max(maxArcStrokeWidth, progressStrokeWidth) / 2f;
        // The box uses the shorter side and sits in the top-left corner of a view that is not
        // square.
        float side = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, side - inset, side - inset);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(maxArcStrokeWidth);
        paint.setColor(MAX_ARC_COLOR);
        canvas.drawArc(bounds, -90, 360, false, paint);
        paint.setStrokeWidth(progressStrokeWidth);
        paint.setColor(gray ? GRAY_COLOR : PROGRESS_COLOR);
        // A progress of 25 sweeps 90 degrees, and anything above 100 is capped at a full ring.
        canvas.drawArc(bounds, -90, 360 * Math.min(progress, 100) / 100f, false, paint);
    }
}
