/*
 * Checks how InvestDetailsApi.requestBuyCurrentDetail handles three non-success answers for PATH:
 * an ended session, a refusal carrying the server's text, and a failed call. Each test replaces
 * PATH's route, fires the request, waits for the asynchronous outcome, then checks which callback
 * or toast fired and that the loading dialog was dismissed.
 */
package com.evvotro.xzqb.util;

import com.evvotro.xzqb.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.evvotro.xzqb.BaseActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;

/** The investment-detail calls' answers other than success. */
@RunWith(RobolectricTestRunner.class)
public class InvestDetailsApiTest {
    static final String PATH = "/Cxf_app/center/myInvestDetailInfo";

    Backend backend;
    BaseActivity activity;
    /**
     * Filled by the success and message callbacks that request() passes; each test checks which
     * list stayed empty.
     */
    final List<Object> loaded = new ArrayList<Object>();
    final List<String> expired = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        // start() clears earlier routes and stored state, so one test's route for PATH never
        // carries into the next.
        backend = Backend.start();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    void request() {
        InvestDetailsApi.getInstance().requestBuyCurrentDetail(activity, new HashMap<String, String>(),
                LoadingHelper.getInstance(activity), loaded::add, expired::add);
        // The loading dialog is already showing before any reply arrives, which lets each test
        // later prove that the dialog was dismissed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        TestSupport.waitFor(condition);
    }

    @Test
    public void anEndedSessionGoesToTheMessageCallback() throws Exception {
        backend.route(PATH, req -> new JSONObject().put("data",
                new JSONObject().put("code", "-0001").put("message", "请重新登录")));
        request();
        waitFor(() -> !expired.isEmpty());
        assertEquals("请重新登录", expired.get(0));
        assertTrue(loaded.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRefusalShowsTheServersMessage() throws Exception {
        // A refusal carries its text under "msg", not "message", and that text is expected as the
        // toast.
        backend.route(PATH, req -> new JSONObject().put("data",
                new JSONObject().put("code", "1001").put("msg", "查询失败")));
        request();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
        assertTrue(loaded.isEmpty() && expired.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedCallShowsTheUnstableNetworkMessage() throws Exception {
        // Backend.handle turns a null answer into status 404 with body "{}", so the client takes
        // its failed-call path.
        backend.route(PATH, req -> null); // answered 404
        request();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前网络不稳定，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(loaded.isEmpty() && expired.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
