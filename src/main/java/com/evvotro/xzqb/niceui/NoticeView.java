/*
 * Keeps the bar's visibility in step with its text. onTextChanged opens the bar on any non-empty
 * text and closes it on empty text, and a tap closes it without clearing the text. open and close
 * return early when the bar is already in the target state, so the listener hears once per actual
 * change.
 */
package com.evvotro.xzqb.niceui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A notice bar. It opens (shows itself) when given a notice text and closes when the text is
 * cleared or the bar is tapped; the StateChangeListener hears of both.
 */
public class NoticeView extends TextView implements View.OnClickListener {

    public interface StateChangeListener {
        void onOpened();

        void onClosed();
    }

    private StateChangeListener stateChangeListener;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener, so giving it another click listener replaces the
        // tap-to-close behaviour.
        setOnClickListener(this);
    }

    public void setStateChangeListener(StateChangeListener listener) {
        stateChangeListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (text.length() > 0) {
            open();
        } else {
            close();
        }
    }

    private void open() {
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        setVisibility(View.VISIBLE);
        if (stateChangeListener != null) {
            stateChangeListener.onOpened();
        }
    }

    private void close() {
        // An INVISIBLE bar is not GONE, so closing still hides it fully and reports onClosed.
        if (getVisibility() == View.GONE) {
            return;
        }
        setVisibility(View.GONE);
        if (stateChangeListener != null) {
            stateChangeListener.onClosed();
        }
    }

    @Override
    public void onClick(View v) {
        // The text is kept, so the bar reopens only the next time onTextChanged runs with
        // non-empty text.
        close();
    }
}
