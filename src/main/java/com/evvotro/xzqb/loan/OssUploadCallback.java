/*
 * Receives events from an upload started by OssUploadTask and drives LoanInformation's UI. The
 * override taking a key and two counts posts an UploadProgressUpdater. The override taking an
 * exception closes the progress dialog and sends handler message 4. The key-only override closes
 * the dialog and passes the stored object's URL to uploadImage.
 */
package com.evvotro.xzqb.loan;

import com.evvotro.xzqb.util.LogUtil;

class OssUploadCallback extends com.a.a.a.b.a.j {

	final OssUploadTask uploadTask;
	private String logTag = "LoanInfomation";

	OssUploadCallback(OssUploadTask task) {
		uploadTask = task;
	}

	@Override
	public void a(String ossKey, int uploaded, int totalSize) {
		// runOnUiThread keeps the dialog text change on the UI thread, whichever thread calls
		// this.
		uploadTask.loanInfo.runOnUiThread(new UploadProgressUpdater(this, uploaded, totalSize));
	}

	@Override
	public void a(String ossKey, com.a.a.a.b.c.h ex) {
		LogUtil.e(logTag, "oos文件上传失败");
		ex.printStackTrace();
		if (uploadTask.loanInfo.progressDialog != null
				&& uploadTask.loanInfo.progressDialog.isShowing()) {
			uploadTask.loanInfo.progressDialog.dismiss();
			// Nulling the field after dismiss makes the progress updater's null check skip any
			// later ticks.
			uploadTask.loanInfo.progressDialog = null;
		}  else {
			LogUtil.i("OSSEX", "这是个问题");
		}

		uploadTask.loanInfo.handler.sendEmptyMessage(4);
	}

	@Override
	public void a(String ossKey) {

		if (uploadTask.loanInfo.progressDialog != null
				&& uploadTask.loanInfo.progressDialog.isShowing()) {
			uploadTask.loanInfo.progressDialog.dismiss();
			uploadTask.loanInfo.progressDialog = null;
		}

		// The URL is the fixed prefix plus ossKey. It is sent with the task's image key and view
		// so that uploadImage can bind the result.
		uploadTask.loanInfo.uploadImage("http://oss-bucket.example/" + ossKey,
				uploadTask.imageKey, uploadTask.imageView);
	}

}
