/*
 * Callback for the update check started from ActivityMore. Result 1 shows a long toast saying the
 * app is already the newest version, and result 3 shows a long timeout toast. Every other result
 * falls to the default branch and shows nothing here.
 */
package com.evvotro.xzqb.myassets;

import android.widget.Toast;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 友盟更新
 */
class UpdateResultListener implements UmengUpdateListener {

    final ActivityMore activity;

    UpdateResultListener(ActivityMore activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int result, UpdateResponse updateInfo) {
        switch (result) {
            case 1:
                // 当前版本已经是最新版
                Toast.makeText(activity, "已经是最新版本了", Toast.LENGTH_LONG).show();
                break;
            case 3:
                // 未获取到更新数据,可能是由于网络问题
                Toast.makeText(activity, "请求超时", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

}
