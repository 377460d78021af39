/*
 * Every text change passes through a watcher that rebuilds the text into 3-4-4 groups and updates
 * the clear icon. The formatting flag stops the rebuild's own setText from running the watcher's
 * rebuild again. Focus changes go straight to an EditTextFocusListener. The focused field, read by
 * refreshIcon and refreshBackground, decides whether the clear icon shows and which background
 * colour applies. A tap on the icon's strip at the right edge empties the field.
 */
package com.evvotro.xzqb.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.widget.TextWatcherBase;

/**
 * Phone number field. The digits are shown in groups of 3, 4 and 4 with a space between groups,
 * as typed or as set by setTextToSeparate; getNonSeparatorText gives them back without spaces.
 * While focused and not empty it shows a clear icon at its right, which empties it when tapped.
 */
public class XEditText extends EditText {

    static final String SEPARATOR = " ";
    /**
     * Digits beyond the 3+4+4 groups are appended after the last group with no further separator.
     */
    static final int[] GROUPS = {3, 4, 4};

    /**
     * Read by refreshIcon and refreshBackground; this class never assigns it.
     */
    boolean focused;

    private final Drawable clearIcon;
    private final OnFocusChangeListener focusListener = new EditTextFocusListener(this);
    /**
     * True only while setTextToSeparate writes the text, so the watcher it triggers does not
     * reformat again.
     */
    private boolean formatting;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = context.getResources().getDrawable(R.drawable.xedittext_clear);
        // setCompoundDrawables draws a drawable only within its bounds, so they are set once here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcherBase() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!formatting) {
                    setTextToSeparate(s.toString());
                }
                // Runs on every change, including the formatting pass, so the icon follows the
                // text length.
                refreshIcon();
            }
        });
        refreshIcon();
        refreshBackground();
    }

    /** Shows the text with its digits grouped 3-4-4. */
    public void setTextToSeparate(String text) {
        // For "13800000000" the loop builds "138 0000 0000". For 12 digits the twelfth digit is
        // added by the append after the loop, giving "138 0000 00001".
        String digits = text.replace(SEPARATOR, "");
        StringBuilder separated = new StringBuilder();
        int start = 0;
        for (int i = 0; i < GROUPS.length && start < digits.length(); i++) {
            int end = Math.min(start + GROUPS[i], digits.length());
            if (start > 0) {
                separated.append(SEPARATOR);
            }
            separated.append(digits, start, end);
            start = end;
        }
        separated.append(digits.substring(start));
        // Writing only when the text differs ends the chain of change events; setting identical
        // text would fire the watcher again.
        if (!separated.toString().equals(getText().toString())) {
            formatting = true;
            setText(separated);
            // The cursor moves to the end, because separators added or removed shift positions.
            setSelection(separated.length());
            formatting = false;
        }
    }

    public String getNonSeparatorText() {
        return getText().toString().replace(SEPARATOR, "");
    }

    /** Keeps the focus state even when the screen sets its own OnFocusChangeListener. */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Calling the listener directly means it still runs after a screen replaces the
        // OnFocusChangeListener.
        focusListener.onFocusChange(this, gainFocus);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable. A lift counts as a clear tap when it lands within the
        // icon's width plus the right padding from the right edge.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // The emptied text fires the watcher, which hides the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    void refreshIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = focused && length() > 0 ? clearIcon : null;
        // The drawables are replaced only on a change, which avoids a relayout on every keystroke.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    void refreshBackground() {
        setBackgroundColor(getResources().getColor(
                focused ? R.color.xedittext_bg_focused : R.color.xedittext_bg_normal));
    }
}
