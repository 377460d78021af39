/*
 * Full-screen ad splash. An image address from the starting intent is loaded into the ad image
 * with Glide, and a handler ticks once a second, updating the skip label and opening the main
 * screen at the end. Tapping the skip label opens the main screen at once.
 */
package com.evvotro.xzqb.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.util.LogUtil;

public class SecondAdvsActivity extends BaseActivity implements OnClickListener {

	protected static final String TAG = "HomeFragment";

	/** 倒计时显示 */
	TextView nextButton;
	/** 显示广告的图片 */
	ImageView advsImage;
	/** 广告区域 */
	RelativeLayout advsLayout;

	Context context;

	/**
	 * Holds the seconds left. The label shows 2 and then 1, and the tick that finds 1 opens the
	 * main screen, so the screen lasts about three seconds.
	 */
	int countdown = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// 去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// requestWindowFeature must come before setContentView, which is why the window is
		// configured first.
		setContentView(R.layout.activity_second_advs);

		advsLayout = (RelativeLayout) findViewById(R.id.rl_advs);
		advsLayout.setOnClickListener(this);

		advsImage = (ImageView) findViewById(R.id.iv_src);
		nextButton = (TextView) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		String url = getIntent().getStringExtra("imageUrl");

		LogUtil.e(TAG, "得到的图片地址:" + url);

		// An empty or missing address leaves the image as the layout defines it.
		if (!TextUtils.isEmpty(url)) {
			LogUtil.e(TAG, "得到的图片不为空");
			advsImage.setScaleType(ScaleType.FIT_XY);
			Glide.with(this).load(url).into(advsImage);
		}
	}

	@Override
	protected void onStart() {

		super.onStart();

		// Clearing pending ticks first keeps a restart from running two message chains, which
		// would count down twice as fast.
		countdownHandler.removeMessages(0);
		startCountdown();
	}

	/**
	 * 
	 * @Name startCountdown
	 * @Description 开启倒计时功能
	 * @return return: void
	 */
	final void startCountdown() {
		countdownHandler.sendEmptyMessageDelayed(0, 1000);
	}

	@SuppressLint("HandlerLeak")
	protected Handler countdownHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (countdown == 1) {
				goToMain();
				return;
			}

			countdown--;

			nextButton.setText("跳过\t" + countdown);

			// Each tick posts the next one, so removing message 0 stops the whole chain.
			startCountdown();
		};
	};

	/**
	 * @Name goToMain
	 * @Description 转到主页
	 * @return return: void
	 */
	final void goToMain() {
		Intent intent = new Intent(SecondAdvsActivity.this, MainActivity.class);
		startActivity(intent);
		finish();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_next:
			// The pending tick is removed first so it cannot open the main screen a second time.
			countdownHandler.removeMessages(0);
			goToMain();
			break;
		default:
			break;
		}
	}
}
