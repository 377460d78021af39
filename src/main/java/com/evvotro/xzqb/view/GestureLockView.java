/*
 * Points are built in onSizeChanged, so before the first layout the grid is empty and touches
 * select nothing. Touches highlight points and extend linePath, while selectedPoints keeps their
 * order. finishGesture reads that list, turns touch off and leaves clearing to LockResetTask, run
 * either later through the shared daemon Timer or at once through resetDraw. onDraw picks its
 * colours from touchable and lastMatched, so a failed pattern stays red until it is cleared.
 */
package com.evvotro.xzqb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A 3x3 grid of points. The points a finger passes over are joined in order; on lifting the finger
 * their numbers (1 to 9) form the pattern, which is compared with the key and handed to the
 * callback. With an empty key, the first pattern becomes the key and counts as a match. The grid
 * clears itself a moment later, unless setDrawSucceed(true) keeps the finished pattern.
 */
public class GestureLockView extends View {

    public interface GestureLockCallback {
        void onGestureResult(boolean isMatch, String key);
    }

    /** How long a finished pattern stays on screen before LockResetTask clears it. */
    static final long RESET_DELAY_MS = 1000;

    /**
     * One grid point: its centre, its digit as text, and whether the current gesture has passed
     * over it. The highlighted flag is what stops a point from being added twice.
     */
    static class Point {
        final float x;
        final float y;
        final String number;
        boolean highlighted;

        Point(float x, float y, String number) {
            this.x = x;
            this.y = y;
            this.number = number;
        }

        void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
        }
    }

    Point[] points = new Point[0];
    final List<Point> selectedPoints = new ArrayList<Point>();
    final Path linePath = new Path();
    float touchX;
    float touchY;
    boolean touchable = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Timer timer = new Timer(true);
    private float pointRadius;
    private String key = "";
    private boolean anyPatternMatches;
    private boolean drawSucceed;
    /**
     * Read only while touch is off, to choose blue after a match and red after a miss.
     */
    private boolean lastMatched = true;
    private GestureLockCallback callback;

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pattern to match, e.g. "1235789". */
    public void setKey(String key) {
        this.key = key == null ? "" : key;
    }

    /** With true, every finished pattern is reported as a match. */
    public void setResult(boolean anyPatternMatches) {
        this.anyPatternMatches = anyPatternMatches;
    }

    public void setOnGestureFinishListener(GestureLockCallback callback) {
        this.callback = callback;
    }

    /** With true, the finished pattern stays drawn and touch is off until resetDraw. */
    public void setDrawSucceed(boolean drawSucceed) {
        this.drawSucceed = drawSucceed;
    }

    /** Clears the drawn pattern at once and accepts touch again. */
    public void resetDraw() {
        // Runs the reset task on the calling thread instead of through the timer, so the grid
        // clears at once.
        new LockResetTask(this).run();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cells are square. A 900x1200 view gives 300 px cells, a left margin of 0, a top margin
        // of 150 and a point radius of 75.
        float cell = Math.min(w, h) / 3f;
        float left = (w - cell * 3) / 2;
        float top = (h - cell * 3) / 2;
        pointRadius = cell / 4;
        points = new Point[9];
        for (int i = 0; i < 9; i++) {
            // i % 3 gives the column and i / 3 the row, so digits 1 to 3 form the top row and 7 to
            // 9 the bottom row.
            points[i] = new Point(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f),
                    String.valueOf(i + 1));
        }
        // The old selections belong to the replaced points, so they are dropped.
        selectedPoints.clear();
        linePath.reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while locked makes the view skip the whole gesture, ACTION_DOWN
        // included, until the reset.
        if (!touchable) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                Point point = pointAt(touchX, touchY);
                // A point joins only once per gesture, so a pattern has at most nine digits and no
                // repeats.
                if (point != null && !point.highlighted) {
                    point.setHighlighted(true);
                    // The first point starts the path; each later point adds a segment from the
                    // previous one.
                    if (selectedPoints.isEmpty()) {
                        linePath.moveTo(point.x, point.y);
                    } else {
                        linePath.lineTo(point.x, point.y);
                    }
                    selectedPoints.add(point);
                }
                break;
            case MotionEvent.ACTION_UP:
                finishGesture();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private Point pointAt(float x, float y) {
        for (Point point : points) {
            float dx = point.x - x;
            float dy = point.y - y;
            // Comparing squared distances avoids a square root, and a touch exactly on the
            // circle's edge counts as inside.
            if (dx * dx + dy * dy <= pointRadius * pointRadius) {
                return point;
            }
        }
        return null;
    }

    private void finishGesture() {
        // A lift with no point touched is ignored and leaves touch on.
        if (selectedPoints.isEmpty()) {
            return;
        }
        StringBuilder pattern = new StringBuilder();
        for (Point point : selectedPoints) {
            pattern.append(point.number);
        }
        String input = pattern.toString();
        // With key "1235789", the input "1235789" matches and "123578" does not. An empty key
        // matches anything and is then set to the input.
        boolean isMatch = anyPatternMatches || key.length() == 0 || key.equals(input);
        if (key.length() == 0) {
            key = input;
        }
        lastMatched = isMatch;
        // Touch stays off until the reset runs, so a second pattern cannot be drawn over the
        // first.
        touchable = false;
        if (callback != null) {
            callback.onGestureResult(isMatch, input);
        }
        if (!drawSucceed) {
            timer.schedule(new LockResetTask(this), RESET_DELAY_MS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Blue while drawing or after a match, red after a miss.
        int selectedColor = touchable || lastMatched ? Color.rgb(52, 152, 219)
                : Color.rgb(206, 61, 61);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pointRadius / 6);
        paint.setColor(selectedColor);
        canvas.drawPath(linePath, paint);
        // The line that follows the finger is drawn only while a gesture is in progress.
        if (touchable && !selectedPoints.isEmpty()) {
            Point last = selectedPoints.get(selectedPoints.size() - 1);
            canvas.drawLine(last.x, last.y, touchX, touchY, paint);
        }
        for (Point point : points) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(point.highlighted ? selectedColor : Color.GRAY);
            canvas.drawCircle(point.x, point.y, pointRadius, paint);
            if (point.highlighted) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(point.x, point.y, pointRadius / 3, paint);
            }
        }
    }
}
