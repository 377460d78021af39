/*
 * Drives the message list screen under Robolectric against a Backend that is started fresh for
 * each test, with a logged-in user and no message database helper left over from an earlier test.
 * Each test builds the activity and then polls with waitFor until the asynchronous load has
 * settled. It then checks the rows in screen.messages, the unread flags stored in the database
 * (read through unreadOf), the latest toast and the activities that were started. One test covers
 * paging, opening a message and marking all read, and the other two cover an empty first page and
 * a refused request.
 */
package com.evvotro.xzqb.more;

import static com.evvotro.xzqb.more.MoreTestSupport.loggedIn;
import static com.evvotro.xzqb.more.MoreTestSupport.nextStarted;
import static com.evvotro.xzqb.more.MoreTestSupport.toast;
import static com.evvotro.xzqb.more.MoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.MessageBean;
import com.evvotro.xzqb.db.MessageDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        loggedIn(null, 0);
        // the database helper is a process-wide singleton: drop the one bound to an earlier test's app
        Field instance = MessageDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Scans every stored row from getAllMessages and returns the unread flag of the first row with
     * that id, or null when no row matches. In these tests "0" marks unread and "1" marks read, as
     * the asserts before and after opening message 102 show.
     */
    static String unreadOf(MessageCenterActivity screen, int messageId) {
        for (MessageBean row : MessageDatabase.getInstance(screen).getAllMessages()) {
            if (row.messageId == messageId) return row.unread;
        }
        return null;
    }

    static void scrollToEnd(MessageCenterActivity screen) {
        AccountMoneyTest.scrollToEnd(screen.listView);
    }

    @Test
    public void listPagesOpensAMessageAndMarksItRead() throws Exception {
        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        final MessageCenterActivity screen = controller.get();
        // Three rows together with an enabled list is what the test treats as the first page
        // having been handled. The list is re-enabled once the reply is in.
        waitFor(() -> screen.messages.size() == 3 && screen.listView.isEnabled());
        assertEquals("全部已读", ((TextView) screen.findViewById(R.id.btn_title_right)).getText().toString());
        assertEquals("0", unreadOf(screen, 102));

        // J4: the detail shows the message and stores it read
        screen.listView.performItemClick(null, 1, 1);
        Intent detail = nextStarted();
        assertEquals(MessageContent.class.getName(), detail.getComponent().getClassName());
        MessageContent content = Robolectric.buildActivity(MessageContent.class, detail).setup().get();
        assertEquals("活动公告", ((TextView) content.findViewById(R.id.message_title)).getText().toString());
        assertEquals("新手专享红包已发放", ((TextView) content.findViewById(R.id.message_content)).getText().toString());
        assertEquals("1", unreadOf(screen, 102));

        // back on the list: the read message sorts after the unread ones
        controller.pause().stop().start().resume();
        waitFor(() -> screen.listView.isEnabled() && screen.messages.size() == 3
                && screen.messages.get(2).messageId == 102);

        // J1 load more: page 2 is appended, then page 3 is empty
        scrollToEnd(screen);
        waitFor(() -> screen.messages.size() == 4 && !screen.listView.isLoadingMore());
        scrollToEnd(screen);
        waitFor(() -> "已经到底了！".equals(toast()) && !screen.listView.isLoadingMore());
        assertEquals(2, screen.pageIndex);
        assertEquals(4, screen.messages.size());

        // J3: mark all read
        screen.findViewById(R.id.btn_title_right).performClick();
        assertEquals("1", unreadOf(screen, 101));
        assertEquals("1", unreadOf(screen, 103));
    }

    @Test
    public void anEmptyFirstPageOffersEarlierMessages() throws Exception {
        // page 1 comes back empty, page 2 as the data file holds it
        final JSONArray page2 = backend.reply("/Cxf_app/center/getListNewMsgNew").getJSONObject("data")
                .getJSONArray("pages").getJSONArray(1);
        backend.route("/Cxf_app/center/getListNewMsgNew", req -> new JSONObject().put("data", new JSONObject()
                .put("code", "0000").put("data", "2".equals(req.optString("lastMessageId")) ? page2 : new JSONArray())));
        final MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        waitFor(() -> "暂无新消息".equals(toast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lly_null_message).getVisibility());
        // J2: earlier messages replace the empty view
        screen.findViewById(R.id.previously_message).performClick();
        waitFor(() -> screen.messages.size() == 1 && screen.listView.isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.lly_null_message).getVisibility());
        assertEquals("到期提醒", screen.messages.get(0).messageTitle);
    }

    @Test
    public void aRefusedRequestClosesTheLoadingAndSaysWhy() throws Exception {
        // Backend.result answers with a code other than "0000" and a message. The screen must show
        // that message as a toast, re-enable the list and dismiss its loading dialog.
        backend.route("/Cxf_app/center/getListNewMsgNew", req -> Backend.result("9999", "系统繁忙"));
        final MessageCenterActivity screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        waitFor(() -> "系统繁忙".equals(toast()));
        assertTrue(screen.listView.isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
