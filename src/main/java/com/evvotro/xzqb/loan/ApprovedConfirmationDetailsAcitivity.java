/*
 * Shows a loan approval confirmation screen inside a WebView. The signing page is built from the
 * request number and ID number in the launching intent, and a JavaScript bridge named myObj lets
 * that page start the camera and raise toasts. The camera writes to a file whose path is kept in
 * photoPath; onActivityResult decodes that file, rotates it upright and Base64-encodes it, then
 * hands it to PhotoJsRunnable on the UI thread. The confirm button RSA-encrypts the stored user
 * and session ids and posts them with the request number and a fresh code through HttpUtil, whose
 * listeners receive this activity.
 */
package com.evvotro.xzqb.loan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.QueryLoanConfirmationBean;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ApprovedConfirmationDetailsAcitivity extends BaseActivity implements
        View.OnClickListener {
	private static final String TAG = "ApprovedConfirmationDetailsAcitivity";
	private static final int CODE_ZERO = 0;
	private static final int CODE_ONE = 1;
	private static final int CODE_TWO = 2;
	private static final int CODE_THREE = 3;
	protected static final int CODE_FOUR = 4;
	protected static final int CODE_FIVE = 5;

	private String sessionId;
	private String userId;
	private String idNo;
	private String requestNo;
	private String approvalFlag;
	TextView contractNumberView;
	TextView borrowerNameView;
	TextView idCardView;
	TextView lenderNameView;
	TextView lenderAccountView;
	TextView loanAmountView;
	TextView lendAmountView;
	TextView loanDateView;
	TextView loanWayView;
	TextView monthlyAmountView;
	private Button confirmButton;
	QueryLoanConfirmationBean loanConfirmation;

	private Intent intent;

	/**
	 * Replaced on every confirm tap and sent as msgCode in the confirm request.
	 */
	private String msgCode;

	/**
	 * Overwritten by each query or confirm call; if encryption throws, the previous value (null on
	 * first use) is what gets posted.
	 */
	private String encryptedUserId;

	private String encryptedSessionId;

	String extraValue;

	WebView webView;

	/**
	 * Absolute path the camera was told to write to. photoSet sets it, onActivityResult reads it,
	 * and onSaveInstanceState carries it across recreation of the activity while the camera app is
	 * in front.
	 */
	private String photoPath;
	/**
	 * Must match the request code checked in onActivityResult.
	 */
	private int photoRequestCode = 100;

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before anything else, so that a camera result delivered to a recreated activity
		// still finds its file.
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("photoPath");
		}
		setContentView(R.layout.activity_approved_confirmation_details);
		SharedPreferences sharedPreferences = getSharedPreferences("userInfo",
				MODE_PRIVATE);
		// Both ids default to an empty string when nothing has been stored.
		userId = sharedPreferences.getString("userId", "");
		sessionId = sharedPreferences.getString("sessionId", "");
		webView = (WebView) findViewById(R.id.wv);
		 // Skips the HTTP cache, so the signing page is fetched fresh on every visit.
		 webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		intent = getIntent();
		requestNo = intent.getStringExtra("requestNo"); 
		idNo = intent.getStringExtra("idNo"); 
		// The extras are concatenated without encoding, and a missing extra appears as the text
		// null.
		String url="https://sign.partner.example:7788/eloan-services/test/chaSignCode.jsp?idType=20&applCde="+requestNo+"&idNo="+idNo+"&deviceType=android";
		LogUtil.d("核准确认书的url", url);
		initViews();
		webView.setOnKeyListener(new ConfirmationWebBackKeyListener(this));
		WebSettings settings = webView.getSettings();
		// 设置webview支持javascript脚本
		settings.setJavaScriptEnabled(true);
		settings.setSaveFormData(true);
		// GBK applies to pages that do not declare their own charset.
		settings.setDefaultTextEncodingName("GBK");
		webView.loadUrl(url);
		// Page script reaches photoSet, success and fail through the global name myObj.
		webView.addJavascriptInterface(new JsBridge(
				ApprovedConfirmationDetailsAcitivity.this), "myObj");
		webView.setWebChromeClient(new ProgressChromeClient());
		webView.setWebViewClient(new UrlLoadingWebViewClient());

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", photoPath);
	}

			@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled captures and other request codes are ignored, so decoding only runs once the
		// camera has written photoPath.
		if (requestCode == photoRequestCode && resultCode == RESULT_OK) {
			int degree = readPictureDegree(photoPath);// 获取照片的旋转角度
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 2 halves each side, so a 4000x3000 photo decodes as 2000x1500, a
			// quarter of the pixels.
			options.inSampleSize = 2;
			Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
			bitmap = rotaingImageView(degree, bitmap);// 对照片进行旋转
			final String str1 = bitmaptoString(bitmap);

			// Posted to the UI thread because the WebView may only be touched there.
			runOnUiThread(new PhotoJsRunnable(this, str1));
		}
	}

	/**
	 * Compresses to JPEG at quality 80. NO_WRAP keeps the Base64 output on a single line with no
	 * line breaks.
	 */
	public String bitmaptoString(Bitmap bitmap) {

		String string = null;
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bStream);
		byte[] bytes = bStream.toByteArray();
		string = Base64.encodeToString(bytes, Base64.NO_WRAP);
		return string;
	}

	/**
	 * Builds a new bitmap through the rotation matrix with filtering on. For 90 or 270 degrees the
	 * width and height swap, so 2000x1500 becomes 1500x2000.
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {

		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * Maps the EXIF orientation tag to degrees. Mirrored orientations and a missing tag give 0,
	 * and an unreadable file is logged and also gives 0.
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
	

	// 自定义Client
	public class UrlLoadingWebViewClient extends WebViewClient {
		// 控制网页在WebView中打开
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			setTitle("Loading...");
			setProgress(progress);
			if (progress >= 80) {
				setTitle("JsAndroid Test01");
			}
		}
	}

	// JavaScript接口
	public class JsBridge {
		Context appContext;

		JsBridge(Context ctx) {
			appContext = ctx;
		}

		@JavascriptInterface
		public void photoSet() {
			// 调用系统相机
			if (Environment.getExternalStorageState().equals("mounted")) {
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				File path = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				if (!path.exists()) {
					path.mkdirs();
				}
				// Names the file by the current time in milliseconds, so each capture gets a new
				// file in the public Pictures directory.
				File file = new File(path, System.currentTimeMillis()
						+ ".jpg");
				// Set before the camera starts because with EXTRA_OUTPUT the camera writes the
				// full image to this file, and onActivityResult reads it back from here.
				photoPath = file.getAbsolutePath();
				Uri uri = Uri.fromFile(file);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				startActivityForResult(intent, photoRequestCode);
			} else {
				toast("请确认已经插入SD卡");
			}
		}

		@JavascriptInterface
		public void success() {
			toast("成功");
		}

		@JavascriptInterface
		public void fail() {
			toast("失败");
		}

	}

	/**
	 * Wraps the toast in runOnUiThread, so it can be called from the bridge's background thread.
	 */
	public void toast(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ApprovedConfirmationDetailsAcitivity.this, message, Toast.LENGTH_LONG).show();
			}
		});

	}

	/**
	 * Sets the title, wires the back button and hides the right button. It then looks up the
	 * detail views and sets the confirm button's visibility.
	 */
	private void initViews() {
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		TextView backBtn = (TextView) findViewById(R.id.btn_title_left);
		TextView rightBtn = (TextView) findViewById(R.id.btn_title_right);
		title.setText("核准确认书详情");
		backBtn.setOnClickListener(new ConfirmationBackClickListener(this));
		rightBtn.setVisibility(View.GONE);

		contractNumberView = (TextView) findViewById(R.id.tv_contractnomber);
		borrowerNameView = (TextView) findViewById(R.id.tv_borrowname);
		idCardView = (TextView) findViewById(R.id.tv_idcard);
		lenderNameView = (TextView) findViewById(R.id.tv_lendname);
		lenderAccountView = (TextView) findViewById(R.id.tv_lendaccount);
		loanAmountView = (TextView) findViewById(R.id.tv_loanamountplus);
		lendAmountView = (TextView) findViewById(R.id.tv_lendamountmin);
		loanDateView = (TextView) findViewById(R.id.tv_loandate);
		loanWayView = (TextView) findViewById(R.id.tv_loanway);
		monthlyAmountView = (TextView) findViewById(R.id.tv_permonthgivemoneyamount);
		confirmButton = (Button) findViewById(R.id.btn_enter);
		confirmButton.setOnClickListener(this);

		// N shows the confirm button and Y hides it. Any other value, null included, leaves the
		// visibility set by the layout.
		if ("N".equals(approvalFlag)) {
			confirmButton.setVisibility(View.VISIBLE);
		} else if ("Y".equals(approvalFlag)) {
			confirmButton.setVisibility(View.GONE);
		}
	}

	private void refreshLoanConfirmation() {
		queryLoanConfirmation();
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button is handled; it gets a new six-digit code and starts the confirm
		// request.
		switch (v.getId()) {
		case R.id.btn_enter:
			// 获取随机6位数
			msgCode = NetworkUtil.generateCode();
			LogUtil.log(TAG, "生成的随机6位数:" + msgCode);
			confirmLoanConfirmation();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the loading indicator and encrypts both ids with the embedded RSA public key. It then
	 * posts them with the request number, and ConfirmationQueryListener or
	 * ConfirmationQueryErrorListener receives the result.
	 */
	protected void queryLoanConfirmation() {
		showLoading();
		Map<String, String> paramsMap = new HashMap<String, String>();
		// 对userid和sessionid进行加密
		try {
			encryptedUserId = RsaUtil
					.encrypt(userId,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil
					.encrypt(sessionId,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.log(TAG, "加密后的userid:" + encryptedUserId);

		paramsMap.put("userId", encryptedUserId);
		paramsMap.put("sessionId", encryptedSessionId);
		paramsMap.put("requestNo", requestNo);
		String url = "http://api.loans.example:9088/Cxf_xzlc_app/jsd/queryLoanConfirmation";
		HttpUtil.postVolleyJson(getApplicationContext(), paramsMap, url,
				new ConfirmationQueryListener(this), new ConfirmationQueryErrorListener(
						this));
	}

	/**
	 * Same encryption and fields as the query, plus msgCode from the latest tap. The result goes
	 * to ConfirmationSubmitListener or ApprovedConfirmationErrorListener.
	 */
	protected void confirmLoanConfirmation() {
		showLoading();
		Map<String, String> paramsMap = new HashMap<String, String>();
		// 对userid和sessionid进行加密
		try {
			encryptedUserId = RsaUtil
					.encrypt(userId,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptedSessionId = RsaUtil
					.encrypt(sessionId,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.log(TAG, "加密后的userid:" + encryptedUserId);

		paramsMap.put("userId", encryptedUserId);
		paramsMap.put("sessionId", encryptedSessionId);
		paramsMap.put("requestNo", requestNo);
		paramsMap.put("msgCode", msgCode);
		String url = "http://api.loans.example:9088/Cxf_xzlc_app/jsd/confirmLoanConfirmation";
		HttpUtil.postVolleyJson(getApplicationContext(), paramsMap, url,
				new ConfirmationSubmitListener(this), new ApprovedConfirmationErrorListener(
						this));
	}

	/**
	 * Posts an empty parameter map after showing the loading indicator; both listeners receive
	 * this activity.
	 */
	protected void requestVerifyCode() {
		showLoading();
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		String url = "http://api.loans.example:9088/Cxf_xzlc_app/user/registerVeriftyCode";
		HttpUtil.postVolleyJson(getApplicationContext(), paramsMap, url,
				new ApprovedConfirmationResponseListener(this),
				new ConfirmationDetailsErrorListener(this));
	}

	/** A one-button dialog; its button closes the dialog and this screen. */
	void showDialog(Context context, boolean showTitle, String title, String tips) {
		showSingleAlertDialog(context, showTitle, title, tips);
	}

	Handler handler = new ConfirmationDetailsHandler(this);
	
}
