/*
 * Runs the fast-loan form from first load to submission. onCreate reads the loan number and
 * prefilled fields from the intent and sets up the upload and location clients. It then takes one
 * of two paths. For tvType "02" it fetches the saved application, which fillBorrowerData shows
 * locked. Otherwise it fetches the read-aloud text and unlocks the form through enterEditMode.
 * Picked photos and videos return through onActivityResult and are sent by upload on a new thread.
 * submitLoanApply refuses to send until frontIdCardUrl, backIdCardUrl and videoUrl are all set.
 */
package com.evvotro.xzqb.loan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.BorrowerInfoBean;
import com.evvotro.xzqb.popup.PhotoPopup;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.UserPrefs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The fast-loan information form: the borrower's name, ID card and bank, the amount and its
 * fee, an SMS code, the region, photos of both sides of the ID card and a video reading the
 * agreement (uploaded to OSS), then the application. Opened from the loan notice for a new
 * loan number, or with tvType "02" to change an application that was sent back.
 */
public class LoanInformation extends BaseActivity {

	private static final String TAG = "LoanInformation";
	private static final String BASE_URL = "http://app.lendapp.example:9088/Cxf_lend_app/";

	/**
	 * Alias for this activity, used inside anonymous and inner listeners where "this" would be the
	 * listener itself.
	 */
	final Activity activity = this;
	Handler handler = new LoanInformationHandler(this);

	/**
	 * When true, onActivityResult takes a photo's path from frontImagePath or backImagePath
	 * instead of resolving the URI in the returned intent.
	 */
	boolean useCameraCapture;
	boolean voiceVerified;
	String frontImagePath, backImagePath, videoPath;
	String frontIdCardUrl, backIdCardUrl, videoUrl;
	/**
	 * Default bank pair that submitLoanApply sends unless something changes bankCode and bankName.
	 */
	String bankCode = "BOB", bankName = "北京银行", defaultBankName = "北京银行";
	RadioButton bobBankRadio, constructionBankRadio;
	BorrowerInfoBean borrowerInfo;
	/**
	 * Start as empty strings, so a submit before any region is chosen sends empty values.
	 */
	String contProvince = "", contCity = "", contArea = "", ipAddress = "";
	TextView loanFeeField;
	String mobileVerifyCode;
	String name, idCardNo;
	EditText nameField;
	Button nextButton;
	Button verifyCodeButton;
	String ossAccessKeyId, ossAccessKeySecret, ossBucketName;
	com.a.a.a.b.c_2 ossClient;
	Dialog progressDialog;
	TextView progressTipsView;
	String validPoetryInfo;

	private String requestNo, amount;
	private EditText idCardField, amountField, bankCardField, phoneField, verifyCodeField;
	private TextView regionView;
	private ImageView frontImage, backImage, videoImage;
	private VerifyCodeTimer verifyCodeTimer;
	private LocationClient locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_information);
		Intent intent = getIntent();
		requestNo = intent.getStringExtra("requestNo");
		amount = intent.getStringExtra("amount");
		// Must run before the setText calls below, because it is what binds nameField, idCardField
		// and amountField.
		initViews();
		nameField.setText(intent.getStringExtra("name"));
		idCardField.setText(intent.getStringExtra("idcard"));
		amountField.setText(amount);
		initOssClient();
		// Built on the application context, so the client does not hold this activity; onDestroy
		// stops it.
		locationClient = new LocationClient(getApplicationContext());
		locationClient.b(new LocationListener(this));
		locationClient.h();
		// "02" marks an application that was sent back: its saved data is fetched and later shown
		// locked. Any other value, including none, starts an editable form and asks for the text
		// to read aloud.
		if ("02".equals(intent.getStringExtra("tvType"))) {
			requestBorrowerInfo();
		} else {
			requestValidPoetry();
			enterEditMode();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationClient.stop();
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_title_text)).setText("借款信息");
		findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_title_right).setOnClickListener(new LoanInformationClickListener(this));
		nameField = (EditText) findViewById(R.id.et_name);
		idCardField = (EditText) findViewById(R.id.et_idcard);
		amountField = (EditText) findViewById(R.id.et_amount);
		loanFeeField = (TextView) findViewById(R.id.tv_fee);
		amountField.addTextChangedListener(new AmountRateWatcher(this));
		bobBankRadio = (RadioButton) findViewById(R.id.rb_bob_bank);
		constructionBankRadio = (RadioButton) findViewById(R.id.rb_construction_bank);
		((RadioGroup) findViewById(R.id.rg_bank)).setOnCheckedChangeListener(new BankSelectListener(this));
		bankCardField = (EditText) findViewById(R.id.et_bank_card);
		bankCardField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The bank lookup runs only when the card field loses focus with some text in it.
				// This avoids a request on every keystroke, and an empty card number is never
				// sent.
				if (!hasFocus && bankCardField.length() > 0) queryBankName();
			}
		});
		phoneField = (EditText) findViewById(R.id.et_phone);
		verifyCodeField = (EditText) findViewById(R.id.et_verify_code);
		verifyCodeButton = (Button) findViewById(R.id.btn_verify_code);
		verifyCodeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestVerifyCode();
			}
		});
		regionView = (TextView) findViewById(R.id.tv_region);
		regionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 10 is matched in onActivityResult, which copies the province, city
				// and area names back into the form.
				startActivityForResult(new Intent(activity, ProvinceCityAreaSreach.class), 10);
			}
		});
		frontImage = (ImageView) findViewById(R.id.IDcard_front);
		backImage = (ImageView) findViewById(R.id.IDcard_verso);
		videoImage = (ImageView) findViewById(R.id.IDcard_video);
		nextButton = (Button) findViewById(R.id.btn_next);
	}

	private void initOssClient() {
		try {
			// The three upload settings come from the manifest meta-data; if the package lookup
			// fails they stay null and only the stack trace is printed.
			Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			ossAccessKeyId = metaData.getString("com.alibaba.app.ossak");
			ossAccessKeySecret = metaData.getString("com.alibaba.app.osssk");
			ossBucketName = metaData.getString("com.alibaba.app.ossbucketname");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ossClient = com.a.a.a.b.c_2.a();
		ossClient.a(getApplicationContext());
		ossClient.a(new RequestSigner(this));
	}

	private Map<String, String> userParams() {
		// Base parameter map for every server call here; callers add their own keys to it before
		// sending.
		return UserPrefs.getInstance(this).getUserInfoMap();
	}

	/** Unlocks the form for input, with the photo and video pickers and the submit button. */
	void enterEditMode() {
		// Only the text fields and bank radios are toggled; verifyCodeField and regionView stay
		// usable in both modes.
		setInputsEnabled(true);
		frontImage.setOnClickListener(new PhotoClickListener(new FrontImageRecordCallback(this), "拍照", "相册"));
		backImage.setOnClickListener(new PhotoClickListener(new BackImageRecordCallback(this), "拍照", "相册"));
		videoImage.setOnClickListener(new PhotoClickListener(new TranscribeStartCallback(this), "录制视频", "本地视频"));
		// These replace the picker listeners set just above. A side that already has an uploaded
		// address is routed to a ModifyIdentity listener instead of opening the photo or video
		// popup directly.
		if (!TextUtils.isEmpty(frontIdCardUrl)) frontImage.setOnClickListener(new ModifyIdentityClickListener(this));
		if (!TextUtils.isEmpty(backIdCardUrl)) backImage.setOnClickListener(new ModifyIdentityConfirmClickListener(this));
		if (!TextUtils.isEmpty(videoUrl)) videoImage.setOnClickListener(new ModifyIdentityDialogClickListener(this));
		nextButton.setText("确认提交");
		nextButton.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * Shared by enterEditMode (true) and fillBorrowerData (false).
	 */
	private void setInputsEnabled(boolean enabled) {
		nameField.setEnabled(enabled);
		idCardField.setEnabled(enabled);
		amountField.setEnabled(enabled);
		bankCardField.setEnabled(enabled);
		phoneField.setEnabled(enabled);
		bobBankRadio.setEnabled(enabled);
		constructionBankRadio.setEnabled(enabled);
	}

	/** Shows the application that was sent back, locked until the user chooses to change it. */
	void fillBorrowerData() {
		// Needs borrowerInfo and its data to be set. A missing request object leaves the form as
		// it is.
		BorrowerInfoBean.BorrowerRequest r = borrowerInfo.data.borrowerRequest;
		if (r == null) return;
		nameField.setText(r.name);
		idCardField.setText(r.idCard);
		amountField.setText(r.amount);
		bankCardField.setText(r.bankNo);
		phoneField.setText(r.mobile);
		// Any bank code other than "CBC", including null, checks the BOB radio.
		if ("CBC".equals(r.bankCode)) constructionBankRadio.setChecked(true);
		else bobBankRadio.setChecked(true);
		contProvince = r.provinceName;
		contCity = r.cityName;
		contArea = r.districtsName;
		regionView.setText(contProvince + contCity + contArea);
		frontIdCardUrl = r.frontIdCardUrl;
		backIdCardUrl = r.backIdCardUrl;
		videoUrl = r.videoUrl;
		// All three tiles show the done icon and get a listener that does nothing, so tapping them
		// while locked opens no picker.
		for (ImageView image : new ImageView[] { frontImage, backImage, videoImage }) {
			image.setImageResource(R.drawable.icon_idcard_ok);
			image.setOnClickListener(new NoopClickListener(this));
		}
		// The form stays read-only, and the button is routed to SubmitOrFinishClickListener until
		// the user chooses to change the application.
		setInputsEnabled(false);
		nextButton.setText("提交");
		nextButton.setOnClickListener(new SubmitOrFinishClickListener(this));
	}

	private void requestBorrowerInfo() {
		// The loading state is shown here; hiding it is left to BorrowerInfoListener or
		// NetworkErrorListener2.
		showLoading();
		Map<String, String> map = userParams();
		map.put("requestNo", requestNo);
		HttpUtil.postVolleyJson(getApplicationContext(), map, BASE_URL + "jsd/getBorrowerInfo",
				new BorrowerInfoListener(this), new NetworkErrorListener2(this));
	}

	/** Asks for the text that the borrower reads aloud in the video. */
	void requestValidPoetry() {
		Map<String, String> map = userParams();
		map.put("requestNo", requestNo);
		NetRequestHelper.getInstance().requestValidText(this, BASE_URL + "jsd/getValidText", map,
				new PoemTextCallback(this));
	}

	private void requestVerifyCode() {
		String phone = phoneField.getText().toString().trim();
		// Only the length is checked, after trimming the ends: any 11 characters pass, and
		// anything else toasts and sends nothing.
		if (phone.length() != 11) {
			Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		showLoading();
		// A fresh map rather than userParams, so only the phone number goes with this request.
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", phone);
		HttpUtil.postVolleyJson(getApplicationContext(), map, BASE_URL + "user/registerVeriftyCode",
				new VerifyCodeResponseListener(this), new NetworkErrorListener(this));
	}

	private void queryBankName() {
		Map<String, String> map = userParams();
		map.put("cardNo", bankCardField.getText().toString().trim());
		NetRequestHelper.getInstance().queryCardBin(this, map, new BankNameCallback(this));
	}

	void submitLoanApply() {
		name = nameField.getText().toString().trim();
		idCardNo = idCardField.getText().toString().trim();
		// Only the name, ID number and SMS code are checked for emptiness. The amount, bank card,
		// phone and region may still be empty at this point.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCardNo)
				|| TextUtils.isEmpty(verifyCodeField.getText())) {
			Toast.makeText(this, "请完善借款信息", Toast.LENGTH_SHORT).show();
			return;
		}
		// All three files must already be uploaded and recorded; resetIdCardImages clears these
		// addresses, which blocks submission again.
		if (TextUtils.isEmpty(frontIdCardUrl) || TextUtils.isEmpty(backIdCardUrl) || TextUtils.isEmpty(videoUrl)) {
			Toast.makeText(this, "请上传身份证照片和视频", Toast.LENGTH_SHORT).show();
			return;
		}
		showLoading();
		// The user info map plus every form field; the bank pair is whatever bankCode and bankName
		// hold at submit time.
		Map<String, String> map = userParams();
		map.put("requestNo", requestNo);
		map.put("name", name);
		map.put("idCard", idCardNo);
		map.put("amount", amountField.getText().toString().trim());
		map.put("bankCode", bankCode);
		map.put("bankName", bankName);
		map.put("bankNo", bankCardField.getText().toString().trim());
		map.put("mobile", phoneField.getText().toString().trim());
		map.put("mobileVerifyCode", verifyCodeField.getText().toString().trim());
		map.put("province", contProvince);
		map.put("city", contCity);
		map.put("districts", contArea);
		map.put("ipAddress", ipAddress);
		map.put("frontIdCardUrl", frontIdCardUrl);
		map.put("backIdCardUrl", backIdCardUrl);
		map.put("videoUrl", videoUrl);
		NetRequestHelper.getInstance().postRequest(this, BASE_URL + "jsd/submitLoanApply", map,
				new ApplySuccessCallback(this));
	}

	void cancelRequests() {
		// Does nothing if no countdown has been created yet.
		if (verifyCodeTimer != null) verifyCodeTimer.cancel();
	}

	/** Records an uploaded file's address with the server, for the ID-card side or video it shows. */
	void uploadImage(String url, String key, ImageView imageView) {
		// The key is sent as the file type, and url is the address the file was stored under.
		Map<String, String> map = userParams();
		map.put("requestNo", requestNo);
		map.put("type", key);
		map.put("url", url);
		NetRequestHelper.getInstance().postRequest(this, BASE_URL + "jsd/uploadImage", map,
				new IdCardImageCallback(this, imageView, url));
	}

	void resetIdCardImages() {
		// Clears all three addresses, so submitLoanApply refuses until each file is uploaded
		// again. Because no address is set, enterEditMode then leaves the plain pickers on every
		// tile.
		frontIdCardUrl = backIdCardUrl = videoUrl = null;
		for (ImageView image : new ImageView[] { frontImage, backImage, videoImage }) {
			image.setImageResource(R.drawable.icon_idcard_add);
		}
		enterEditMode();
	}

	void showConfirmDialog(Context context, boolean isTitleShow, String titleStr, String msgStr) {
		Dialog dialog = new Dialog(context, R.style.mydialogfullscreen);
		View view = View.inflate(context, R.layout.view_alert_dialog_double, null);
		dialog.setContentView(view);
		TextView title = (TextView) view.findViewById(R.id.tv_dialog_title);
		// When no title is wanted, the view is removed from layout entirely rather than left
		// empty.
		if (isTitleShow) title.setText(titleStr);
		else title.setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.tv_dialog_tips)).setText(msgStr);
		// The cancel button uses DialogDismissListener, and the confirm button uses
		// DialogDismissAndNextListener.
		view.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new DialogDismissListener(this, dialog));
		view.findViewById(R.id.tv_dialog_sure).setOnClickListener(new DialogDismissAndNextListener(this, dialog));
		dialog.setOnCancelListener(new DialogCancelDismisser(this));
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
		case 2:
			// Request codes 1 and 2 are the front and back of the ID card. For example, code 2
			// from the gallery resolves the URI through pathOf, stores the result in
			// backImagePath, and uploads it as "back" into backImage.
			String path = useCameraCapture ? (requestCode == 1 ? frontImagePath : backImagePath) : pathOf(data);
			// A cancelled pick, or a path whose file does not exist, returns without changing
			// anything.
			if (path == null || !new File(path).exists()) return;
			if (requestCode == 1) frontImagePath = path;
			else backImagePath = path;
			upload("image/jpeg", path, requestCode == 1 ? "front" : "back", requestCode == 1 ? frontImage : backImage);
			break;
		case 3:
			// Result code 3 means the path arrives in the "path" extra; any other result resolves
			// the returned URI. A null intent leaves videoPath null, and the method returns.
			videoPath = data == null ? null : (resultCode == 3 ? data.getStringExtra("path") : pathOf(data));
			if (TextUtils.isEmpty(videoPath)) return;
			upload("video/mp4", videoPath, "video", videoImage);
			break;
		case 888:
			// Becomes true only if the result carries "ok" set to true; a cancelled result clears
			// it.
			voiceVerified = data != null && data.getBooleanExtra("ok", false);
			break;
		case 10:
			// A cancelled region pick keeps the region already chosen.
			if (data == null) return;
			contProvince = data.getStringExtra("provinceName");
			contCity = data.getStringExtra("cityName");
			contArea = data.getStringExtra("areaName");
			regionView.setText(contProvince + contCity + contArea);
			break;
		}
	}

	private String pathOf(Intent data) {
		// Reads the MediaStore DATA column for the URI. With no cursor it falls back to the URI's
		// own path, and an empty cursor gives null.
		if (data == null || data.getData() == null) return null;
		Uri uri = data.getData();
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor == null) return uri.getPath();
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			// The cursor is closed on every path, including when getString throws.
			cursor.close();
		}
	}

	private void upload(String mimeType, String fileName, String key, ImageView imageView) {
		// A new dialog and tips view are made for each upload and replace the ones held in the
		// fields.
		progressDialog = new Dialog(this, R.style.dialog);
		progressTipsView = new TextView(this);
		progressTipsView.setText("正在上传文件:0%");
		progressDialog.setContentView(progressTipsView);
		progressDialog.setOnCancelListener(new DialogCancelDismisser(this));
		progressDialog.show();
		// The stored object name is built from the loan number, the key and the local file name.
		// For example, requestNo "R1" with key "front" and file ".../a.jpg" gives
		// "loan/R1/front_a.jpg".
		String serverName = "loan/" + requestNo + "/" + key + "_" + new File(fileName).getName();
		// The upload runs on its own thread, so the network transfer does not block the UI thread.
		new Thread(new OssUploadTask(this, mimeType, fileName, serverName, key, imageView)).start();
	}

	byte[] readBitmapBytes(String path) {
		// Files the decoder cannot read as images come back as raw bytes. Images are re-encoded as
		// JPEG at quality 80.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) return readFileBytes(path);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}

	/**
	 * Reads 4 KB at a time. On an error it logs the path and returns whatever was read before the
	 * failure, which may be empty.
	 */
	static byte[] readFileBytes(String path) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			FileInputStream in = new FileInputStream(path);
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) out.write(buf, 0, n);
			in.close();
		} catch (Exception e) {
			LogUtil.e(TAG, "读取文件失败:" + path);
		}
		return out.toByteArray();
	}

	/** Opens the photo-choice popup with the given callback. */
	private class PhotoClickListener implements View.OnClickListener {
		final PhotoPopup.PhotoChoiceListener listener;
		final String first, second;

		PhotoClickListener(PhotoPopup.PhotoChoiceListener listener, String first, String second) {
			this.listener = listener;
			this.first = first;
			this.second = second;
		}

		@Override
		public void onClick(View v) {
			// A new popup is built on each tap, showing the two labels and wired to this
			// listener's callback.
			PhotoPopup popup = new PhotoPopup(activity);
			popup.setListener(listener);
			popup.showTwoOptions(v, first, second);
		}
	}

	/** The SMS code button's 60 s countdown. */
	class VerifyCodeTimer extends CountDownTimer {
		final Button button;

		VerifyCodeTimer(long millisInFuture, long countDownInterval, Button button) {
			super(millisInFuture, countDownInterval);
			this.button = button;
			// Registers itself as the activity's timer, so cancelRequests stops the most recently
			// created countdown.
			verifyCodeTimer = this;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			button.setClickable(false);
			// Integer division truncates the time left: 59500 ms left shows "59秒". Tapping stays
			// disabled until onFinish.
			button.setText((millisUntilFinished / 1000) + "秒");
		}

		@Override
		public void onFinish() {
			button.setClickable(true);
			button.setText("获取验证码");
		}
	}
}
