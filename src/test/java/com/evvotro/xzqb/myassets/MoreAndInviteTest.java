/*
 * Robolectric tests of the more screen's update check and of inviting friends, each run against a
 * newly started Backend. The update check is steered through a system property keyed by
 * UmengUpdateAgent.SETTING and through the agent's static popup and listener settings. Login state
 * is written straight into the userInfo prefs before each invite screen starts.
 */
package com.evvotro.xzqb.myassets;

import static com.evvotro.xzqb.TestSupport.assertInviteShareShows;
import static com.evvotro.xzqb.TestSupport.onBridgeThread;
import static com.evvotro.xzqb.myassets.MyAssetsTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.login.LoginActivity;
import com.umeng.update.UmengUpdateAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/** J18 the more screen's update check, J17 inviting friends. */
@RunWith(RobolectricTestRunner.class)
public class MoreAndInviteTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        // The property and the agent's settings are process-wide statics, so they are cleared
        // after every test, whether it passed or failed, and no later test inherits them.
        System.clearProperty(UmengUpdateAgent.SETTING);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(null);
    }

    @Test
    public void newerVersionShowsTheDotAndNoneSaysUpToDate() throws Exception {
        System.setProperty(UmengUpdateAgent.SETTING, "99.0");
        ActivityMore a = start(ActivityMore.class, new Intent());
        waitFor(() -> a.updateView.getVisibility() == View.VISIBLE);

        // Clearing the property before starting the second screen gives the no-update case; the
        // first screen's visible dot shows that a setting of 99.0 counts as a newer version.
        System.clearProperty(UmengUpdateAgent.SETTING);
        ActivityMore b = start(ActivityMore.class, new Intent());
        b.findViewById(R.id.rl_check_update).performClick();
        waitFor(() -> "已经是最新版本了".equals(toast()));
        assertEquals(View.GONE, b.updateView.getVisibility());
    }

    @Test
    public void inviteWhenLoggedOutAsksToLogIn() {
        // An empty userId is what the invite screen treats as logged out, so the invite tap goes
        // to the login screen instead of to sharing.
        prefs().edit().putString("userId", "").commit();
        InviteFriendsActivity a = start(InviteFriendsActivity.class, new Intent());
        assertEquals("邀请好友", text(a, R.id.tv_title_text));
        a.inviteFriend(1);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void inviteWhenLoggedInOffersTheShareFromThePagesThread() throws Exception {
        prefs().edit().putString("userId", "20001").commit();
        InviteFriendsActivity a = start(InviteFriendsActivity.class, new Intent());
        onBridgeThread(() -> a.inviteFriend(1));
        assertInviteShareShows();
    }
}
