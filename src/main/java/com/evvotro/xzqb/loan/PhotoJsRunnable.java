/*
 * Passes photoData to the page's usePhoto JavaScript function through activity.webView.
 */
package com.evvotro.xzqb.loan;

class PhotoJsRunnable implements Runnable {
	final ApprovedConfirmationDetailsAcitivity activity;
	final String photoData;
	
	PhotoJsRunnable(ApprovedConfirmationDetailsAcitivity acitivity,String photoData){
		this.activity=acitivity;
		this.photoData=photoData;
	}
	//调用js方法，参数中的反斜杠和单引号先转义
	@Override
	public void run() {
		// Backslashes are escaped first so those added before quotes stay single; null becomes the
		// string null in the call.
		String escaped = photoData == null ? null
				: photoData.replace("\\", "\\\\").replace("'", "\\'");
		activity.webView.loadUrl("javascript: usePhoto('"+ escaped+ "')");
		
	}
}
