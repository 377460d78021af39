/*
 * Opens the invite-friends web page inside ProtocalActivity when clicked, passing the page address
 * as the "web" extra and the screen heading as "title", started from the home fragment.
 */
package com.evvotro.xzqb.Fragment;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.register.ProtocalActivity;

class InviteClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    InviteClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(homeFragment.getActivity(),
                ProtocalActivity.class);
        intent.putExtra("web", "http://www.finance.example/pcstatic/v2.0/invite_new.html");
        intent.putExtra("title", "邀请好友");
        homeFragment.startActivity(intent);
    }
}
