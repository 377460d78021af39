/*
 * Receives download callbacks from the Umeng updater and mirrors them in the main activity's
 * update dialog. Start opens the dialog and sets its status text, each progress callback updates
 * the bar and percentage label, and end closes the dialog.
 */
package com.evvotro.xzqb.home;

import android.widget.Toast;

import com.umeng.update.UmengDownloadListener;

class AppUpdateListener implements UmengDownloadListener {

	AppUpdateListener(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;
	
	@Override
	public void OnDownloadStart() {
		Toast.makeText(activity, "download start", Toast.LENGTH_SHORT).show();
		// The dialog is shown before the status text is set, so the text lands in the dialog that
		// was just opened.
		activity.showUpdateDialog(activity, false, "", "");
		activity.updateStatusText.setText("新版本下载中...");
	}
	
	@Override
	public void OnDownloadUpdate(int percent) {
		// Progress can arrive when no bar exists; in that case the whole update is skipped. For
		// example, percent 42 sets the bar to 42 and the label to "42%".
		if (null != activity.downloadProgressBar) {
			activity.downloadProgressBar.setProgress(percent);
			activity.progressText.setText(percent + "%");
		}
	}
	
	@Override
	public void OnDownloadEnd(int result, String file) {
		// The dialog is dismissed whatever the result code or file path reports.
		activity.updateDialog.dismiss();
	}
	
}
