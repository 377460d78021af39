/*
 * Click handler that bindSloganView attaches to the slogan layout: each click records a tracking
 * event, then starts ProtocalActivity from owner.context with a fixed page address under the "web"
 * extra and a title string resource under "title".
 */
package com.evvotro.xzqb.util;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.register.ProtocalActivity;

class BottomSloganListener implements View.OnClickListener {

    final UserPrefs owner;

    BottomSloganListener(UserPrefs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEvent("阳光保险-首页", true);
        Intent intent =new Intent(owner.context, ProtocalActivity.class);
        intent.putExtra("web", "https://www.wallet.example/pcstatic/v2.0/newy.html");
        intent.putExtra("title", String.valueOf(owner.context.getResources().getString(R.string.yangguanensurece)));
        owner.context.startActivity(intent);
    }
}
