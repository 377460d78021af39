/*
 * Covers the personal details screen and the screens it leads to under Robolectric against a fresh
 * Backend, with each test logging in its own user. The tests check how the details are masked, the
 * invitation QR code, where the card and name rows lead, real-name entry through UpdatePassword1,
 * the head image choice and logout. They also follow the gesture switch through
 * CreateGesturePasswordActivity and back, feeding activity results in by hand.
 */
package com.evvotro.xzqb.more;

import static com.evvotro.xzqb.more.MoreTestSupport.idle;
import static com.evvotro.xzqb.more.MoreTestSupport.loggedIn;
import static com.evvotro.xzqb.more.MoreTestSupport.nextStarted;
import static com.evvotro.xzqb.more.MoreTestSupport.prefs;
import static com.evvotro.xzqb.more.MoreTestSupport.started;
import static com.evvotro.xzqb.more.MoreTestSupport.text;
import static com.evvotro.xzqb.more.MoreTestSupport.toast;
import static com.evvotro.xzqb.more.MoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.login.LoginActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        // setUp logs nobody in. Each test calls loggedIn with the name and card count it needs.
        backend = Backend.start();
    }

    @Test
    public void detailsShowTheUserAndTheCardRowOpensTheCard() throws Exception {
        loggedIn("张三", 1);
        PersonalDetails screen = Robolectric.buildActivity(PersonalDetails.class).setup().get();
        // The phone number is shown masked from MoreTestSupport.PHONE and the name is masked after
        // its first character. "1张" comes from banks = 1, and the invitation code equals the
        // stored userId.
        assertEquals("138 **** 1111", text(screen, R.id.phone_number));
        assertEquals("*三", text(screen, R.id.my_true_name_text));
        assertEquals("1张", text(screen, R.id.my_bank_card_number));
        assertEquals("20001", text(screen, R.id.my_invitation_code));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.exit_text).getVisibility());
        // the invite QR code carries the invitation link
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.my_2D_barcode)).getDrawable()).getBitmap();
        // Copies the image's pixels into an int array for ZXing. The QRCodeReader decodes them
        // through an RGBLuminanceSource and a HybridBinarizer, and the decoded text must carry
        // invitationNo equal to the userId.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("http://www.wallet.example/pcstatic/inviteForm.jsp?invitationNo=20001&channelId=local",
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        // With both a real name and a card, the card row opens BoundBankManger and the name row
        // only shows a toast.
        screen.findViewById(R.id.my_bank_card_lly).performClick();
        assertEquals(BoundBankManger.class.getName(), started(nextStarted()));
        screen.findViewById(R.id.my_true_name_lly).performClick();
        assertEquals("您已实名认证,无需再次认证", toast());
    }

    @Test
    public void realNameFromTheDetailsIsStored() throws Exception {
        loggedIn(null, 0);
        PersonalDetails screen = Robolectric.buildActivity(PersonalDetails.class).setup().get();
        // J14: no real name yet, so the card row asks for it first
        screen.findViewById(R.id.my_bank_card_lly).performClick();
        assertEquals(RealNameVerifyActivity.class.getName(), started(nextStarted()));
        // J13
        screen.findViewById(R.id.my_true_name_lly).performClick();
        Intent open = nextStarted();
        assertEquals(UpdatePassword1.class.getName(), started(open));
        final UpdatePassword1 verify = Robolectric.buildActivity(UpdatePassword1.class, open).setup().get();
        assertEquals("实名认证", text(verify, R.id.tv_title_text));
        ((EditText) verify.findViewById(R.id.my_true_name_edit)).setText("Li Si");
        ((EditText) verify.findViewById(R.id.my_idcard_number_edit)).setText("110101199001011234");
        // The first submit uses a Latin name, which is rejected with a toast before any request is
        // made.
        verify.findViewById(R.id.update_password_next).performClick();
        assertEquals("请输入中文姓名", toast());
        ((EditText) verify.findViewById(R.id.my_true_name_edit)).setText("李四");
        verify.findViewById(R.id.update_password_next).performClick();
        waitFor(verify::isFinishing);
        assertEquals("恭喜你，实名认证成功", toast());
        // The values are read through getStringFormSP, which the test expects to return the plain
        // name and id number that were entered.
        assertEquals("李四", verify.getStringFormSP(prefs(), "realName"));
        assertEquals("110101199001011234", verify.getStringFormSP(prefs(), "idCardNo"));
    }

    @Test
    public void theChosenHeadImageIsSavedAndAConfirmWithoutATapKeepsTheOldOne() throws Exception {
        loggedIn(null, 0);
        // headImage "5" is stored up front. Confirming without tapping a cell must keep "5" and
        // still report success.
        prefs().edit().putString("headImageType", "system").putString("headImage", "5").commit();
        final UpDataHandImage screen = Robolectric.buildActivity(UpDataHandImage.class).setup().get();
        screen.findViewById(R.id.head_image_OK).performClick();
        waitFor(() -> "修改成功！".equals(toast()));
        assertEquals("5", prefs().getString("headImage", ""));

        GridView grid = (GridView) screen.findViewById(R.id.my_head_gridview);
        // Tapping grid cell 2 and confirming stores "2" and keeps the type as "system".
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        screen.findViewById(R.id.head_image_OK).performClick();
        waitFor(() -> "2".equals(prefs().getString("headImage", "")));
        assertEquals("system", prefs().getString("headImageType", ""));
    }

    @Test
    public void logoutClearsTheUserAndAnExpiredSessionOpensLogin() throws Exception {
        loggedIn("张三", 1);
        PersonalDetails screen = Robolectric.buildActivity(PersonalDetails.class).setup().get();
        screen.findViewById(R.id.exit_text).performClick();
        // Confirms the logout dialog. The test then expects the success toast, a start of
        // MainActivity, emptied userId and card fields, and banks reset to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        waitFor(() -> "退出成功".equals(toast()));
        assertEquals(MainActivity.class.getName(), started(nextStarted()));
        assertEquals("", prefs().getString("userId", null));
        assertEquals("", prefs().getString("bankCardNumber0", null));
        assertEquals(0, prefs().getInt("banks", -1));

        loggedIn("张三", 1);
        // A logOut reply of "-0001" must open LoginActivity and empty userId, while sessionId
        // keeps "s-1". The peek does not consume the queued intent.
        backend.route("/Cxf_xzlc_app/user/logOut", req -> new JSONObject().put("data",
                new JSONObject().put("code", "-0001").put("message", "登录超时")));
        PersonalDetails again = Robolectric.buildActivity(PersonalDetails.class).setup().get();
        again.logout();
        waitFor(() -> LoginActivity.class.getName().equals(started(shadowOf(again).peekNextStartedActivity())));
        assertEquals("", prefs().getString("userId", null));
        assertEquals("s-1", prefs().getString("sessionId", null));
    }

    @Test
    public void theGestureSwitchCreatesAGestureAndTurnsOffOnConfirm() throws Exception {
        loggedIn(null, 0);
        PersonalDetails screen = Robolectric.buildActivity(PersonalDetails.class).setup().get();
        View gestureSwitch = screen.findViewById(R.id.switch1);
        // The switch is tapped with no gesture set. This shows a toast and starts
        // CreateGesturePasswordActivity for a result, with fromSettingActivity true.
        gestureSwitch.performClick();
        idle();
        assertEquals("请先设置手势密码", toast());
        Intent create = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CreateGesturePasswordActivity.class.getName(), started(create));
        assertTrue(create.getBooleanExtra("fromSettingActivity", false));

        CreateGesturePasswordActivity creating = Robolectric.buildActivity(CreateGesturePasswordActivity.class, create)
                .setup().get();
        // The same pattern is drawn twice, with a wait for the touch handling in between. The
        // stored drawKey "1236" is the cells in the order they were drawn.
        GestureTest.draw(creating.gestureLockView, 1, 2, 3, 6);
        GestureTest.waitForTouch();
        GestureTest.draw(creating.gestureLockView, 1, 2, 3, 6);
        assertEquals("绘制成功！", text(creating, R.id.gesturepwd_create_text));
        creating.findViewById(R.id.btn_finishDraw).performClick();
        assertTrue(creating.isFinishing());
        assertEquals("1236", prefs().getString("drawKey", ""));
        // The creating activity's result is delivered to the details screen by hand. Only after
        // that do the gesture flag and the switch turn on.
        shadowOf(screen).receiveResult(create, shadowOf(creating).getResultCode(), shadowOf(creating).getResultIntent());
        assertTrue(prefs().getBoolean("gesturepassword", false));
        assertTrue(((android.widget.CompoundButton) gestureSwitch).isChecked());

        // J17 off: 取消 keeps it on, 确定 turns it off
        gestureSwitch.performClick();
        idle();
        // The dialog's cancel button leaves both the flag and the switch on. The second tap's sure
        // button turns both off.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancle).performClick();
        assertTrue(prefs().getBoolean("gesturepassword", false));
        assertTrue(((android.widget.CompoundButton) gestureSwitch).isChecked());
        gestureSwitch.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        assertFalse(prefs().getBoolean("gesturepassword", true));
        assertFalse(((android.widget.CompoundButton) gestureSwitch).isChecked());
    }

    @Test
    public void leavingTheCreateScreenLeavesTheGestureOff() throws Exception {
        loggedIn(null, 0);
        PersonalDetails screen = Robolectric.buildActivity(PersonalDetails.class).setup().get();
        screen.findViewById(R.id.switch1).performClick();
        idle();
        Intent create = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A cancelled result with null data leaves the gesture flag false and the switch
        // unchecked.
        shadowOf(screen).receiveResult(create, android.app.Activity.RESULT_CANCELED, null);
        assertFalse(prefs().getBoolean("gesturepassword", true));
        assertFalse(((android.widget.CompoundButton) screen.findViewById(R.id.switch1)).isChecked());
    }
}
