/*
 * Confirm button on the head image screen that builds headUrl from the selection and saves it.
 */
package com.evvotro.xzqb.more;

import android.view.View;

class UpDataHandImageConfirmListener implements View.OnClickListener {
    final UpDataHandImage image;

    UpDataHandImageConfirmListener(UpDataHandImage image) {
        this.image = image;
    }

    public void onClick(View v) {
        // selectedIndex + 1 is summed before "" is appended, so index 2 gives "3".
        image.headUrl = image.selectedIndex + 1 + "";

        image.saveHeadImage();

    }
}
