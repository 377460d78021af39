/*
 * Click listener that opens the top info dialog of the alive-bao details activity. It ignores
 * which view was clicked, so one instance can serve several views.
 */
package com.evvotro.xzqb.product;

import android.view.View;

class ProjectDetailsAliveBaoClickListener implements View.OnClickListener {
    final ProjectDetailsAliveBaoAndAliveActivity activity;

    ProjectDetailsAliveBaoClickListener(ProjectDetailsAliveBaoAndAliveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTopInfoDialog();
    }
}
