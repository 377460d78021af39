package com.evvotro.xzqb.loan;

import android.os.Handler;
import android.os.Message;

/**
 * Counts NotifyBook's countdownSeconds down once a second on the next button, which stays
 * disabled until the count reaches zero.
 */
class CountdownHandler extends Handler {
	final NotifyBook book;

	CountdownHandler(NotifyBook book) {
		this.book = book;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) return;
		if (book.countdownSeconds > 0) {
			book.btnNext.setEnabled(false);
			book.btnNext.setText("下一步(" + book.countdownSeconds + ")");
			book.countdownSeconds--;
			sendEmptyMessageDelayed(0, 1000);
		} else {
			book.btnNext.setEnabled(true);
			book.btnNext.setText("下一步");
		}
	}
}
