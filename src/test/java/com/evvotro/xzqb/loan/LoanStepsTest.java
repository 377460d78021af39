/*
 * Exercises the loan form's side screens, each launched on its own with a hand-built Intent, and
 * checks the result code and extras each sets before finishing. The voice test reports every audio
 * source as 3 seconds long and advances the main looper's clock past its end. The region test
 * walks three list levels as the backend's replies arrive. The contacts test supplies its rows
 * through a cursor registered on the content resolver. A temporary folder holds the picture for
 * the photo viewer.
 */
package com.evvotro.xzqb.loan;

import static com.evvotro.xzqb.loan.LoanTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evvotro.xzqb.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

import stub.backend.Backend;

/** The form's side screens: voice agreement (J4), video (J5), photo view (J6), region picker (J7), contacts (J13). */
@RunWith(RobolectricTestRunner.class)
public class LoanStepsTest {
    /**
     * Gives the photo test a file that is deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        loggedIn();
    }

    @Test
    public void voiceAgreementNeedsTheTickAndTheWholeRecording() throws Exception {
        // Every media source reports 3000 ms with no preparation delay, so playback ends after
        // three seconds of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        FastLoanMp3Activity voice = launch(FastLoanMp3Activity.class, new Intent());
        // The confirm button checks in a fixed order: tick first, then playback started, then
        // playback finished. Each missing step gives its own toast.
        click(voice, R.id.button1);
        assertEquals("您还未确认,请先确认", toast());
        click(voice, R.id.iv_makesure);
        click(voice, R.id.button1);
        assertEquals("请先播放音频文件", toast());
        click(voice, R.id.btn_play);
        click(voice, R.id.button1);
        assertEquals("请听完音频再点确定", toast());
        // Four seconds of looper time passes the 3000 ms end, so playback counts as complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        click(voice, R.id.button1);
        // Agreement gives result code 888 with ok true.
        assertEquals(888, shadowOf(voice).getResultCode());
        assertTrue(shadowOf(voice).getResultIntent().getBooleanExtra("ok", false));
        assertTrue(voice.isFinishing());
        // leaving with Back does not agree
        FastLoanMp3Activity left = launch(FastLoanMp3Activity.class, new Intent());
        left.onBackPressed();
        // Back also gives 888, so only the ok extra tells agreement from leaving.
        assertEquals(888, shadowOf(left).getResultCode());
        assertFalse(shadowOf(left).getResultIntent().getBooleanExtra("ok", true));
    }

    @Test
    public void videoRecordingShowsTheTextAndHandsBackItsFile() throws Exception {
        Intent intent = new Intent().putExtra("readText", "春眠不觉晓").putExtra("name", "张三");
        ActivityTranscribe record = launch(ActivityTranscribe.class, intent);
        // The screen appends a consent line with the passed name to readText.
        assertEquals("春眠不觉晓\n本人：张三,同意以上条款。", text(record, R.id.read_text_show));
        click(record, R.id.start_btn);
        // The button hides while recording and comes back labelled 完成 when recording stops, which
        // can take up to 15 seconds here.
        assertEquals(View.GONE, record.findViewById(R.id.start_btn).getVisibility());
        waitFor(15000, () -> "完成".equals(text(record, R.id.start_btn)));
        assertEquals(View.VISIBLE, record.findViewById(R.id.start_btn).getVisibility());
        click(record, R.id.start_btn);
        // Result code 3, with the recorded file's path.
        assertEquals(3, shadowOf(record).getResultCode());
        String path = shadowOf(record).getResultIntent().getStringExtra("path");
        assertTrue(path, path.endsWith(".mp4"));
        assertTrue(record.isFinishing());
        // a key press instead hands back no file
        ActivityTranscribe left = launch(ActivityTranscribe.class, intent);
        left.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A Back key gives an empty path rather than a missing extra.
        assertEquals("", shadowOf(left).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void photoViewShowsTheFileAndATapClosesIt() throws Exception {
        // picture writes a 4×4 JPEG, so a width of 4 shows the screen decoded this very file.
        File file = picture(tmp.newFile("front.jpg"));
        ImageCheck check = launch(ImageCheck.class, new Intent().putExtra("path", file.getPath()));
        ImageView image = (ImageView) check.findViewById(R.id.img_check);
        assertEquals(4, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        image.performClick();
        assertTrue(check.isFinishing());
    }

    static String row(ListView list, int position) {
        // Reads a row's area name from a view built by the adapter.
        return text(list.getAdapter().getView(position, null, list), R.id.tv_areaname);
    }

    @Test
    public void regionPickerWalksProvinceCityAreaAndHandsTheRegionBack() throws Exception {
        ProvinceCityAreaSreach picker = launch(ProvinceCityAreaSreach.class, new Intent());
        ListView list = (ListView) picker.findViewById(R.id.lv_list);
        // The first level loads two provinces from the backend. Row 1 is checked, then row 0 is
        // picked.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("上海市", row(list, 1));
        list.performItemClick(null, 0, 0);
        assertEquals("北京市", text(picker, R.id.tv_province));
        // Picking the province loads one city, and picking that city loads two areas.
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("海淀区", row(list, 1));
        list.performItemClick(null, 1, 1);
        // Result code 10, with the name and code of each level picked.
        assertEquals(10, shadowOf(picker).getResultCode());
        Intent region = shadowOf(picker).getResultIntent();
        assertEquals("北京市", region.getStringExtra("provinceName"));
        assertEquals("110000", region.getStringExtra("provinceCode"));
        assertEquals("110100", region.getStringExtra("cityCode"));
        assertEquals("海淀区", region.getStringExtra("areaName"));
        assertEquals("110108", region.getStringExtra("areaCode"));
        assertTrue(picker.isFinishing());
    }

    /** The phone's contacts as the contacts provider hands them out. */
    static class Contacts extends BaseCursor {
        /**
         * Column 0 is the name and column 1 the phone. The first phone keeps its dash and space,
         * which the result extra returns unchanged.
         */
        final String[][] rows = {{"李四", "139-0000 2222"}, {"王五", "13700003333"}};
        int at = -1;

        @Override
        public boolean moveToNext() {
            return ++at < rows.length;
        }

        @Override
        public String getString(int column) {
            // Indexes the current row directly. A column past 1, or a call before moveToNext,
            // throws ArrayIndexOutOfBoundsException.
            return rows[at][column];
        }

        /**
         * A no-op, so the rows stay readable after the screen closes the cursor.
         */
        @Override
        public void close() {
        }
    }

    @Test
    public void contactListHandsThePickedContactBack() throws Exception {
        // Registered on the phone content URI, which the contact screen is expected to query.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new Contacts());
        ContactActivity contacts = launch(ContactActivity.class, new Intent());
        ListView list = (ListView) contacts.findViewById(R.id.lv_contact);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // Result code 8, with the tapped row's phone and name.
        assertEquals(8, shadowOf(contacts).getResultCode());
        assertEquals("139-0000 2222", shadowOf(contacts).getResultIntent().getStringExtra("phone"));
        assertEquals("李四", shadowOf(contacts).getResultIntent().getStringExtra("name"));
        assertTrue(contacts.isFinishing());
    }
}
