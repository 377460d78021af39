/*
 * Editor action handler for the purchase amount field: the keyboard's Next action or an Enter key
 * submits the order through the activity held by the click listener.
 */
package com.evvotro.xzqb.product;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AmountEditorActionListener2 implements TextView.OnEditorActionListener {
    final AmountInputClickListener2 clickListener;

    AmountEditorActionListener2(AmountInputClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // For plain IME actions event is null, so it is checked before reading the key code;
        // returning true marks the action as handled.
        if ((actionId == EditorInfo.IME_ACTION_NEXT) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            clickListener.activity.submitOrder();
            return true;
        }
        return false;
    }
}
