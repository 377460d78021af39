/*
 * Shows a gesture-unlock screen for the stored user. It masks the saved real name and phone from
 * the "userInfo" preferences, shows a system avatar chosen by index, and hands the stored drawKey
 * to the GestureLockView, whose finish callback is a separate UnlockGestureCallback holding this
 * activity. A receiver registered in onCreate closes the screen on the "XXX.OOO.CLOASEUNLOCK"
 * broadcast, and onDestroy unregisters it. The static lifecycleState is set to 88 in onResume and
 * 99 in onStop, and onStart finishes any instance that still reads 88. Forgetting the gesture
 * clears login state and opens LoginActivity, while back either goes to the home screen or returns
 * result 1.
 */
package com.evvotro.xzqb.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.view.GestureLockView;

import java.util.ArrayList;

public class UnlockGesturePasswordActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Same "userInfo" file that onCreate reads through mpref; drawKey is loaded from it and editor
	 * writes back to it.
	 */
	private SharedPreferences prefs = null;
	// 顶部标题栏返回按钮
	private TextView backButton;
	/**
	 * Static, so it is shared by every instance. Because a newly started activity runs onStart
	 * before the resumed one reaches onStop, a second unlock screen opened over a resumed one sees
	 * 88 and finishes at once.
	 */
	public static int lifecycleState=0;
	// 用户名
	private TextView userNameText;
	// 用户账号
	private TextView userAccountText;
	// 忘记手势密码
	private TextView forgetPasswordText;
	// 切换登录方式
	private TextView changeWaysText;
	// 定义圖形解锁custom view
	GestureLockView gestureLockView;
	// 提示文本
	TextView hintText;
	/**
	 * Set back to 0 when the gesture is redrawn.
	 */
	int failCount = 0;
	private ArrayList<Drawable> headImages;

	private ImageView userHeadImage;

	private SharedPreferences.Editor editor;
	/**
	 * Saved gesture key; empty means no gesture has been stored yet.
	 */
	String drawKey;
	boolean keyLocked;
	/**
	 * Taken from the "MainActivity" extra; true hides the back button and makes back go to the
	 * home screen instead of finishing.
	 */
	boolean fromMainActivity;
	// 震动动画
	Animation shakeAnimation;
	
	private Context context;
	
	private CloseUnlockReceiver closeReceiver;
	
	protected static final String TAG = "GestureLockAty";


	/** 关闭解锁界面的广播接收者 */
	public class CloseUnlockReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.info("broad", "Final检测到自定义广播");
			UnlockGesturePasswordActivity.this.finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 动态注册广播接收者 */
		closeReceiver = new CloseUnlockReceiver();
		// Registered before the layout is set and paired with unregisterReceiver in onDestroy.
		registerReceiver(closeReceiver, new IntentFilter("XXX.OOO.CLOASEUNLOCK"));
		setContentView(R.layout.aty_unlockgesturelock);
	
		/** 加载头像图片 */
		loadHeadImages();
		
		this.context = this;
		
		Intent intent = getIntent();
		
		setTitle("设置图形锁");
		
		// 昵称和账号
		userNameText = (TextView) findViewById(R.id.tv_user_name);
		userAccountText = (TextView) findViewById(R.id.tv_user_account);

		// 获取相关控件ID
		forgetPasswordText = (TextView) this.findViewById(R.id.tv_gesturepwd_forget_password);
		changeWaysText = (TextView) this.findViewById(R.id.tv_gesturepwd_change_ways);
		
		
		// 返回按钮
		backButton = (TextView) findViewById(R.id.btn_title_left);
		findViewById(R.id.btn_title_left).setOnClickListener(new UnlockGestureCloseListener(this));
		TextView titleTextView = (TextView) this.findViewById(R.id.tv_title_text);

		TextView rightText = (TextView) findViewById(R.id.btn_title_right);
		titleTextView.setText("手势密码");
		rightText.setVisibility(View.INVISIBLE);
		forgetPasswordText.setOnClickListener(this);
		changeWaysText.setOnClickListener(this);
		
		SharedPreferences mpref = getSharedPreferences("userInfo", MODE_PRIVATE);
		userHeadImage = (ImageView) findViewById(R.id.user_head_portrait);
		String headImageType=mpref.getString("headImageType", "system");

		// Only "system" avatars are set here; any other type leaves the layout's default image.
		if (headImageType.equals("system")) {
			String initHeadImageId = mpref.getString("headImage", "0");
			// The stored index must be numeric and within the initHeadImage array; the default "0"
			// picks its first entry.
			int imageIndex = Integer.parseInt(initHeadImageId);
			userHeadImage.setBackground(headImages.get(imageIndex));
		} 
		
		String userRealName=getStringFormSP(mpref, "realName");
		
		String phone=getStringFormSP(mpref, "phone");
		
		LogUtil.info(TAG, "userRealname:::"+userRealName);
		LogUtil.info(TAG, "phone:::"+phone);
		
		String nameString;
		
		if (!TextUtils.isEmpty(userRealName)) {
			// Replaces the first character with "*", e.g. a three-character name "ABC" shows as
			// "*BC".
			nameString="*"+userRealName.substring(1);
			userNameText.setText(nameString);
		}
		
		String frontPhoneStr;
		
		if (!TextUtils.isEmpty(phone)) {
			// Keeps the first 3 and everything from index 7, e.g. "13812345678" becomes "138 ****
			// 5678"; substring(7) needs at least 7 characters.
			frontPhoneStr = phone.substring(0, 3);
			String lastPhoneStr=phone.substring(7);
			frontPhoneStr=frontPhoneStr+" **** "+lastPhoneStr;
			userAccountText.setText(frontPhoneStr);
		}
		
		keyLocked = false;
		
		prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		drawKey = prefs.getString("drawKey", "");
		editor = prefs.edit();
		fromMainActivity = intent.getBooleanExtra("MainActivity", false);
		if (fromMainActivity == true) {
			backButton.setVisibility(View.INVISIBLE);
		}
		initGestureView();
		bindGestureListener();

	}


	private void initGestureView() {
		hintText = (TextView) findViewById(R.id.gesturepwd_unlock_text);
		gestureLockView = (GestureLockView) findViewById(R.id.gv);
		// A null or empty key puts the view into result state true before the key is handed to it.
		if (drawKey == null || "".equals(drawKey)) {
			gestureLockView.setResult(true);
		}
		gestureLockView.setKey(drawKey);
		/** 左右来回晃动 */
		shakeAnimation = new TranslateAnimation(-10, 10, 0, 0);
		/** 动画持续的时长 */
		shakeAnimation.setDuration(50);
		/** 执行的次数 */
		shakeAnimation.setRepeatCount(10);
		/** 反转效果 */
		shakeAnimation.setRepeatMode(Animation.REVERSE);
	}

	private void bindGestureListener() {
		gestureLockView.setOnGestureFinishListener(new UnlockGestureCallback(this));
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 重新绘制图形锁
		case R.id.btn_onDraw:
			// Redraw clears the key, the fail count and the view's result and drawn flags before
			// resetting the drawing.
			drawKey = "";
			gestureLockView.setKey(drawKey);
			hintText.setText("请重新绘制图形锁！");
			failCount = 0;
			gestureLockView.setResult(false);
			gestureLockView.setDrawSucceed(false);
			gestureLockView.resetDraw();
			break;
		// 绘制结束
		case R.id.btn_finishDraw:
			// Persists the current drawKey and commits before closing.
			editor.putString("drawKey", drawKey);
			editor.commit();
			finish();
			break;
		case R.id.tv_gesturepwd_forget_password:
			// Clears lastLoginUserid and turns the gesture flag off, committing before
			// LoginActivity starts so the login screen sees the cleared state; the saved phone is
			// passed along.
			SharedPreferences mpref = getSharedPreferences("userInfo", MODE_PRIVATE);
			SharedPreferences.Editor editor = mpref.edit();
			editor.putString("lastLoginUserid","");
			editor.putBoolean("gesturepassword", false);
			editor.commit();
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("phone", getStringFormSP(mpref, "phone"));
			startActivity(intent);
			finish();
			break;
		case R.id.tv_gesturepwd_change_ways:
			Intent intent2 = new Intent(this, LoginActivity.class);
			intent2.putExtra("UnlockGesturePasswordActivity", true);
			// Request code 2; onActivityResult closes this screen when the result code is 2 or 0.
			startActivityForResult(intent2, 2);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null reset keeps a second onDestroy pass from unregistering twice.
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
			closeReceiver = null;
		}
	}

	@Override
	public void onBackPressed() {
		if (fromMainActivity) {
			// Launches the home screen as a new task without finishing, so the unlock screen is
			// not skipped by pressing back.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addCategory(Intent.CATEGORY_MONKEY);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			Intent intent = getIntent();
			// Returns the launching intent itself with state=true under result code 1.
			intent.putExtra("state", true);
			setResult(1, intent);
			finish();
		}

	};

	/**
	 * 重写onActivityResult方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 2) {
			finish();
		}
		// Result code 0 is also Activity.RESULT_CANCELED, so cancelling the login screen closes
		// this one as well.
		if (resultCode == 0) {
			finish();
		}
	}

	@Override
	protected void onStart() {
		// Checked before super.onStart so a duplicate screen ends before becoming visible.
		if(lifecycleState == 88)
			finish();
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		lifecycleState = 88;
	}
	@Override
	protected void onStop() {
		lifecycleState = 99;
		super.onStop();
	}


	/** 加载头像初始化图片 */
	private void loadHeadImages() {
		headImages = new ArrayList<Drawable>();
		TypedArray array = getResources().obtainTypedArray(R.array.initHeadImage);
		for (int i = 0; i < array.length(); i++) {
			headImages.add(array.getDrawable(i));
		}
		// The TypedArray is released only after every drawable has been copied into headImages.
		array.recycle();
	}
	
	

}
