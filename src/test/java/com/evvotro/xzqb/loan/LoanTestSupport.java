package com.evvotro.xzqb.loan;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.TestSupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;

/** Shared steps of the loan tests: a logged-in user, the host's part, waiting for replies. */
final class LoanTestSupport {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /** What a login leaves in the prefs. */
    static void loggedIn() {
        prefs().edit().putString("userId", "20001").putString("sessionId", "s-1").commit();
    }

    /** The device's media store, as far as a camera intent with a file uri asks it: it scans the file and names it. */
    static void mediaStore() {
        ContentProvider media = new ContentProvider() {
            @Override public Bundle call(String method, String arg, Bundle extras) {
                Bundle out = new Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
                return out;
            }
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    /** The runtime permissions the fast-loan form asks for, granted as the user would in the system dialog. */
    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The SMS code the stand-in sent to the phone. */
    @SuppressWarnings("unchecked")
    static String sentCode(Backend backend, String phone) {
        return ((Map<String, String>) backend.state.get("codes")).get(phone);
    }

    /** On the prefilled loan form: 1000, the SMS code the stand-in sent, then 提交, until the next screen is started. */
    static void applyFor1000(Backend backend, LoanWayActivity form) throws Exception {
        waitFor(() -> "张三".equals(text(form, R.id.my_name)));
        click(form, R.id.rbtn_1000);
        click(form, R.id.bt_send_msg);
        waitFor(() -> text(form, R.id.bt_send_msg).endsWith("秒"));
        type(form, R.id.et_verify_code, sentCode(backend, "13800000000"));
        click(form, R.id.btn_commit);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        TestSupport.waitFor(condition);
    }

    static void waitFor(long millis, BooleanSupplier condition) throws Exception {
        TestSupport.waitFor(millis, condition);
    }

    /** The next activity the screen started, or null. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent startedForResult(Activity activity, int requestCode) {
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
        if (r == null || r.requestCode != requestCode) fail("no activity started for result " + requestCode);
        return r.intent;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps the option of the popup the screen shows last. */
    static void popupClick(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /** A small picture written to the file, as a camera or the album leaves one. */
    static File picture(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view with the id in the newest showing dialog that has it, or null. */
    static View dialogView(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (view != null) return view;
        }
        return null;
    }

    static String dialogText(int id) {
        View view = dialogView(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
