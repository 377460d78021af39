/*
 * Submits the order from the amount field when the keyboard's Next action or an Enter key event
 * arrives.
 */
package com.evvotro.xzqb.product;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AmountEditorActionListener implements TextView.OnEditorActionListener {
    final BuyActivityHuoQiBao activity;

    AmountEditorActionListener(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for plain IME actions, so it is checked before its key code is read.
        if (actionId == EditorInfo.IME_ACTION_NEXT || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.submitOrder();
            // Returning true consumes the action, so the default handling such as moving focus
            // does not run.
            return true;
        }
        return false;
    }
}
