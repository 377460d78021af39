/*
 * Keeps an XEditText's focus flag in step with real focus changes and refreshes its icon and
 * background.
 */
package com.evvotro.xzqb.view;

import android.view.View;

class EditTextFocusListener implements View.OnFocusChangeListener {

    final XEditText editText;

    EditTextFocusListener(XEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The flag is set before the refresh calls so they read the new focus state.
        this.editText.focused = hasFocus;
        this.editText.refreshIcon();
        this.editText.refreshBackground();
    }
}
