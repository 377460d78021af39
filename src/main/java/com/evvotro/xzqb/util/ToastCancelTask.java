/*
 * Cancels ToastUtil's shared toast and clears the field, so the next showToast builds a new one.
 */
package com.evvotro.xzqb.util;

final class ToastCancelTask implements Runnable{
    @Override
    public void run() {
        ToastUtil.toast.cancel();
        ToastUtil.toast = null;
    }
}
