/*
 * Writes the upload percentage into progressTipsView, but only while the progress dialog exists
 * and is showing and the text view is set.
 */
package com.evvotro.xzqb.loan;

class UploadProgressUpdater implements Runnable {

	final OssUploadCallback uploadCallback;
	final int uploaded;
	final int totalSize;

	UploadProgressUpdater(OssUploadCallback callback, int uploaded, int totalSize) {
		this.uploadCallback = callback;
		this.uploaded = uploaded;
		this.totalSize = totalSize;
	}

	@Override
	public void run() {
		if (uploadCallback.uploadTask.loanInfo.progressDialog != null
				&& uploadCallback.uploadTask.loanInfo.progressDialog.isShowing()
				&& uploadCallback.uploadTask.loanInfo.progressTipsView != null) {
			// The long cast keeps uploaded * 100 from overflowing int; 30,000,000 of 60,000,000
			// gives 3,000,000,000 / 60,000,000 = 50%. A totalSize of 0 throws ArithmeticException.
			uploadCallback.uploadTask.loanInfo.progressTipsView.setText("正在上传文件:" + (long) this.uploaded * 100 / totalSize
					+ "%");
		}
	}

}
