/*
 * Runs a two-pass gesture setup. The first drawing is kept in drawKey, and a second drawing must
 * equal it before the finish button is enabled. Finishing stores the key in the "userInfo"
 * preferences, turns the gesture-password flag on and returns result code 1 with state true.
 * drawStep holds the phase, and the redraw button puts both drawStep and drawKey back to their
 * starting values.
 */
package com.evvotro.xzqb.more;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.view.GestureLockView;

/**
 * 创建手势密码：绘制两次一致后保存 drawKey 并开启手势密码
 */
public class CreateGesturePasswordActivity extends BaseActivity implements View.OnClickListener,
		GestureLockView.GestureLockCallback {

	GestureLockView gestureLockView;
	TextView hintText;
	View finishButton;
	/** 第一次绘制的图形 */
	String drawKey = "";
	/** 0 等待第一次绘制，1 等待再次绘制，2 绘制成功 */
	int drawStep = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_creategesturelock);
		((TextView) findViewById(R.id.tv_title_text)).setText("设置手势密码");
		((TextView) findViewById(R.id.btn_title_right)).setText("");
		findViewById(R.id.btn_title_left).setOnClickListener(this);
		hintText = (TextView) findViewById(R.id.gesturepwd_create_text);
		gestureLockView = (GestureLockView) findViewById(R.id.gv);
		// The view starts with an empty key because nothing has been drawn yet.
		gestureLockView.setKey(drawKey);
		gestureLockView.setOnGestureFinishListener(this);
		findViewById(R.id.btn_onDraw).setOnClickListener(this);
		finishButton = findViewById(R.id.btn_finishDraw);
		finishButton.setOnClickListener(this);
		// Finishing stays disabled until a second drawing matches the first one.
		finishButton.setEnabled(false);
	}

	@Override
	public void onGestureResult(boolean isMatch, String inputKey) {
		// Once drawStep is 2, further drawings are ignored here, and only the redraw button
		// returns to step 0.
		if (drawStep == 0) {
			drawKey = inputKey;
			gestureLockView.setKey(drawKey);
			hintText.setText("请再次绘制！");
			drawStep = 1;
		} else if (drawStep == 1) {
			// The match is decided by comparing strings here, not by the isMatch flag. On a
			// mismatch drawStep stays 1, so the user can retry the second drawing without starting
			// over.
			if (drawKey.equals(inputKey)) {
				hintText.setText("绘制成功！");
				gestureLockView.setDrawSucceed(true);
				finishButton.setEnabled(true);
				drawStep = 2;
			} else {
				gestureLockView.setDrawSucceed(false);
				hintText.setText("二次输入不一致，请重新输入");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		// 重新绘制图形锁
		case R.id.btn_onDraw:
			// Clearing the key and going back to step 0 makes the next drawing count as a new
			// first pattern.
			drawKey = "";
			gestureLockView.setKey(drawKey);
			hintText.setText("请重新绘制图形锁！");
			drawStep = 0;
			finishButton.setEnabled(false);
			gestureLockView.setResult(false);
			gestureLockView.setDrawSucceed(false);
			gestureLockView.resetDraw();
			break;
		// 绘制结束
		case R.id.btn_finishDraw:
			// commit writes synchronously before the result is set, so the key is already stored
			// when the caller receives result code 1.
			SharedPreferences.Editor editor = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
			editor.putString("drawKey", drawKey);
			editor.putBoolean("gesturepassword", true);
			editor.commit();
			Intent data = new Intent();
			data.putExtra("state", true);
			setResult(1, data);
			finish();
			break;
		}
	}
}
