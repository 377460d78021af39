package com.evvotro.xzqb.loan;

import android.content.Intent;
import android.view.View;

/**
 * Next on the loan notice: opens the loan-information form for the loan number just issued.
 */
class NextStepClickListener implements View.OnClickListener {
	final NotifyBook book;

	NextStepClickListener(NotifyBook book) {
		this.book = book;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(book, LoanInformation.class);
		intent.putExtra("requestNo", book.verifyCode);
		intent.putExtra("name", book.name);
		intent.putExtra("idcard", book.idCard);
		intent.putExtra("amount", book.amount);
		book.startActivity(intent);
		book.finish();
	}
}
