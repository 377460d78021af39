/*
 * Runs the launch screen. onCreate makes the window full screen, starts a slight zoom on the
 * splash image and sends several Volley POST requests: start banner, force-update check and bottom
 * tips, plus the login gift when a userId is stored. Each request is answered by its own listener
 * object, which holds this activity. onCreate also reads storage keys from the manifest metadata,
 * sets up the upload client and uploads the local event log on a background thread. The "userInfo"
 * preferences supply userId, sessionId and lastVersionCode.
 */
package com.evvotro.xzqb.splash;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.LightRedBag;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.util.DateFormatter;
import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 打开应用首屏
 * 
 */
public class SplashActivity extends BaseActivity {
	private static final int DELAY_SECONDS = 3;
	public static String TAG = "SplashActivity";
	LightRedBag lightRedBag = null;	//拿到未打开的红包
	ImageView adImage;
	File logFile;
	private ImageView splashImage;
	String ossAccessKey,ossSecretKey,ossBucketName;//各个渠道获取的的accesskey的不同
	com.a.a.a.b.c_2 ossClient;//ALI OSS CLIENT 客户端
	String unusedStringA;
	String unusedStringB;
	RequestQueue requestQueue;// 请求队列
	Timer timer;
	TimerTask timerTask;
	SharedPreferences sharedPreferences;
	Button skipButton;
	String emptyString = "";

	// 用于发送和处理消息
	Handler handler = new SplashHandler(this);

	RelativeLayout adLogoLayout;
	private AnimatorSet animatorSet1;
	private String encryptedUserId;
	private String encryptedSessionId;

	private Bitmap splashBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView adds content; otherwise the
		// window rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		// 设置窗口特征,去掉标题栏和状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		splashImage = (ImageView) findViewById(R.id.splash);
		startAnimation1(splashImage);		// 缩放动画

		// 请求队列
		this.requestQueue = Volley.newRequestQueue(this);
		File file = getExternalCacheDir();
		// Runs before the network requests, so the storage client is configured before any upload
		// thread starts.
		loadOssConfigAndUploadLog();// 各渠道的key获取

		LogUtil.debug(TAG, "file:" + (file != null ? file.getAbsolutePath() : null));// 日志文件

		loadStartBanner();		        // 获取首屏图片url
		checkForceUpdate();	    		// 强制升级
		loadBottomTips();		        // 页面底部的提示语
		// 用于活动点亮红包
		SharedPreferences sf_paramss = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Empty strings are the defaults, so a user who never logged in skips the login-gift
		// request below.
		String encryptUserId_paramss = sf_paramss.getString("userId", "");
		String encryptSessionId_paramss = sf_paramss.getString("sessionId", "");

		if (!TextUtils.isEmpty(encryptUserId_paramss)) {
			requestLoginGift(encryptUserId_paramss,	encryptSessionId_paramss);
		}

		timer = new Timer();// 定时器
		timerTask = new SplashTimerTask(this);
		sharedPreferences = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sharedPreferences.edit();

		// 跳过按钮
		this.skipButton = (Button) findViewById(R.id.btn_skip);
		adLogoLayout = (RelativeLayout) findViewById(R.id.rl_ad_logo);

		this.skipButton.setOnClickListener(new SplashSkipClickListener(this));
		// The shared "userInfo" editor is handed to the thread, which is started only after the
		// skip button, logo layout and ad image have been looked up.
		FirstLaunchThread thread_versionUpdate = new FirstLaunchThread(this,editor);
		// 广告页的图片设置
		this.adImage = (ImageView) findViewById(R.id.iv_ads);

		thread_versionUpdate.start();
	}

	private void loadOssConfigAndUploadLog() {

		// 读取ALI OSS 相关的KEY值开始
		try {								//能读取到META信息
			// The application info is fetched three times, once per metadata key. If the package
			// lookup fails, all three fields stay null and initOssClient still runs.
			this.ossAccessKey = this.getPackageManager().
					getApplicationInfo(this.getPackageName(),PackageManager.GET_META_DATA).
					metaData.getString("com.alibaba.app.ossak");
			this.ossSecretKey = this.getPackageManager().
					getApplicationInfo(this.getPackageName(),PackageManager.GET_META_DATA).
					metaData.getString("com.alibaba.app.osssk");
			this.ossBucketName = this.getPackageManager().
					getApplicationInfo(this.getPackageName(),PackageManager.GET_META_DATA).
					metaData.getString("com.alibaba.app.ossbucketname");			//取得bucketname
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		initOssClient(this);		// 初始化客户端


		String file_path = EventTracker.getBaseDir();
		this.logFile = new File(file_path + "/log");



		// 在此上传埋点日志
		final SharedPreferences sharedPreferences_userm = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String userId_userm = sharedPreferences_userm.getString("userId", "");
		// The log is uploaded only when both the log file exists and a userId is stored.
		if (this.logFile.exists()&&!TextUtils.isEmpty(userId_userm)) {
			String file_url = logFile.getPath(); // 获取本地文件路径
			LogUtil.debug(TAG, "得到的路径11111:" + file_url);
			String time = DateFormatter.formatDate(System.currentTimeMillis());	//时间戳
			// The object key has no separator between the userId and the file name. For example,
			// userId "u1" gives ".../u1userMarks.txt" under the formatted time folder.
			uploadFileAsync(file_url, "text/plain",
					"userevent/android/"+time+"/"+userId_userm+"userMarks.txt");
		}
	}

	/** ============================onDestroy================================== **/

	/**
	 * 页面销毁,释放一些资源
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Glide's clearMemory must run on the main thread, hence the guard.
		if (com.bumptech.glide.util.Util.isOnMainThread()) {	//判断是否在主线程
			com.bumptech.glide.Glide.get(this).clearMemory();		// 清除缓存
		}
		if (this.timer != null) {
			// The timer is cancelled and both references are dropped, so no scheduled task
			// outlives the activity.
			this.timer.cancel();
			this.timerTask = null;
			this.timer = null;
		}
	}

	/** ============================init================================== **/


	/**
	 * 获取首屏定时的图片
	 */
	protected void loadStartBanner() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("platformId", "1");

		HttpUtil.postVolleyJson(
				this,
				map,// params
				"http://app.wallet.example:9088/Cxf_wallet_app/user/getStarBanner", new AdResponseListener(this),
				new SplashAdErrorListener(this));
	}

	/**
	 * 获取首屏的红包
	 */
	protected void requestLoginGift(String dtoken, String stoken) {
		LogUtil.debug(TAG, "点亮红包");

		Map<String, String> map = new HashMap<String, String>();
		try {
			// Both stored values are encrypted with the same embedded public key. If encryption
			// throws, the fields keep their earlier value, which is null on first use, and that
			// value is what gets posted.
			this.encryptedUserId = RsaUtil.encrypt(dtoken, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			this.encryptedSessionId = RsaUtil.encrypt(stoken, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.info(TAG, "加密后的userid和sessionId已生成");
		map.put("userId", this.encryptedUserId);
		map.put("sessionId", this.encryptedSessionId);

		HttpUtil.postVolleyJson(
				this,
				// 请求所需参数
				map,
				// 接口
				"http://app.wallet.example:9088/Cxf_wallet_app/user/getLoginGift", new LightRedBagResponseListener(this),
				// error listener
				new SplashRedBagErrorListener(this));
	}

	/**
	 * 获取强制升级字段
	 */
	protected void checkForceUpdate() {
		LogUtil.debug(TAG, "强制升级");
		Map<String, String> map = new HashMap<String, String>();
		// The installed version name is sent, and the server's reply is handled by
		// ForceUpdateResponseListener.
		map.put("currentVersion", NetworkUtil.getVersionName(this));
		LogUtil.debug(TAG, "当前版本:" + NetworkUtil.getVersionName(this));

		HttpUtil.postVolleyJson(this, map, "http://app.wallet.example:9088/Cxf_wallet_app/user/getApp",
				new ForceUpdateResponseListener(this),
				new SplashLoadErrorListener(this));
	}

	/**
	 * 跳转到主页面
	 */
	final void goToMain() {
		// finish() removes the splash from the back stack, so pressing back in MainActivity does
		// not return here.
		Intent localMainIntent = new Intent(this, MainActivity.class);
		startActivity(localMainIntent);
		finish();
	}

	/** ================================初始化OSS CLIENT================================ **/
	private void initOssClient(Context context) {
		// OSS SDK 最先执行-第一步
		com.a.a.a.b.e.a_2.a();
		ossClient = com.a.a.a.b.c_2.a();
		this.ossClient.a(context);
		this.ossClient.b("oss-cn-hangzhou.aliyuncs.com");
		this.ossClient.a(com.a.a.a.b.c.a_2.PRIVATE);//默认 封闭
		this.ossClient.a(com.a.a.a.b.c.b_2.ORIGIN_AKSK);//ACESS KEY SECRET KEY
		// create credentialProvider
		this.ossClient.a(new SplashRequestSigner(this));
		this.ossClient.a(System.currentTimeMillis() / 1000);

		// config
		com.a.a.a.b.c.c_2 configuration = new com.a.a.a.b.c.c_2();
		// 300 * 10000 = 3,000,000 is passed to both setters.
		configuration.a(300 * 10000);
		configuration.b(300 * 10000);
		configuration.d(5);
		configuration.a(false);

		this.ossClient.a(configuration);

	}

	/** =============================上传文件=============================== **/
	public void uploadFileAsync(final String paramString1, final String paramString2,final String paramString3) {
		// The arguments are reordered: the task receives path, object key, then content type,
		// while this method takes path, content type, then key.
		new Thread(new ImageUploadTask(this, paramString1, paramString3,
				paramString2)).start();
	}

	/**
	 * 读取文件为字节数组
	 * @param image 文件路径
	 */
	public static byte[] readFileToBytes(String image) {
		// Reads the whole file through a 1024-byte buffer into memory. It returns null when the
		// file is missing or a read fails, and an empty array for an empty file.
		byte abyte0[] = null;
		ByteArrayOutputStream bos = null;
		File file = new File(image);
		FileInputStream fis;
		try {
			fis = new FileInputStream(file);
			bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int read = -1;
			while ((read = fis.read(buf)) != -1) {
				bos.write(buf, 0, read);
			}
			fis.close();
			bos.close();
			abyte0 = bos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return abyte0;
	}

	public void openAdPage(Context context, String title, String web) {
		// The "web" and "title" extras are exactly the keys SplashAdsActivity.onCreate reads. No
		// finish() is called, so the splash stays under the ad page.
		Intent intent = new Intent(context, SplashAdsActivity.class);
		intent.putExtra("web", web);
		intent.putExtra("title", title);
		startActivity(intent);
	}

	/*** 加载页面底部的提示语 */
	public void loadBottomTips() {
		LogUtil.debug(TAG, "获得页面底部的提示语");
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "2");

		HttpUtil.postVolleyJson(
				this,
				map,// params
				"http://app.wallet.example:9088/Cxf_wallet_app/center/inviteH5", new BottomSloganResponseListener(this),
				new SplashConfigErrorListener(this));
	}

	/*** 版本是否变更 */
	public boolean checkVersionChanged() {
		boolean isNewVersionInstalled = false;
		// 获取上一次的版本号，第一次运行时（即上次版本号为默认值）设置为新版本
		this.sharedPreferences = (this.getSharedPreferences("userInfo", Context.MODE_PRIVATE));
		// An empty default makes the first run always count as a version change. For example,
		// stored "" against version code 12 saves "12" and returns true; the next launch compares
		// "12" with "12" and returns false.
		String lastVersionCode = this.sharedPreferences.getString(
				"lastVersionCode", "");
		if (!lastVersionCode.equals(NetworkUtil.getVersionCode(this) + "")) {// 不相等代表版本号更改
			// 保存本次版本号
			this.sharedPreferences.edit()
					.putString("lastVersionCode", NetworkUtil.getVersionCode(this) + "")
					.commit();
			isNewVersionInstalled = true;
		}
		return isNewVersionInstalled;
	}

	/*** 动画效果1 */
	public void startAnimation1(View view) {
		// Both axes grow from 1.0 to 1.05 together over 2000 ms and are not reversed, so the image
		// ends 5% larger.
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY" , 1.0f, 1.05f);
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX" , 1.0f, 1.05f);
		AnimatorSet set = new AnimatorSet();
		set.play(scaleY).with(scaleX);
		set.setDuration(2000).start();
	}

}
