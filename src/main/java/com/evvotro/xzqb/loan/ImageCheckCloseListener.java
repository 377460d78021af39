/*
 * Closes the full-size image viewer page when its bound view is clicked.
 */
package com.evvotro.xzqb.loan;

import android.view.View;

/**
 * 关闭查看大图页面
 */
class ImageCheckCloseListener implements View.OnClickListener {
	final ImageCheck imageCheck;

	ImageCheckCloseListener(ImageCheck imgCheck) {
		imageCheck = imgCheck;
	}

	@Override
	public void onClick(View v) {
		imageCheck.finish();
	}
}
