/*
 * Receives a broadcast and, when the gesture password flag in the userInfo preferences is on and
 * this app's task is on top, starts the gesture unlock screen in a new task. The foreground test
 * asks ActivityManager for the single most recent running task and compares the package of its top
 * activity with this app's package.
 */
package com.evvotro.xzqb.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evvotro.xzqb.more.UnlockGesturePasswordActivity;
import com.evvotro.xzqb.util.LogUtil;

import java.util.List;

/**
 * 锁屏广播接收者的类
 */

public class ScreenOffReceiver extends BroadcastReceiver {

	private static final String TAG = "ScreenOffReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.i(TAG, "哈哈哈 ，屏幕锁定了。");
		SharedPreferences sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		boolean isOpen = sp.getBoolean("gesturepassword", false);

		LogUtil.i(TAG, "gesturepassword" + isOpen);

		LogUtil.i(TAG, "isBackground" + isAppInBackground(context));

		if (!isAppInBackground(context)) {
			if (isOpen) {
				Intent gesturePassword = new Intent();
				// A receiver's context is not an activity, so starting an activity from it needs
				// FLAG_ACTIVITY_NEW_TASK.
				gesturePassword.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				gesturePassword.setClass(context,
						UnlockGesturePasswordActivity.class);
				gesturePassword.putExtra("MainActivity", true);
				gesturePassword.putExtra("isFromMainActivity", true);
				context.startActivity(gesturePassword);
			}
		}
	}

	public boolean isAppInBackground(Context context) {
		boolean isInBackground = false;

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningTaskInfo> runningTasks = am.getRunningTasks(1);
		
		// An empty task list counts as foreground, so the unlock screen can still open in that
		// case.
		if (!runningTasks.isEmpty()) {
			ComponentName topActivity = runningTasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				isInBackground = true;
			}
		}
		return isInBackground;
	}

}
