/*
 * Click listener for the project details screen that opens its top info dialog, whichever view was
 * clicked.
 */
package com.evvotro.xzqb.product;

import android.view.View;

class ProjectDetailsClickListener implements View.OnClickListener {
    final ProjectDetailsActivity activity;

    ProjectDetailsClickListener(ProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTopInfoDialog();
    }
}
