/*
 * Back button handler for the head image screen. A click finishes that activity without saving a
 * choice.
 */
package com.evvotro.xzqb.more;

import android.view.View;

class UpDataHandImageBackListener implements View.OnClickListener {
    final UpDataHandImage image;

    UpDataHandImageBackListener(UpDataHandImage image) {
        this.image = image;
    }

    public void onClick(View arg0) {
        image.finish();
    }
}
