package com.evvotro.xzqb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar that fills up step by step to the number it is given.
 */
public class IncreaseProcessBar extends ProgressBar {

    /** Delay between two steps of the fill. */
    static final long STEP_DELAY_MS = 10;

    int currentProgress;
    private int targetProgress;
    private final ProgressHandler handler = new ProgressHandler(this);

    public IncreaseProcessBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /** Fills the bar from 0 up to progress, one step each STEP_DELAY_MS. */
    public void setProgressNumber(int progress) {
        handler.removeMessages(0);
        targetProgress = progress;
        currentProgress = 0;
        handler.sendEmptyMessage(0);
    }

    /** Called by ProgressHandler after each step is shown. */
    void increaseProgress() {
        if (currentProgress < targetProgress) {
            currentProgress++;
            handler.sendEmptyMessageDelayed(0, STEP_DELAY_MS);
        }
    }
}
