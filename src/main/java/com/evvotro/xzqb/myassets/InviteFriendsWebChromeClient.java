/*
 * Chrome client for the invite page WebView. It confirms every JavaScript alert at once without
 * showing it, and it copies each page title the WebView reports into the activity's titleText.
 */
package com.evvotro.xzqb.myassets;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 邀请好友
 */
class InviteFriendsWebChromeClient extends WebChromeClient{
    final InviteFriendsActivity activity;

    InviteFriendsWebChromeClient(InviteFriendsActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,final JsResult result) {
        result.confirm();//直接确认JS弹窗，不显示对话框
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleText.setText(title);
    }
}
