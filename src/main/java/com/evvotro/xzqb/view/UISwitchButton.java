package com.evvotro.xzqb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A CheckBox drawn as an on/off switch: a rounded track, coloured when on, with a round knob at
 * the left (off) or right (on). A tap sets the new state on the next turn of the main loop, so the
 * click is handled before the checked-change listener runs.
 */
public class UISwitchButton extends CheckBox {

    static final int TRACK_ON_COLOR = Color.rgb(82, 189, 214);
    static final int TRACK_OFF_COLOR = Color.rgb(204, 204, 204);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public UISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
    }

    @Override
    public void toggle() {
        post(new SwitchCheckedTask(this, !isChecked()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        track.set(0, 0, getWidth(), height);
        paint.setColor(isChecked() ? TRACK_ON_COLOR : TRACK_OFF_COLOR);
        canvas.drawRoundRect(track, height / 2, height / 2, paint);
        float radius = height / 2 - 2;
        float knobX = isChecked() ? getWidth() - height / 2 : height / 2;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, height / 2, radius, paint);
    }
}
