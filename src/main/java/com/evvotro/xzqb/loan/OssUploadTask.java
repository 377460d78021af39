/*
 * Uploads one file for LoanInformation. run reads the bytes, with JPEGs going through
 * readBitmapBytes and other types through readFileBytes. It then passes the bucket name and
 * serverName through loanInfo.ossClient, gives the resulting task the bytes and MIME type, and
 * registers an OssUploadCallback. That callback reads imageKey and imageView back from this task
 * when the upload ends.
 */
package com.evvotro.xzqb.loan;

import android.util.Log;
import android.widget.ImageView;

import com.evvotro.xzqb.util.LogUtil;

class OssUploadTask implements Runnable {

	final LoanInformation loanInfo;
	final String mimeType;
	final String fileName;
	final String serverName;
	final String imageKey;
	final ImageView imageView;
	private com.a.a.a.b.d.e ossClient;

	OssUploadTask(LoanInformation loanInfo, String mimeType, String fileName,
			String serverName, String ossKey, ImageView imageView) {
		this.loanInfo = loanInfo;
		this.mimeType = mimeType;
		this.fileName = fileName;
		this.serverName = serverName;
		this.imageKey = ossKey;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		byte[] content;
		// Only the exact string "image/jpeg" takes the bitmap path; "image/jpg" or an upper-case
		// type goes to readFileBytes.
		if ("image/jpeg".equals(mimeType)) {
			content = loanInfo.readBitmapBytes(fileName);
			Log.i("Logger", "Bitmap.size:::" + content.length);
		} else {
			content = LoanInformation.readFileBytes(fileName);
		}
		ossClient = loanInfo.ossClient.a(loanInfo.ossBucketName);

		LogUtil.i("Logger", "存入服务器的名称：" + serverName + ":::::::::" + fileName);

		com.a.a.a.b.d.f task = loanInfo.ossClient
				.b(ossClient, serverName);
		task.a(content, mimeType);
		task.a(new OssUploadCallback(this));

	}

}
