/*
 * Only logs when it receives a broadcast; it reads nothing from the intent and starts nothing.
 */
package com.evvotro.xzqb.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvotro.xzqb.util.LogUtil;

/**
 * 亮屏广播接收者的类
 */

public class ScreenOnReceiver extends BroadcastReceiver {

	private static final String TAG = "ScreenOnReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.i(TAG, "屏幕解锁了。");
	}

}
