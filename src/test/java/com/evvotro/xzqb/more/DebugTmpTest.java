package com.evvotro.xzqb.more;

import static com.evvotro.xzqb.more.MoreTestSupport.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DebugTmpTest {
    @Test
    public void dbg() throws Exception {
        Backend backend = Backend.start();
        loggedIn(null, 0);
        System.err.println("APP=" + RuntimeEnvironment.getApplication().getClass());
        final MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        for (int i = 0; i < 40; i++) { idle(); Thread.sleep(100); }
        System.err.println("CALLS=" + backend.calls + " msgs=" + screen.messages.size() + " toast=" + toast());
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://api.wallet.example:9088/Cxf_app/center/getListNewMsgNew").openConnection();
            c.setRequestMethod("POST"); c.setDoOutput(true); c.getOutputStream().write("{}".getBytes()); System.err.println("HTTP " + c.getResponseCode());
        } catch (Exception e) { e.printStackTrace(); }
    }
}
