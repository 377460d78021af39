/*
 * Runnable that reads a local file fully into a byte array. It passes the activity's bucket name
 * to ossClient.a and the result with remoteName to ossClient.b. It then hands the bytes and token
 * to the returned request and attaches an ImageUploadCallback.
 */
package com.evvotro.xzqb.splash;

import com.evvotro.xzqb.util.LogUtil;

class ImageUploadTask implements Runnable {
    final SplashActivity activity;
    final String filePath;
    final String remoteName;
    final String token;
    private com.a.a.a.b.d.e uploader;

    ImageUploadTask(SplashActivity activity, String filePath, String remoteName, String token) {
        this.activity = activity;
        this.filePath = filePath;
        this.remoteName = remoteName;
        this.token = token;
    }

    @Override
    public void run() {
        // The whole file is loaded into memory before any request object is built.
        byte[] content = SplashActivity.readFileToBytes(this.filePath);
        this.uploader = this.activity.ossClient.a(this.activity.ossBucketName);
        LogUtil.debug(SplashActivity.TAG, "\u5b58\u5165\u670d\u52a1\u5668\u7684\u540d\u79f0\uff1a" + this.remoteName + ":::::::::" + this.filePath);

        com.a.a.a.b.d.f request = this.activity.ossClient.b(this.uploader, this.remoteName);
        request.a(content, this.token);
        request.a(new ImageUploadCallback(this));
    }
}
