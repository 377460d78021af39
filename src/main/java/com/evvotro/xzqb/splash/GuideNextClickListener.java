/*
 * Click handler that starts MainActivity and then finishes GuideActivity, so Back from the main
 * screen does not return to the guide.
 */
package com.evvotro.xzqb.splash;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.home.MainActivity;

class GuideNextClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideNextClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
