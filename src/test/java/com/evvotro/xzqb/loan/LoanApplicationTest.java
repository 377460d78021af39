/*
 * Runs the loan notice and the loan-information form as Robolectric activities against the
 * backend, each test starting with LoanTestSupport's loggedIn and mediaStore steps and
 * stub.oss.dir pointed at a temporary folder, so uploaded files land on disk. Activities are
 * launched with hand-built intents, and the camera, album, voice, recording and region steps are
 * played by taking the intent the form started for a request code and handing back a result.
 * Uploads and the submit are checked in the views, the backend's state map and the upload folder.
 */
package com.evvotro.xzqb.loan;

import static com.evvotro.xzqb.loan.LoanTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.ApplyProgressQueryBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import stub.backend.Backend;

/** The loan notice (J2) and the loan-information form (J3): photos, voice and video steps, region, submit, change. */
@RunWith(RobolectricTestRunner.class)
public class LoanApplicationTest {
    /**
     * A new folder for each test, deleted after it; setUp points stub.oss.dir at its oss
     * subfolder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        loggedIn();
        mediaStore();
        System.setProperty("stub.oss.dir", tmp.newFolder("oss").getPath());
    }

    @After
    public void tearDown() {
        // Only the submitting test sets stub.location; clearing it keeps it out of later tests in
        // the same JVM.
        System.clearProperty("stub.location");
    }

    /**
     * The extras the notice reads; the mobileVerifyCode XZ1000 reaches the form as requestNo, as
     * the first test checks.
     */
    static Intent notice() {
        return new Intent(RuntimeEnvironment.getApplication(), NotifyBook.class).putExtra("name", "张三")
                .putExtra("idcard", "110101199001011234").putExtra("mobileVerifyCode", "XZ1000").putExtra("amount", "1000");
    }

    @Test
    public void noticeCountsDownThenOpensTheInformationForm() throws Exception {
        NotifyBook book = launch(NotifyBook.class, notice());
        assertEquals("张三", text(book, R.id.tv_name));
        assertTrue(text(book, R.id.tv_date).matches("\\d{4}-\\d{2}-\\d{2} .*"));
        // One second in, the button counts down at 5 and stays disabled; six seconds more take the
        // count past its end, when the number is gone and the button enables.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("下一步(5)", text(book, R.id.btn_next));
        assertFalse(book.findViewById(R.id.btn_next).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("下一步", text(book, R.id.btn_next));
        assertTrue(book.findViewById(R.id.btn_next).isEnabled());
        click(book, R.id.btn_next);
        Intent form = started(book);
        assertEquals(LoanInformation.class.getName(), form.getComponent().getClassName());
        assertEquals("XZ1000", form.getStringExtra("requestNo"));
        assertEquals("1000", form.getStringExtra("amount"));
        // The notice finishes itself as it opens the form.
        assertTrue(book.isFinishing());
    }

    /**
     * Opens the view's chooser popup by clicking it, then hands the option id to popupClick.
     */
    static void choose(Activity form, int view, int option) {
        click(form, view);
        popupClick(option);
    }

    static boolean uploaded(Activity form, int id) {
        ImageView image = (ImageView) form.findViewById(id);
        // Uploaded means the drawable was made from icon_idcard_ok; no drawable, or one from any
        // other resource, counts as not uploaded.
        return image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.icon_idcard_ok;
    }

    File photo(String name) throws Exception {
        return picture(new File(tmp.getRoot(), name));
    }

    @Test
    public void informationFormUploadsPhotosAndVideoThenSubmits() throws Exception {
        // Pipe-separated location whose third field comes back as districts and whose last field
        // as ipAddress in the submitted body below.
        System.setProperty("stub.location", "北京市|北京市|海淀区|131|北京市海淀区中关村");
        // the application for 1000 as the loan form (贷款方式) files it: XZ1000
        grantPermissions();
        applyFor1000(backend, launch(LoanWayActivity.class, new Intent()));   // the notice for XZ1000
        // Launched with the notice's extras plus requestNo XZ1000, the shape the notice itself
        // starts the form with.
        LoanInformation form = launch(LoanInformation.class, new Intent(notice()).setClass(RuntimeEnvironment.getApplication(),
                LoanInformation.class).putExtra("requestNo", "XZ1000"));
        assertEquals("张三", text(form, R.id.et_name));
        assertEquals("80", text(form, R.id.tv_fee));
        type(form, R.id.et_phone, "13800000000");
        click(form, R.id.btn_verify_code);
        // The button text ends in 秒 only while its countdown runs, so this waits for the code
        // request to go out; sentCode then reads what the backend sent to that number.
        waitFor(() -> text(form, R.id.btn_verify_code).endsWith("秒"));
        type(form, R.id.et_verify_code, sentCode(backend, "13800000000"));
        // Next with no photos or video is refused with a toast, before any upload.
        click(form, R.id.btn_next);
        assertEquals("请上传身份证照片和视频", toast());

        // front side from the camera: the camera writes the file the app named
        choose(form, R.id.IDcard_front, R.id.tv_photograph);
        // Request code 1 is the camera: the form names its own output file in EXTRA_OUTPUT, and
        // the picture is moved there before RESULT_OK comes back with no data.
        Intent camera = startedForResult(form, 1);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(photo("front.jpg").renameTo(new File(output.getPath())));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> uploaded(form, R.id.IDcard_front));
        // back side from the album
        choose(form, R.id.IDcard_verso, R.id.tv_photo_album);
        Intent album = startedForResult(form, 2);
        // Request code 2 is the album; here the picture arrives as the result's data Uri.
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("back.jpg"))));
        waitFor(() -> uploaded(form, R.id.IDcard_verso));
        // the video: first the voice agreement, then the recording of the server's text
        choose(form, R.id.IDcard_video, R.id.tv_photograph);
        // Code 888 is the voice agreement, answered with result code 888 and ok true rather than
        // RESULT_OK; only after it does the same choice start the recording, code 3, with the
        // server's text in readText.
        Intent voice = startedForResult(form, 888);
        shadowOf(form).receiveResult(voice, 888, new Intent().putExtra("ok", true));
        choose(form, R.id.IDcard_video, R.id.tv_photograph);
        Intent record = startedForResult(form, 3);
        assertEquals("春眠不觉晓，处处闻啼鸟。", record.getStringExtra("readText"));
        shadowOf(form).receiveResult(record, 3, new Intent().putExtra("path", photo("video.mp4").getPath()));
        waitFor(() -> uploaded(form, R.id.IDcard_video));
        // The video lands under the folder from setUp, inside the bucket and loan number path.
        assertTrue(new File(System.getProperty("stub.oss.dir"), "placeholder-bucket/loan/XZ1000/video_video.mp4").isFile());

        click(form, R.id.tv_region);
        // Code 10 is the region picker; the three names are joined with no separator, giving
        // 北京市北京市海淀区.
        Intent region = startedForResult(form, 10);
        shadowOf(form).receiveResult(region, 10, new Intent().putExtra("provinceName", "北京市")
                .putExtra("cityName", "北京市").putExtra("areaName", "海淀区"));
        assertEquals("北京市北京市海淀区", text(form, R.id.tv_region));

        click(form, R.id.btn_next);
        // The success dialog shows the name and id number on two lines.
        waitFor(() -> "提交成功".equals(dialogText(R.id.tv_dialog_title)));
        assertEquals("张三\n110101199001011234", dialogText(R.id.tv_dialog_tips));
        // The backend keeps the submitted body in its state map under the request number; the
        // front photo's URL ends with the camera file's name.
        JSONObject sent = (JSONObject) backend.state.get("loan.submitted.XZ1000");
        assertEquals("http://oss-bucket.example/loan/XZ1000/front_" + new File(output.getPath()).getName(), sent.getString("frontIdCardUrl"));
        assertEquals("海淀区", sent.getString("districts"));
        assertEquals("北京市海淀区中关村", sent.getString("ipAddress"));
        // 进度查询 lists it with the amount submitted
        ApplyProgressQueryActivity progress = launch(ApplyProgressQueryActivity.class, new Intent());
        waitFor(() -> progress.applyProgressList.getAdapter() != null);
        assertEquals("1000", text(progress.applyProgressList.getAdapter().getView(2, null, progress.applyProgressList), R.id.tv_applyAmt));
    }

    @Test
    public void sentBackApplicationOpensLockedAndIsChangedOnRequest() throws Exception {
        // QueryLoanStateInfo is an inner class, so a bean instance is needed to build the row;
        // state 992 with XZ0001 gives the details screen a change button.
        ApplyProgressQueryBean.QueryLoanStateInfo row = new ApplyProgressQueryBean().new QueryLoanStateInfo();
        row.applCde = "XZ0001";
        row.state = "992";
        FastLoanApplyProgressDetails details = launch(FastLoanApplyProgressDetails.class,
                new Intent().putExtra("contract", row));
        click(details, R.id.btn_modify);
        Intent change = started(details);
        // tvType 02 opens the form filled in from the server, with fields locked and the front
        // photo already uploaded.
        assertEquals("02", change.getStringExtra("tvType"));
        LoanInformation form = launch(LoanInformation.class, change);
        waitFor(() -> "张三".equals(text(form, R.id.et_name)));
        assertEquals("北京市北京市朝阳区", text(form, R.id.tv_region));
        assertFalse(form.findViewById(R.id.et_name).isEnabled());
        assertTrue(uploaded(form, R.id.IDcard_front));
        assertEquals("提交", text(form, R.id.btn_next));
        // The first tap only unlocks the fields and renames the button.
        click(form, R.id.btn_next);
        assertEquals("确认提交", text(form, R.id.btn_next));
        assertTrue(form.findViewById(R.id.et_name).isEnabled());
        // changing an uploaded photo asks first, then clears all three
        click(form, R.id.IDcard_front);
        assertEquals("确认要修改身份资料么?", dialogText(R.id.tv_dialog_tips));
        // Confirming clears the uploaded front and video, which lose the uploaded icon.
        LoanTestSupport.dialogView(R.id.tv_dialog_sure).performClick();
        assertFalse(uploaded(form, R.id.IDcard_front));
        assertFalse(uploaded(form, R.id.IDcard_video));
    }
}
