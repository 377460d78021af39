/*
 * Callback attached by ImageUploadTask. The overload taking two ints does nothing. The overload
 * taking an exception logs it and prints its stack trace. The single-string overload logs the
 * value and deletes the activity's logFile if that file still exists.
 */
package com.evvotro.xzqb.splash;

import com.evvotro.xzqb.util.LogUtil;

class ImageUploadCallback extends com.a.a.a.b.a.j {
    final ImageUploadTask task;

    ImageUploadCallback(ImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void a(String uploadRequest, int offset, int totalSize) {
    }

    @Override
    public void a(String uploadRequest, com.a.a.a.b.c.h clientException) {
        LogUtil.info(SplashActivity.TAG, "\u4e0a\u4f20\u5931\u8d25");
        clientException.printStackTrace();
    }

    @Override
    public void a(String uploadRequest) {
        LogUtil.info(SplashActivity.TAG, "\u4e0a\u4f20\u6210\u529f\uff1a" + uploadRequest);
        if (this.task.activity.logFile.exists()) {
            this.task.activity.logFile.delete();
        }
    }
}
