/*
 * Drives the loan-progress query screen and the screens reached from it through Robolectric,
 * against a backend started fresh before each test with a logged-in user and a media-store
 * provider. Most tests call openQuery and wait for the asynchronous replies to fill the two lists.
 * They then turn a row into an Intent with open and launch the target activity from it, so one
 * screen's output becomes the next one's input. Some tests replace a backend route before opening
 * a screen to force empty, list-less, expired-session or error replies. The sign-page test also
 * feeds a camera result back and calls the page's JavaScript bridge directly.
 */
package com.evvotro.xzqb.loan;

import static com.evvotro.xzqb.TestSupport.onBridgeThread;
import static com.evvotro.xzqb.loan.LoanTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.login.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/** Progress query (J8) with its two detail screens (J9, J10), the reason (J11), the confirmation (J12) and an expired session (J14). */
@RunWith(RobolectricTestRunner.class)
public class LoanProgressTest {
    /**
     * Started anew before each test. Its routes and state are what the screens read, so a test
     * must change them before launching the screen that queries them.
     */
    Backend backend;
    ApplyProgressQueryActivity query;
    ListView applications, loans;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Writes the user id and session id the screens send. The server's own notion of the
        // logged-in user lives in backend.state, which emptyListsShowTheirTips replaces.
        loggedIn();
        // Lets the file-uri camera intent in the sign-page test resolve through a media-store
        // provider.
        mediaStore();
    }

    /**
     * Launches the query screen through setup and keeps its two lists. Their adapters stay null
     * until the replies arrive, which is why every caller waits on them.
     */
    void openQuery() {
        query = launch(ApplyProgressQueryActivity.class, new Intent());
        applications = query.applyProgressList;
        loans = query.loanProgressList;
    }

    /**
     * Builds the row straight from the adapter with no recycled view, so a row can be read or
     * clicked without the list having laid out children.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Opens the screen behind a list row, as a tap on it does. */
    Intent open(ListView list, int position) {
        // The tap handler sits on the row's ll_item_apply_progress layout, so the click is made
        // there. started then pops the Intent the query screen recorded, or null if it started
        // nothing.
        row(list, position).findViewById(R.id.ll_item_apply_progress).performClick();
        return started(query);
    }

    @Test
    public void eachTabListsItsOwnApplications() throws Exception {
        openQuery();
        // The two lists fill from separate replies, so both adapters are awaited before counting.
        waitFor(() -> applications.getAdapter() != null && loans.getAdapter() != null);
        assertEquals(2, applications.getAdapter().getCount());
        assertEquals("打回", text(row(applications, 0), R.id.tv_state));
        assertEquals("通过", text(row(applications, 1), R.id.tv_state));
        assertEquals(1, loans.getAdapter().getCount());
        assertEquals("2026-10-01", text(row(loans, 0), R.id.tv_applyDt));
        // The application tip stays hidden because its list has rows.
        assertEquals(View.GONE, query.applyTips.getVisibility());
        click(query, R.id.tv_loan_information_query);
        // Tapping the loan tab label moves the pager to page 1.
        assertEquals(1, ((ViewPager) query.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** A user logged in on the server sees only their own applications: none yet, not the data file's user's. */
    @Test
    public void emptyListsShowTheirTips() throws Exception {
        // The server-side session becomes a different user with no bank cards, so that user has no
        // applications to list.
        backend.state.put("loggedIn", new JSONObject().put("phone", "13900000001")
                .put("userId", "20002").put("sessionId", "s-20002").put("userBankList", new JSONArray()));
        openQuery();
        waitFor(() -> query.applyTips.getVisibility() == View.VISIBLE && query.loanTips.getVisibility() == View.VISIBLE);
        assertEquals(0, loans.getAdapter().getCount());
    }

    /** A loan-state reply that leaves out its list shows the tip, as an empty list does. */
    @Test
    public void aLoanStateReplyWithoutItsListShowsTheTip() throws Exception {
        // A query whose queryFlag is ACTV gets a reply with no queryLoanStateInfo. Any other flag
        // gets a well-formed empty list.
        backend.route("/Cxf_app/jsd/queryLoanState", req -> new JSONObject().put("data", new JSONObject().put("code", "0000")
                .put("queryLoanStateOxm", "ACTV".equals(req.optString("queryFlag")) ? new JSONObject().put("retCode", "0000")
                        : new JSONObject().put("queryLoanStateInfo", new JSONArray()))));
        openQuery();
        // The adapter is still set, with zero rows, so a missing list is handled the same as an
        // empty one.
        waitFor(() -> query.loanTips.getVisibility() == View.VISIBLE && loans.getAdapter() != null);
        assertEquals(0, loans.getAdapter().getCount());
    }

    @Test
    public void expiredSessionSendsToLogin() throws Exception {
        // Set true first so the check below shows that the expired reply clears it.
        prefs().edit().putBoolean("gesturepassword", true).commit();
        backend.route("/Cxf_app/jsd/queryLoanState", req -> new JSONObject().put("data",
                new JSONObject().put("code", "-0001").put("message", "登录已过期")));
        openQuery();
        // The screen finishes itself on the expired reply, so finishing marks that the reply was
        // handled.
        waitFor(() -> query.isFinishing());
        // userId is reset to an empty string rather than removed, so the default null is not
        // returned.
        assertEquals("", prefs().getString("userId", null));
        assertFalse(prefs().getBoolean("gesturepassword", true));
        assertEquals("登录已过期", toast());
        assertEquals(LoginActivity.class.getName(), started(query).getComponent().getClassName());
    }

    @Test
    public void sentBackApplicationShowsItsStateAndTheReason() throws Exception {
        openQuery();
        waitFor(() -> applications.getAdapter() != null);
        // Row 0 is the sent-back application in the default data, as
        // eachTabListsItsOwnApplications checks.
        FastLoanApplyProgressDetails details = launch(FastLoanApplyProgressDetails.class, open(applications, 0));
        assertEquals("张三", text(details, R.id.tv_name));
        assertEquals("1000元", text(details, R.id.tv_applyamount));
        assertEquals("打回", text(details, R.id.tv_answerstate));
        assertEquals("未放款", text(details, R.id.tv_givemoneystate));
        // A sent-back application shows the reason button and hides the sign-page button. The
        // approved one in row 1 does the opposite.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_check).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.btn_state_look).getVisibility());
        click(details, R.id.btn_check);
        Intent reason = started(details);
        // The reason screen is told which application to query through requestNo.
        assertEquals("XZ0001", reason.getStringExtra("requestNo"));
        RejecteActivity reject = launch(RejecteActivity.class, reason);
        assertEquals("打回信息", text(reject, R.id.tv_title_text));
        // The reason text comes from a later reply, so it is awaited rather than read at once.
        waitFor(() -> "身份证照片不清晰，请重新上传".equals(text(reject, R.id.tv_content)));
    }

    @Test
    public void reasonQueryErrorIsShown() throws Exception {
        backend.route("/Cxf_app/jsd/queryComment", req -> new JSONObject().put("data",
                new JSONObject().put("code", "0002").put("message", "无打回记录")));
        // Launched directly with a request number, without the query screen, so only the reason
        // reply matters.
        launch(RejecteActivity.class, new Intent().putExtra("requestNo", "XZ0009"));
        waitFor(() -> "无打回记录".equals(toast()));
    }

    @Test
    public void disbursedLoanShowsItsDetails() throws Exception {
        openQuery();
        waitFor(() -> loans.getAdapter() != null);
        LoanInformationDetailsOKAcitivity details = launch(LoanInformationDetailsOKAcitivity.class, open(loans, 0));
        assertEquals("XZ0003", text(details, R.id.tv_shenqinnumber));
        assertEquals("3个月", text(details, R.id.tv_date));
        assertEquals("已放款", text(details, R.id.tv_fangkuanstate));
        assertEquals("已还款", text(details, R.id.tv_huankuanstate));
    }

    @Test
    public void approvedApplicationOpensTheSignPageAndConfirms() throws Exception {
        openQuery();
        waitFor(() -> applications.getAdapter() != null);
        // Row 1 is the approved application.
        FastLoanApplyProgressDetails details = launch(FastLoanApplyProgressDetails.class, open(applications, 1));
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_state_look).getVisibility());
        click(details, R.id.btn_state_look);
        ApprovedConfirmationDetailsAcitivity sign = launch(ApprovedConfirmationDetailsAcitivity.class, started(details));
        String url = shadowOf((WebView) sign.findViewById(R.id.wv)).getLastLoadedUrl();
        // The sign page's URL carries the application code and the id number as query parameters.
        assertTrue(url, url.contains("applCde=XZ0002&idNo=110101199001011234"));
        // the page asks for a photo through its bridge; the camera's picture goes back to the page
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Called as the page's script would call it. It must start the camera with request code
        // 100, which startedForResult checks, failing otherwise.
        sign.new JsBridge(sign).photoSet();
        Intent camera = startedForResult(sign, 100);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A JPEG is written to the path the camera intent asked for, as a camera would, before the
        // result is delivered.
        picture(new java.io.File(output.getPath()));
        // The result carries no data Intent, so the picture can only reach the page by being read
        // from the output file.
        shadowOf(sign).receiveResult(camera, Activity.RESULT_OK, null);
        url = shadowOf((WebView) sign.findViewById(R.id.wv)).getLastLoadedUrl();
        // The picture goes back to the page as a javascript: URL that calls usePhoto with the
        // encoded image.
        assertTrue(url, url.startsWith("javascript: usePhoto('/9j/"));
        // The bridge object registered under myObj, the name the page's script calls it by.
        Object page = shadowOf((WebView) sign.findViewById(R.id.wv)).getJavascriptInterface("myObj");
        onBridgeThread(() -> ((ApprovedConfirmationDetailsAcitivity.JsBridge) page).success());
        assertEquals("成功", toast());
        click(sign, R.id.btn_enter);
        // A successful confirmation shows a dialog, not a toast.
        waitFor(() -> "确认成功！".equals(dialogText(R.id.tv_dialog_tips)));
        // a refused confirmation is told
        backend.route("/Cxf_xzlc_app/jsd/confirmLoanConfirmation", req -> new JSONObject().put("data",
                new JSONObject().put("code", "0001").put("message", "确认失败")));
        // The same button, pressed after the route changes, shows the server's message as a toast.
        click(sign, R.id.btn_enter);
        waitFor(() -> "确认失败".equals(toast()));
    }
}
